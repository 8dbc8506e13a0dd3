/*
 * Plays the audio file whose address arrives in the launching intent's "link" extra, optionally
 * merged with a SubRip subtitle track from the "srt_link" extra. onCreate puts the link into
 * songsList, then initPlayerView binds the views and builds the handler, bandwidth meter and data
 * source factory. initializePlayer and buildMediaSource read those fields, so they must exist
 * before the player is built. initializePlayer turns each list entry into a media source, prepares
 * and starts the player, sends subtitle cues to the subtitle view and shows the progress bar while
 * buffering. releasePlayer frees the player on back press and again on destroy, where it does
 * nothing because player is then null.
 */
package com.bradatia.vedantadaily.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bradatia.vedantadaily.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerActivity extends AppCompatActivity {

    /**
     * Shared by the audio source and the subtitle source in buildMediaSource; initPlayerView
     * creates it before initializePlayer runs.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * Read from the player in releasePlayer to decide whether to stop playback before releasing.
     */
    private boolean shouldAutoPlay;
    private DefaultTrackSelector trackSelector;
    private Handler mainHandler;
    private BandwidthMeter bandwidthMeter;
    private SimpleExoPlayerView simpleExoPlayerView;
    private String srt_link;
    private List<String> songsList = new ArrayList<>();
    /**
     * Set to true by buildMediaSource whenever no subtitle track is merged in.
     */
    Boolean showAd=false;
    private SubtitleView subtitles;
    private ProgressBar progressBar;

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        if(getIntent()!=null)
        {
            String link = getIntent().getStringExtra("link");
            srt_link=getIntent().getStringExtra("srt_link");
            songsList.add(link);
        }
        initPlayerView();
    }

    private void initPlayerView()
    {
        simpleExoPlayerView=findViewById(R.id.player_view);
        subtitles=findViewById(R.id.subtitle);
        progressBar = findViewById(R.id.progress_bar);

        // Created during onCreate, so it is bound to the main thread's looper;
        // ExtractorMediaSource posts its events to it.
        mainHandler = new Handler();
        bandwidthMeter = new DefaultBandwidthMeter();
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, null));

        initializePlayer();
    }

    @Override
    protected void onDestroy()
    {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Builds the player with an adaptive track selector driven by bandwidthMeter, then sets up the
     * controller: it hides on touch, never appears by itself, and with a timeout of 0 it does not
     * hide on a timer.
     */
    private void initializePlayer() {

        simpleExoPlayerView.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        simpleExoPlayerView.setPlayer(player);
        simpleExoPlayerView.setControllerHideOnTouch(true);
        simpleExoPlayerView.setControllerAutoShow(false);
        simpleExoPlayerView.setControllerShowTimeoutMs(0);
        simpleExoPlayerView.setUseArtwork(false);

        try
        {
            // One source per entry in songsList; onCreate adds a single link, so the array
            // normally has length 1.
            MediaSource[] mediaSources = new MediaSource[songsList.size()];

            for (int i = 0; i < mediaSources.length; i++) {
                Log.e("uri is",songsList.get(i));
                mediaSources[i] = buildMediaSource(Uri.parse(songsList.get(i)));
                Log.e("Media source is",mediaSources[i].toString());
            }

            // A single source is used as it is, and two or more are chained to play one after
            // another; for example, three links give one ConcatenatingMediaSource of three
            // sources.
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);

            player.prepare(mediaSource);
            player.setPlayWhenReady(true);

            // Cues come from the merged SubRip track and are passed to the subtitle view; the null
            // check covers a layout without that view.
            player.addTextOutput(new TextRenderer.Output() {
                @Override
                public void onCues(List<Cue> cues) {
                    Log.e("cues are ", cues.toString());

                    if (subtitles != null)
                        subtitles.onCues(cues);

                }
            });

            player.addListener(new Player.EventListener() {
                @Override
                public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.e("",isLoading+" ");
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    // The bar is visible only in the buffering state, so idle, ready and ended all
                    // hide it.
                    if(playbackState == Player.STATE_BUFFERING){
                        progressBar.setVisibility(View.VISIBLE);
                    }else{
                        progressBar.setVisibility(View.GONE);
                    }

                    switch (playbackState) {
                        case Player.STATE_ENDED:
                            break;
                        case Player.STATE_BUFFERING:
                            break;
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_READY:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }
            });

        }
        catch (Exception e)
        {
            // Any exception while building sources or preparing the player is only printed, and
            // the player stays attached to the view.
            e.printStackTrace();
        }
    }

    /**
     * Always wraps the URI in an ExtractorMediaSource. A subtitle source is merged in only when
     * srt_link is non-null, non-empty and not the literal text "false". For example, "false" gives
     * audio only and sets showAd, and a real link gives audio and text tracks on one timeline.
     */
    private MediaSource buildMediaSource(Uri uri) {

        MediaSource normalMediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(), mainHandler, null);

        if((srt_link != null && !"false".equals(srt_link) && !srt_link.isEmpty())) {
            // Declares the track as SubRip text with language "hi"; C.TIME_UNSET leaves the
            // sample's duration unknown.
            Format textFormatSRT = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "hi");
            Uri srt_uri = Uri.parse(srt_link);
            MediaSource subSourceSRT = new SingleSampleMediaSource(srt_uri, mediaDataSourceFactory, textFormatSRT, C.TIME_UNSET);
            return new MergingMediaSource(normalMediaSource, subSourceSRT);
        }
        else
        {
            showAd=true;
            return normalMediaSource;
        }
    }

    /**
     * Stops the player if it was set to play, then releases it. Setting player to null makes any
     * later call skip the whole block.
     */
    private void releasePlayer()
    {
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();
            if(shouldAutoPlay) {
                player.stop();
            }
            mainHandler=null;
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Released here and again, as a no-op, in onDestroy, which also covers the other routes.
        releasePlayer();
        super.onBackPressed();
    }
}
