/*
 * Runs the view's video-seen observable off the main thread and relays its result, completion, or
 * an empty error message to the view on the main thread.
 */
package com.bradatia.vedantadaily.base;

import com.bradatia.vedantadaily.service.VideoSeenViewInterface;

import rx.Observer;

public class VideoSeenPresenter extends BasePresenter implements Observer<String> {

    private VideoSeenViewInterface mViewInterface;

    public VideoSeenPresenter(VideoSeenViewInterface mViewInterface) {
        this.mViewInterface = mViewInterface;
    }

    @Override
    public void onCompleted() {
        mViewInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        mViewInterface.onError("");
    }

    @Override
    public void onNext(String response) {
        mViewInterface.onVideoSeen(response);
    }

    public void fetchVideoSeen() {
        // Clears earlier subscriptions, so a repeated call keeps just one request live.
        unSubscribeAll();
        subscribe(mViewInterface.getVideoSeen(), this);
    }
}
