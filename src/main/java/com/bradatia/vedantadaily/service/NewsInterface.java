/*
 * Receives NewsService's outcome. A CloneNotSupportedException thrown from onCompleted is caught
 * and printed by NewsService.
 */
package com.bradatia.vedantadaily.service;

import com.bradatia.vedantadaily.model.news.NewsData;

public interface NewsInterface {
     void onCompleted(NewsData data) throws CloneNotSupportedException;
     void onFailed(String message);
}
