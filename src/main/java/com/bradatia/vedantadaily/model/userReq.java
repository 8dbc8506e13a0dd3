/*
 * Holds the four strings of a user request: user name, push token, user type and device type, each
 * set once by the constructor.
 */
package com.bradatia.vedantadaily.model;

public class userReq {
    private String userName;
    private String pushToken;
    private String userType;
    private String deviceType;

    public userReq(String userName, String pushToken, String userType, String deviceType) {
        this.userName = userName;
        this.pushToken = pushToken;
        this.userType = userType;
        this.deviceType = deviceType;
    }
}
