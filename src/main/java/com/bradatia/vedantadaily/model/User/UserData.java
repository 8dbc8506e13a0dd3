package com.bradatia.vedantadaily.model.User;

/**
 * Response of initializeUserAndPage: the page's result.
 */
public class UserData {
    private Result result;

    public Result getResult() {
        return result;
    }
}
