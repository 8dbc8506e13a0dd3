package com.bradatia.vedantadaily.model.news;

/**
 * One alert; its message may hold HTML.
 */
public class Result {
    private String message;

    public String getMessage() {
        return message;
    }
}
