/*
 * Tests the audio player and the two downloaders. Audio tests build AudioPlayerActivity from an
 * intent and inspect the player's media source or its release. Downloader tests serve a file from
 * the local server, collect each callback as "status name" in reported, wait until something
 * arrives, and then read the file from the app folder on external storage.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bradatia.vedantadaily.service.TextDownloader;
import com.bradatia.vedantadaily.service.VideoDownloader;
import com.bradatia.vedantadaily.ui.AudioPlayerActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MediaTest extends AppTestBase {
    /**
     * Downloader callbacks can come from another thread while waitUntil reads the list on the test
     * thread, so a thread-safe list is used.
     */
    private final List<String> reported = new CopyOnWriteArrayList<>();

    private SimpleExoPlayer player(ActivityController<AudioPlayerActivity> controller) {
        return ((SimpleExoPlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
    }

    private MediaSource play(Intent intent) {
        return player(Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup()).getMediaSource();
    }

    /**
     * Downloads are expected under the VedantaDaily folder on external storage.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "VedantaDaily/" + name);
    }

    @Test
    public void audioPlaysTheLinkMergedWithItsSubtitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class)
                .putExtra("link", "http://cdn.example/a.mp3").putExtra("srt_link", "http://cdn.example/a.srt");
        // With a subtitle link, the source lists the audio URI first and the subtitle second.
        assertEquals(List.of(Uri.parse("http://cdn.example/a.mp3"), Uri.parse("http://cdn.example/a.srt")), play(intent).getUris());
    }

    @Test
    public void audioWithoutSubtitlePlaysThePlainSource() {
        MediaSource source = play(new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class)
                .putExtra("link", "http://cdn.example/a.mp3"));
        // Without srt_link, the plain extractor source is used, with only the audio URI.
        assertTrue(source instanceof ExtractorMediaSource);
        assertEquals(List.of(Uri.parse("http://cdn.example/a.mp3")), source.getUris());
    }

    @Test
    public void leavingTheAudioScreenReleasesThePlayer() {
        ActivityController<AudioPlayerActivity> controller = Robolectric.buildActivity(AudioPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class).putExtra("link", "http://cdn.example/a.mp3")).setup();
        SimpleExoPlayer player = player(controller);
        // Pause, stop and destroy run in lifecycle order, so the player's release can be checked
        // after destroy.
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void textDownloaderSavesTheFileUnderItsName() throws Exception {
        // The downloader takes a base URL and a relative path. It saves the file under the last
        // path segment, "talk.srt", and reports true with that name.
        serve(Map.of("srt/talk.srt", "1\n00:00:01,000 --> 00:00:02,000\nOm\n"));
        new TextDownloader(RuntimeEnvironment.getApplication(), (status, name) -> reported.add(status + " " + name))
                .download(server.url("/").toString(), "srt/talk.srt");
        waitUntil(() -> !reported.isEmpty());
        assertEquals(List.of("true talk.srt"), reported);
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nOm\n", new String(Files.readAllBytes(saved("talk.srt").toPath())));
    }

    @Test
    public void aMissingTextFileReportsAFailureAndDismissesTheDialog() throws Exception {
        // An empty map makes every path answer 404, so the download fails: it reports false with
        // an empty name, closes its dialog and leaves no file.
        serve(Map.of());
        new TextDownloader(RuntimeEnvironment.getApplication(), (status, name) -> reported.add(status + " " + name))
                .download(server.url("/").toString(), "srt/none.srt");
        // The dialog is captured right after download starts, so it is the one the downloader
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> !dialog.isShowing());
        assertEquals(List.of("false "), reported);
        assertFalse(saved("none.srt").exists());
    }

    @Test
    public void videoDownloaderSavesTheClipAsTestMp4() throws Exception {
        // The clip is saved as test.mp4 whatever its URL is named, and that name is reported.
        serve(Map.of("clips/5.mp4", "clip-bytes"));
        new VideoDownloader(RuntimeEnvironment.getApplication(), (status, name) -> reported.add(status + " " + name))
                .download(server.url("/clips/5.mp4").toString());
        waitUntil(() -> !reported.isEmpty());
        assertEquals(List.of("true test.mp4"), reported);
        assertEquals("clip-bytes", new String(Files.readAllBytes(saved("test.mp4").toPath())));
    }
}
