// Stand-in for Firebase's instance id (stubs/, not Firebase): Google's servers issue the token,
// which cannot be had here, so the host (a test or a run) hands it in through setToken.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** The host's part: the token that Firebase would issue. */
    public void setToken(String token) {
        this.token = token;
    }
}
