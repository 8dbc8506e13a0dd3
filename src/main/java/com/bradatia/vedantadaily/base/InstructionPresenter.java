/*
 * Fetches instruction text through the view's own observable and passes the text, completion, or
 * an empty error message back to the view on the main thread.
 */
package com.bradatia.vedantadaily.base;

import com.bradatia.vedantadaily.service.InstructionViewInterface;

import rx.Observer;

public class InstructionPresenter extends BasePresenter implements Observer<String> {

    private InstructionViewInterface mViewInterface;

    public InstructionPresenter(InstructionViewInterface mViewInterface) {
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
        mViewInterface.onInstruction(response);
    }

    public void fetchInstruction() {
        // Drops any request still running, so only the latest one feeds the view.
        unSubscribeAll();
        subscribe(mViewInterface.getInstruction(), this);
    }
}
