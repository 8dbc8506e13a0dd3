package com.bradatia.vedantadaily.model.news;

import java.util.List;

/**
 * Response of alertToShow: the alerts in force, or a status other than 1 with a message.
 */
public class NewsData {
    private int status;
    private String message;
    private List<Result> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
