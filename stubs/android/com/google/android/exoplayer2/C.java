// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
