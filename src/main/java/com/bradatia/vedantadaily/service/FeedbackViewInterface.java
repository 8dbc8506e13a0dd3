/*
 * Feedback view contract: supplies the request Observable and receives completion, errors and
 * feedback text.
 */
package com.bradatia.vedantadaily.service;

import rx.Observable;

public interface FeedbackViewInterface {
    Observable<String> getFeedback();
    void onCompleted();
    void onError(String msg);
    void onFeedback(String msg);}
