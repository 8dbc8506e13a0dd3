// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain player: prepare keeps the source and, on the main looper, goes through buffering to ready,
 * telling its listeners each step; release ends it. It decodes nothing.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<TextRenderer.Output> textOutputs = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        handler.post(() -> setState(STATE_BUFFERING));
        handler.post(() -> setState(STATE_READY));
    }

    private void setState(int state) {
        if (released) {
            return;
        }
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onLoadingChanged(state == STATE_BUFFERING);
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** The source last prepared, so that a run can see what plays. */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public boolean isReleased() {
        return released;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addTextOutput(TextRenderer.Output output) {
        textOutputs.add(output);
    }

    public void stop() {
        setState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
        released = true;
        listeners.clear();
        textOutputs.clear();
    }
}
