/*
 * Fetches contact details without blocking. getContact builds a FeedbackService from
 * VedantaDailyClient, sends the stored auth token as a header and answers the given
 * ContactInterface once per call. Only a successful HTTP reply with a body whose status equals
 * Constant.SUCCESS reaches onCompleted. A body with another status forwards the server's own
 * message, while HTTP errors and a missing body send the local contact_fail_msg string.
 */
package com.bradatia.vedantadaily.service;

import android.content.Context;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.model.contact.ContactData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactService {
    private Context mContext;

    public ContactService(Context context){
        this.mContext=context;
    }

    public void getContact(final ContactInterface contactInterface) {
        FeedbackService feedbackAPIService = VedantaDailyClient.getClient().create(FeedbackService.class);
        // The token is looked up with Utils.getPref, keyed by the text of the auth_token string
        // resource.
        Call<ContactData> getContactData = feedbackAPIService.getContactDetails(Utils.getPref(mContext, mContext.getString(R.string.auth_token)));
        // enqueue returns at once, so getContact itself yields nothing and the result arrives
        // later in this callback.
        getContactData.enqueue(new Callback<ContactData>() {

            @Override
            public void onResponse(Call<ContactData> getContactData, Response<ContactData> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == Constant.SUCCESS) {
                            contactInterface.onCompleted(response.body());

                        }
                        else {
                            contactInterface.onFailed(response.body().getMessage());
                        }
                    }
                    else{
                        contactInterface.onFailed(mContext.getString(R.string.contact_fail_msg));
                    }
                } else {
                    contactInterface.onFailed(mContext.getString(R.string.contact_fail_msg));
                }
            }

            // A network failure falls back to the same local failure message.
            @Override
            public void onFailure(Call<ContactData> getContactData, Throwable t) {
                contactInterface.onFailed(mContext.getString(R.string.contact_fail_msg));
            }
        });

    }
}
