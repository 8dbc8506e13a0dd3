// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
