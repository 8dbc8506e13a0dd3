/*
 * Asks the view for its feedback observable, runs it off the main thread, and relays each event
 * back to the view on the main thread.
 */
package com.bradatia.vedantadaily.base;

import com.bradatia.vedantadaily.service.FeedbackViewInterface;

import rx.Observer;

public class FeedbackPresenter extends BasePresenter implements Observer<String> {

    private FeedbackViewInterface mViewInterface;

    public FeedbackPresenter(FeedbackViewInterface mViewInterface) {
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
        mViewInterface.onFeedback(response);
    }

    public void fetchUsers() {
        // Cancels any earlier request first, so repeated calls leave one live subscription.
        unSubscribeAll();
        subscribe(mViewInterface.getFeedback(), this);
    }
}
