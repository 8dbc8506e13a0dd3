/*
 * Tests push handling end to end through the app's two Firebase services. deliver sets up the
 * messaging service, hands it a stub RemoteMessage, and returns the notification the shadow
 * NotificationManager holds under id 0. The clip tests save CLOUD_FRONT_URL first, because the
 * intent's URLs are that prefix joined to the relative paths in the videofile JSON. The token
 * tests register this test on the app's EventBus, set the stub token, call onTokenRefresh,
 * unregister, and then check the stored pushToken pref and the strings gathered in posted.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.fcm.VedantaDailyFirebaseInstanceIDService;
import com.bradatia.vedantadaily.fcm.VedantaDailyFirebaseMessagingService;
import com.bradatia.vedantadaily.ui.FullscreenActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The notification draws its text, so these run with Robolectric's native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTestBase {
    /**
     * Gathers each String event that EventBus delivers while this test is registered; JUnit makes
     * a new instance for each test, so the list starts empty.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(String message) {
        posted.add(message);
    }

    /**
     * getNotification(0) reads the notification posted under id 0 with no tag, so these tests rely
     * on the service posting under that id.
     */
    private Notification deliver(RemoteMessage message) {
        Robolectric.setupService(VedantaDailyFirebaseMessagingService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void aClipMessageNotifiesAndOpensThePlayerOnIt() {
        Utils.savePref(RuntimeEnvironment.getApplication(), "CLOUD_FRONT_URL", "http://cdn.example/");
        // typeId "3" and videoNumber "5" arrive as strings in the data map, and the asserts below
        // expect them as the int extras 3 and 5.
        Notification notification = deliver(new RemoteMessage(new RemoteMessage.Notification("New talk", "Watch now", ""),
                Map.of("appVersionAndroid", "2.0", "typeId", "3",
                        "videofile", "{\"videoUrlEnglish\":\"en/5.mp4\",\"videoNumber\":\"5\",\"englishSubtitlesUrl\":\"en/5.srt\"}")));
        assertEquals("New talk", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.custom_notification, notification.contentView.getLayoutId());
        // getSavedIntent returns the Intent wrapped by the notification's PendingIntent, which is
        // the one that opens the player.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://cdn.example/en/5.mp4"}, intent.getStringArrayExtra("uri_list"));
        assertArrayEquals(new String[]{"http://cdn.example/en/5.srt"}, intent.getStringArrayExtra("URI_SRT_EXTRA"));
        assertEquals(5, intent.getIntExtra("videoNumber", 0));
        assertEquals(3, intent.getIntExtra("VIDEO_TYPE_ID", 0));
    }

    @Test
    public void aMessageWithoutAClipStillShowsItsTitle() {
        // With no notification part, the title must come from the data map's "title".
        Notification notification = deliver(new RemoteMessage(null, Map.of("title", "Satsang tonight", "body", "At 6 pm")));
        assertEquals("Satsang tonight", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aMessageWithoutNotificationTextBodyOrVersionStillOpensItsClip() {
        Utils.savePref(RuntimeEnvironment.getApplication(), "CLOUD_FRONT_URL", "http://cdn.example/");
        // The notification part has a null title and body, and no appVersionAndroid is sent, so
        // the title falls back to the data map and the clip is still attached.
        Notification notification = deliver(new RemoteMessage(new RemoteMessage.Notification(null, null, ""),
                Map.of("title", "Satsang tonight", "videofile", "{\"videoUrlEnglish\":\"en/6.mp4\",\"videoNumber\":\"6\",\"englishSubtitlesUrl\":\"en/6.srt\"}")));
        assertEquals("Satsang tonight", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertArrayEquals(new String[]{"http://cdn.example/en/6.mp4"}, intent.getStringArrayExtra("uri_list"));
        assertEquals(6, intent.getIntExtra("videoNumber", 0));
    }

    @Test
    public void aFirstTokenIsStoredAndPostsTokenChanged() {
        // Registering only around the refresh means posted holds just the events raised by
        // onTokenRefresh.
        VedantaDailyApp.getEventBus().register(this);
        // The stub keeps one shared instance, and getToken returns whatever was set here.
        FirebaseInstanceId.getInstance().setToken("push-1");
        Robolectric.setupService(VedantaDailyFirebaseInstanceIDService.class).onTokenRefresh();
        VedantaDailyApp.getEventBus().unregister(this);
        // No pushToken was stored beforehand, so the refresh both stores "push-1" and posts
        // exactly one "token_changed".
        assertEquals("push-1", Utils.getPref(RuntimeEnvironment.getApplication(), "pushToken"));
        assertEquals(List.of("token_changed"), posted);
    }

    @Test
    public void aNewTokenReplacingTheStoredOnePostsTokenChanged() {
        // Storing "push-1" first makes the refreshed "push-2" differ from the saved token.
        Utils.savePref(RuntimeEnvironment.getApplication(), "pushToken", "push-1");
        VedantaDailyApp.getEventBus().register(this);
        FirebaseInstanceId.getInstance().setToken("push-2");
        Robolectric.setupService(VedantaDailyFirebaseInstanceIDService.class).onTokenRefresh();
        VedantaDailyApp.getEventBus().unregister(this);
        assertEquals(List.of("token_changed"), posted);
    }
}
