/*
 * Gson-filled description of one clip. Its number and type id identify it when it is saved as the
 * last clip viewed and reported as seen. Its thumbnail, video and subtitle paths, with one video
 * and one subtitle path per language, are joined to the stored content base address before use.
 */
package com.bradatia.vedantadaily.model.User;

/**
 * One clip of the list; the addresses are relative to the content address of the result.
 */
public class VideoFile {
    private int typeId;
    private int videoNumber;
    private String chapter;
    private String name;
    private String videoThumbnailImageUrl;
    /**
     * Used instead of the Hindi path unless the stored language equals Constant.TAG_HINDI,
     * ignoring case.
     */
    private String videoUrlEnglish;
    private String videoUrlHindi;
    private String englishSubtitlesUrl;
    private String hindiSubtitlesUrl;

    public int getTypeId() {
        return typeId;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public String getChapter() {
        return chapter;
    }

    public String getName() {
        return name;
    }

    public String getVideoThumbnailImageUrl() {
        return videoThumbnailImageUrl;
    }

    public String getVideoUrlEnglish() {
        return videoUrlEnglish;
    }

    public String getVideoUrlHindi() {
        return videoUrlHindi;
    }

    public String getEnglishSubtitlesUrl() {
        return englishSubtitlesUrl;
    }

    public String getHindiSubtitlesUrl() {
        return hindiSubtitlesUrl;
    }
}
