// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2;

public class Format {
    public static final int NO_VALUE = -1;

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format();
    }
}
