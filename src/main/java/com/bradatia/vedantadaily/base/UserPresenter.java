/*
 * Relays string results from the view's own observables back to that view. fetchUsers or
 * getUserPushToken asks the view for a stream and hands it, with this presenter as observer, to
 * subscribe. Each emission, completion or error then comes back to the view through the three
 * callbacks.
 */
package com.bradatia.vedantadaily.base;

import com.bradatia.vedantadaily.service.UserViewInterface;

import rx.Observer;

public class UserPresenter extends BasePresenter implements Observer<String> {

    private UserViewInterface mViewInterface;


    public UserPresenter(UserViewInterface mViewInterface) {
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
    public void onNext(String users) {
        mViewInterface.onUsers(users);
    }


    public void fetchUsers() {
        unSubscribeAll();
        subscribe(mViewInterface.getUserData(), this);
    }

    public void getUserPushToken(){
        unSubscribeAll();
        subscribe(mViewInterface.getUserPushToken(),this);
    }
}
