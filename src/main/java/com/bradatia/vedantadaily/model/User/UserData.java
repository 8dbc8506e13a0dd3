package com.bradatia.vedantadaily.model.User;

/**
 * Response of initializeUserAndPage: a status, the server's message and the page's result.
 */
public class UserData {
    private int status;
    private String message;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
