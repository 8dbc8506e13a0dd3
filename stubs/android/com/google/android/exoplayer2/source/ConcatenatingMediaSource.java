// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2.source;

/** Plays its sources one after another. */
public class ConcatenatingMediaSource extends MergingMediaSource {
    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        super(mediaSources);
    }
}
