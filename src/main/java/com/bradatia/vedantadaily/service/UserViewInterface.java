/*
 * User view contract: supplies the user-data and push-token Observables and receives completion,
 * errors and user text.
 */
package com.bradatia.vedantadaily.service;

import rx.Observable;

public interface UserViewInterface {
    Observable<String> getUserData();
    Observable<String> getUserPushToken();
    void onCompleted();
    void onError(String msg);
    void onUsers(String msg);}
