/*
 * Tests the full-screen video player. start() passes two clip URLs and two subtitle URLs, position
 * 1, clip number 5 and type 3. The tests check which clip plays, what gets remembered in
 * preferences, that the player is released at the end of the lifecycle, and the "seen" report
 * posted to the server.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.ui.FullscreenActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FullscreenTest extends AppTestBase {

    /**
     * The token is saved before setup because the videoSeen request is sent while the activity
     * starts and must carry it.
     */
    private ActivityController<FullscreenActivity> start() {
        serve(Map.of("videoSeen", "{\"status\":1}"));
        Utils.savePref(RuntimeEnvironment.getApplication(), "authToken", "t-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra("uri_list", new String[]{"http://cdn.example/en/4.mp4", "http://cdn.example/en/5.mp4"})
                .putExtra("URI_SRT_EXTRA", new String[]{"http://cdn.example/en/4.srt", "http://cdn.example/en/5.srt"})
                .putExtra("VIDEO_POSITION", 1).putExtra("videoNumber", 5).putExtra("VIDEO_TYPE_ID", 3);
        return Robolectric.buildActivity(FullscreenActivity.class, intent).setup();
    }

    @Test
    public void playsTheClipWithItsSubtitleAndRemembersIt() throws Exception {
        ActivityController<FullscreenActivity> controller = start();
        FullscreenActivity activity = controller.get();
        SimpleExoPlayer player = ((SimpleExoPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        // Position 1 picks the second entry of both arrays, so 5.mp4 is played merged with 5.srt.
        assertEquals(List.of(Uri.parse("http://cdn.example/en/5.mp4"), Uri.parse("http://cdn.example/en/5.srt")),
                player.getMediaSource().getUris());
        // The remembered clip is checked only once the player is ready.
        waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(5, Utils.getIntPref(activity, "ViewedVideo"));
        assertEquals(3, Utils.getIntPref(activity, "ViewedVideoType"));
        // The whole lifecycle has to run before the player's release can be checked.
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void theSeenReportNamesTheClip() throws Exception {
        start();
        RecordedRequest request = take("videoSeen");
        assertEquals("/api/videoSeen", request.getPath());
        assertEquals("POST", request.getMethod());
        assertEquals("t-1", request.getHeader("authToken"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // These body values match the videoNumber and VIDEO_TYPE_ID extras, 5 and 3.
        assertEquals(5, body.getInt("videoNumber"));
        assertEquals(3, body.getInt("typeId"));
    }
}
