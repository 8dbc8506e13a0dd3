/*
 * Fetches the current day's news alerts without blocking. getNews builds a NewsAPIService from
 * VedantaDailyClient, sends the stored auth token and the formatted current date, and answers
 * through the given NewsInterface. A successful HTTP reply with a body whose status equals
 * Constant.SUCCESS goes to onCompleted. A body with another status forwards the server's message,
 * and HTTP errors or a missing body send the local news_fail_msg string.
 */
package com.bradatia.vedantadaily.service;

import android.content.Context;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.model.news.NewsData;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsService {
    private Context mContext;

    public NewsService(Context context){
        this.mContext=context;
    }

    public void getNews(final NewsInterface newsInterface) {
        NewsAPIService newsApiService = VedantaDailyClient.getClient().create(NewsAPIService.class);
        // The date comes from the moment getNews runs and is formatted by Utils.dateFormat before
        // the request is queued.
        Call<NewsData> getNewsList = newsApiService.getNewsList(Utils.getPref(mContext, mContext.getString(R.string.auth_token)), Utils.dateFormat(new Date()));
        getNewsList.enqueue(new Callback<NewsData>() {

            @Override
            public void onResponse(Call<NewsData> getNewsList, Response<NewsData> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == Constant.SUCCESS) {
                            try {
                                newsInterface.onCompleted(response.body());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }

                        }
                        else {
                            newsInterface.onFailed(response.body().getMessage());
                        }
                    }
                    else{
                        newsInterface.onFailed(mContext.getString(R.string.news_fail_msg));
                    }
                } else {
                    newsInterface.onFailed(mContext.getString(R.string.news_fail_msg));
                }
            }

            // A network failure falls back to the same local failure message.
            @Override
            public void onFailure(Call<NewsData> getNewsList, Throwable t) {
                newsInterface.onFailed(mContext.getString(R.string.news_fail_msg));
            }
        });

    }
}
