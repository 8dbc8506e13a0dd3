/*
 * Video-seen view contract: supplies the request Observable and receives completion, errors and
 * reply text.
 */
package com.bradatia.vedantadaily.service;

import rx.Observable;

public interface VideoSeenViewInterface {
    Observable<String> getVideoSeen();
    void onCompleted();
    void onError(String msg);
    void onVideoSeen(String msg);
}
