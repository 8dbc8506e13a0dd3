/*
 * Gson model for the result part of the user data: video clips, the user, languages, location,
 * seen count and app-version state. UserAdapter reads the clip list, and also cloudFrontBaseUrl,
 * which it puts in front of each thumbnail path.
 */
package com.bradatia.vedantadaily.model.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    /**
     * The JSON key videoClipDetails maps onto videoFiles. A response without it leaves the list
     * null, which UserAdapter.addVideo turns into an empty list.
     */
    @SerializedName("videoClipDetails")
    @Expose
    private List<VideoFile> videoFiles = null;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("language")
    @Expose
    private List<Language> language = null;
    /**
     * Typed as Object, so Gson fills it with whatever generic form the JSON holds, such as a map,
     * list, number or string.
     */
    @SerializedName("latitudeAndlongitude")
    @Expose
    private Object latitudeAndlongitude;
    @SerializedName("videoSeenCount")
    @Expose
    private Object videoSeenCount;
    /**
     * Gson builds Result through its implicit default constructor, so when this key is absent the
     * field keeps its initial true.
     */
    @SerializedName("latestAppVersion")
    @Expose
    private boolean latestAppVersion=true;
    @SerializedName("cloudFrontBaseUrl")
    @Expose
    private String cloudFrontBaseUrl;

    public boolean isLatestAppVersion() {
        return latestAppVersion;
    }

    public void setLatestAppVersion(boolean latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }

    public List<VideoFile> getVideoFiles() {
        return videoFiles;
    }

    public void setVideoFiles(List<VideoFile> videoFiles) {
        this.videoFiles = videoFiles;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public void setLanguage(List<Language> language) {
        this.language = language;
    }

    public Object getLatitudeAndlongitude() {
        return latitudeAndlongitude;
    }

    public void setLatitudeAndlongitude(Object latitudeAndlongitude) {
        this.latitudeAndlongitude = latitudeAndlongitude;
    }

    public Object getVideoSeenCount() {
        return videoSeenCount;
    }

    public void setVideoSeenCount(Object videoSeenCount) {
        this.videoSeenCount = videoSeenCount;
    }

    public String getCloudFrontBaseUrl() {
        return cloudFrontBaseUrl;
    }

    public void setCloudFrontBaseUrl(String cloudFrontBaseUrl) {
        this.cloudFrontBaseUrl = cloudFrontBaseUrl;
    }
}
