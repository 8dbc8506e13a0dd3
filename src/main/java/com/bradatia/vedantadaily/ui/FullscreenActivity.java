/*
 * Full-screen player for one clip. onCreate reads the address arrays and clip identifiers from the
 * intent, saves the clip as the last one viewed, and starts ExoPlayer on the address, merged with
 * a SubRip subtitle track when one is given. It then asks the presenter to report the view. The
 * presenter calls back into getVideoSeen to build the request and later delivers the reply to
 * onVideoSeen or onError on the main thread. onDestroy cancels the report and releases the player.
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
import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.base.VideoSeenPresenter;
import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.service.VideoSeenService;
import com.bradatia.vedantadaily.service.VideoSeenViewInterface;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Plays the clip at VIDEO_POSITION of the uri_list extra with its subtitle, remembers it as the
 * last clip seen and reports it to the server.
 */
public class FullscreenActivity extends AppCompatActivity implements VideoSeenViewInterface {

    /**
     * Filled by the API component's inject call in onCreate, so getVideoSeen must not run before
     * that call.
     */
    @Inject
    VideoSeenService mService;
    private SimpleExoPlayer player;
    private VideoSeenPresenter mPresenter;
    /**
     * Copied from the intent in onCreate and read later by getVideoSeen to build the report body;
     * each is 0 when its extra is absent.
     */
    private int videoNumber, videoTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        ((VedantaDailyApp) getApplication()).getApiComponent().inject(this);

        // HomeActivity sends one-element arrays with position 0, so uriList[position] is the only
        // clip; the URI array must be present and longer than position.
        String[] uriList = getIntent().getStringArrayExtra(Constant.URI_LIST_EXTRA);
        String[] srtList = getIntent().getStringArrayExtra(Constant.URI_SRT_EXTRA);
        int position = getIntent().getIntExtra(Constant.VIDEO_POSITION, 0);
        videoNumber = getIntent().getIntExtra(Constant.VIDEO_NUMBER, 0);
        videoTypeId = getIntent().getIntExtra(Constant.VIDEO_TYPE_ID, 0);
        // Saved before playback starts, so the last-viewed clip is recorded even if the seen
        // report fails.
        Utils.savePref(this, Constant.VIEWED_VIDEO, videoNumber);
        Utils.savePref(this, Constant.VIEWED_VIDEO_TYPE, videoTypeId);

        // The subtitle is optional: a missing array, an array too short for position, or an empty
        // string all lead to video-only playback.
        initializePlayer(uriList[position], srtList != null && srtList.length > position ? srtList[position] : null);
        // Created after videoNumber and videoTypeId are set, because fetchVideoSeen calls straight
        // back into getVideoSeen.
        mPresenter = new VideoSeenPresenter(this);
        mPresenter.onCreate();
        mPresenter.fetchVideoSeen();
    }

    private void initializePlayer(String uri, String srt) {
        SimpleExoPlayerView playerView = findViewById(R.id.player_view);
        final SubtitleView subtitles = findViewById(R.id.subtitle);
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        // One data-source factory serves both the video and the subtitle file, so both load with
        // the same user agent.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, null));
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        playerView.setPlayer(player);

        MediaSource mediaSource = new ExtractorMediaSource(Uri.parse(uri), dataSourceFactory, new DefaultExtractorsFactory(), new Handler(), null);
        // The SubRip file is loaded as a single text sample and merged with the video, so the
        // player sees one source with a text track; C.TIME_UNSET marks its duration as unknown.
        if (srt != null && !srt.isEmpty()) {
            Format textFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "hi");
            mediaSource = new MergingMediaSource(mediaSource, new SingleSampleMediaSource(Uri.parse(srt), dataSourceFactory, textFormat, C.TIME_UNSET));
        }
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Cues are forwarded by hand to the separate SubtitleView from the layout each time they
        // change.
        player.addTextOutput(new TextRenderer.Output() {
            @Override
            public void onCues(List<Cue> cues) {
                subtitles.onCues(cues);
            }
        });
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows only while buffering.
                progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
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

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels a pending seen report; releasing the player frees its decoders and
        // loads, which would otherwise outlive the activity.
        mPresenter.onDestroy();
        player.release();
        super.onDestroy();
    }

    @Override
    public Observable<String> getVideoSeen() {
        // The body carries the number and type id saved in onCreate; for example, number 12 and
        // type 2 give a body with those two values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constant.VIDEO_NUMBER, videoNumber);
            jsonObject.put("typeId", videoTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mService.getVideoData(Utils.getPref(this, getString(R.string.auth_token)), getString(R.string.user_type),
                getString(R.string.device_type), jsonObject.toString());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(String msg) {
        // A failed report is only logged; playback and the saved last-viewed clip are unaffected.
        Log.w("onVideoSeen", "the seen report failed");
    }

    @Override
    public void onVideoSeen(String response) {
        Log.w("onVideoSeen", response);
    }
}
