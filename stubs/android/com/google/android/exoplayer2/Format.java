// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2;

/** What a sample stream holds: its mime type and language. */
public class Format {
    public static final int NO_VALUE = -1;
    public final String sampleMimeType;
    public final String language;

    private Format(String sampleMimeType, String language) {
        this.sampleMimeType = sampleMimeType;
        this.language = language;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format(sampleMimeType, language);
    }
}
