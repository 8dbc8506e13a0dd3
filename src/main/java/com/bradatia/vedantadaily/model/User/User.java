package com.bradatia.vedantadaily.model.User;

/**
 * The user the server initialised, with the auth token it issued.
 */
public class User {
    private String userName;
    private String authToken;

    public String getUserName() {
        return userName;
    }

    public String getAuthToken() {
        return authToken;
    }
}
