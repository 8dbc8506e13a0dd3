/*
 * Tests the home screen with one shared set of canned answers: user and clip loading, news alerts,
 * the about and purpose text, and the push-token update. open() serves the answers map and builds
 * the activity; tests that need another reply put it into the map first. Checks drive rows, the
 * search field, the language popup, menu items and the event bus, then read the next started
 * activity, stored preferences, the latest dialog or the snackbar. closeHome ends each activity's
 * lifecycle.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.ui.FullscreenActivity;
import com.bradatia.vedantadaily.ui.HomeActivity;
import com.bradatia.vedantadaily.ui.WebFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {
    /**
     * The three clips are ordered newest first: type 3, number 12. The tests expect that one shown
     * in the latest slot and the other two, 11 and 10, in the list. Row 1 of the language array is
     * Hindi.
     */
    private static final String USERS = "{\"status\":1,\"result\":{\"cloudFrontBaseUrl\":\"http://cdn.example/\","
            + "\"user\":{\"userName\":\"u-1\",\"authToken\":\"t-1\"},\"language\":[{\"name\":\"English\"},{\"name\":\"Hindi\"}],"
            + "\"videoClipDetails\":["
            + clip(3, 12, "Atma Bodha", "Newest talk") + "," + clip(1, 11, "Logic", "Why we seek") + "," + clip(4, 10, "Meditation", "Quiet mind") + "]}}";

    private static String clip(int type, int number, String chapter, String name) {
        return "{\"typeId\":" + type + ",\"videoNumber\":" + number + ",\"chapter\":\"" + chapter + "\",\"name\":\"" + name + "\","
                + "\"videoThumbnailImageUrl\":\"t" + number + ".png\",\"videoUrlEnglish\":\"en/" + number + ".mp4\","
                + "\"videoUrlHindi\":\"hi/" + number + ".mp4\",\"englishSubtitlesUrl\":\"en/" + number + ".srt\","
                + "\"hindiSubtitlesUrl\":\"hi/" + number + ".srt\"}";
    }

    /**
     * A HashMap copy is needed because Map.of is immutable and tests replace single answers with
     * put. The alert key includes today's date from Utils.dateFormat so it matches the path the
     * activity asks for.
     */
    private final Map<String, String> answers = new HashMap<>(Map.of("initializeUserAndPage", USERS,
            "updateUserPushToken", "{\"status\":1}", "howtouseandpurpose",
            "{\"result\":{\"purpose\":[{\"description\":\"To live wisely.\"}],\"howToUse\":[{\"description\":\"Watch daily.\"}]}}",
            "alertToShow/4/" + Utils.dateFormat(new java.util.Date()),
            "{\"status\":1,\"result\":[{\"message\":\"Talk at 6 pm\"},{\"message\":\"Retreat in May\"}]}"));
    private ActivityController<HomeActivity> controller;

    /**
     * The list is waited for only with the default users answer. The 500 and no-clips answers
     * never fill it to two rows, so those tests wait on their own conditions.
     */
    private HomeActivity open(Intent intent) throws InterruptedException {
        serve(answers);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        if (answers.get("initializeUserAndPage").equals(USERS)) {
            waitUntil(() -> videos(home).getAdapter().getItemCount() == 2);
        }
        return home;
    }

    /**
     * Every test here calls open, so controller is set when this runs.
     */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    private HomeActivity open() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private static RecyclerView videos(HomeActivity home) {
        return home.findViewById(R.id.rv_videos);
    }

    /**
     * Robolectric does no real layout, so the list is measured and laid out at 1000 by 2000 to
     * create the view holders. The return value is the intent the click started, or null if none
     * was started.
     */
    private static Intent tapRow(HomeActivity home, int row) {
        RecyclerView list = videos(home);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }


    @Test
    public void clipsLoadWithTheNewestApartAndTheUserIsStored() throws Exception {
        HomeActivity home = open();
        RecordedRequest request = take("initializeUserAndPage");
        // Before any user is stored, the request carries these placeholder values.
        assertEquals("YOUR_AUTH_TOKEN", request.getHeader("authToken"));
        assertEquals("51", request.getHeader("subSiteId"));
        assertEquals("YOUR_USER_NAME", new JSONObject(request.getBody().readUtf8()).getString("userName"));
        // The newest clip, 12, fills the latest slot instead of a list row.
        assertEquals("Newest talk", ((TextView) home.findViewById(R.id.tv_latest_title)).getText().toString());
        assertEquals("t-1", Utils.getPref(home, "authToken"));
        assertEquals("u-1", Utils.getPref(home, "userName"));
        assertEquals("http://cdn.example/", Utils.getPref(home, "CLOUD_FRONT_URL"));
    }

    @Test
    public void aTappedRowOpensThePlayerWithThePushExtras() throws Exception {
        // Row 0 is clip 11 of type 1, because 12 is shown apart. VIDEO_POSITION 0 is its index in
        // a one-entry URL array.
        Intent intent = tapRow(open(), 0);
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://cdn.example/en/11.mp4"}, intent.getStringArrayExtra("uri_list"));
        assertArrayEquals(new String[]{"http://cdn.example/en/11.srt"}, intent.getStringArrayExtra("URI_SRT_EXTRA"));
        assertEquals(11, intent.getIntExtra("videoNumber", 0));
        assertEquals(1, intent.getIntExtra("VIDEO_TYPE_ID", 0));
        assertEquals(0, intent.getIntExtra("VIDEO_POSITION", -1));
    }

    @Test
    public void searchFiltersByNumberAndChapterShowsTheEmptyTextAndClearingRestoresTheList() throws Exception {
        HomeActivity home = open();
        EditText search = home.findViewById(R.id.et_search);
        // Typing the number leaves one row. The lower-case "meditation" also matches the chapter
        // "Meditation", so matching ignores case.
        search.setText("12");
        waitUntil(() -> videos(home).getAdapter().getItemCount() == 1);
        search.setText("meditation");
        waitUntil(() -> videos(home).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, videos(home).getVisibility());
        search.setText("zzz");
        waitUntil(() -> videos(home).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_clips).getVisibility());
        // Clearing the search brings back both rows in their first order; row 0 is again clip 11.
        search.setText("");
        waitUntil(() -> videos(home).getVisibility() == View.VISIBLE);
        assertEquals(2, videos(home).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.tv_no_clips).getVisibility());
        assertEquals(11, tapRow(home, 0).getIntExtra("videoNumber", 0));
    }

    @Test
    public void tapsWhileAListRefreshesAreIgnored() throws Exception {
        HomeActivity home = open();
        // The row is taken before notifyDataSetChanged. Its click then falls while the adapter is
        // refreshing, so no activity may start.
        videos(home).measure(0, 0);
        videos(home).layout(0, 0, 1000, 2000);
        View row = videos(home).findViewHolderForAdapterPosition(0).itemView;
        videos(home).getAdapter().notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.bt_language).performClick();
        RecyclerView languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        languages.measure(0, 0);
        languages.layout(0, 0, 600, 600);
        View hindi = languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.languageContainer);
        // The same rule holds in the language popup: a tap during a refresh must leave the
        // language preference empty.
        languages.getAdapter().notifyDataSetChanged();
        hindi.performClick();
        assertEquals("", Utils.getPref(home, "language"));
    }

    @Test
    public void afterPickingHindiTheNextClipOpensInHindi() throws Exception {
        HomeActivity home = open();
        home.findViewById(R.id.bt_language).performClick();
        // The popup is found as the application's latest popup window; its row 1 is Hindi.
        RecyclerView languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        languages.measure(0, 0);
        languages.layout(0, 0, 600, 600);
        languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.languageContainer).performClick();
        assertEquals("Hindi", Utils.getPref(home, "language"));
        home.findViewById(R.id.layout_latest).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // With Hindi stored, the latest clip 12 opens from its videoUrlHindi, giving "hi/12.mp4"
        // after the base URL.
        assertArrayEquals(new String[]{"http://cdn.example/hi/12.mp4"}, intent.getStringArrayExtra("uri_list"));
    }

    @Test
    public void newsAlertsAreListed() throws Exception {
        HomeActivity home = open();
        RecyclerView news = home.findViewById(R.id.rv_news);
        // The news adapter can be null until the alert reply arrives, so it is checked before
        // counting.
        waitUntil(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);
    }

    @Test
    public void newsNetworkFailureShowsTheFailureMessage() throws Exception {
        // The date-keyed alert path is swapped for a dropped connection before open serves the
        // map.
        answers.put("alertToShow/4/" + Utils.dateFormat(new java.util.Date()), "drop");
        HomeActivity home = open();
        waitUntil(() -> home.getString(R.string.news_fail_msg).equals(snackbarText(home)));
    }

    @Test
    public void aPageSwitchedToPurposeFetchesItsTextWhenShownAgain() throws Exception {
        HomeActivity home = open();
        shadowOf(home).clickMenuItem(R.id.menu_about);
        home.getSupportFragmentManager().executePendingTransactions();
        WebFragment page = (WebFragment) home.getSupportFragmentManager().findFragmentByTag(WebFragment.TAG);
        // The about page is switched to the purpose key. Detaching and attaching with commitNow
        // rebuilds its view at once, and the text must then be fetched again for the new key.
        page.setUrlValue(WebFragment.TAG_PURPOSE, "");
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        waitUntil(() -> "To live wisely.".equals(home.<TextView>findViewById(R.id.tv_content).getText().toString()));
    }

    @Test
    public void purposeShowsTheServersText() throws Exception {
        HomeActivity home = open();
        shadowOf(home).clickMenuItem(R.id.menu_purpose);
        // tv_content can be missing until the page fragment is attached, hence the null check.
        waitUntil(() -> {
            TextView content = home.findViewById(R.id.tv_content);
            return content != null && "To live wisely.".equals(content.getText().toString());
        });
        assertTrue(home.<TextView>findViewById(R.id.tv_content).isShown());
        // While a page is shown, the home content is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.home_content).getVisibility());
    }

    @Test
    public void videoFromPushOpensThePlayerOnThatClip() throws Exception {
        // The push path builds URLs from the stored base, so the base is saved before open. The
        // clip number arrives as the string "9" and is expected as the int 9 extra.
        Utils.savePref(RuntimeEnvironment.getApplication(), "CLOUD_FRONT_URL", "http://cdn.example/");
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("video_from_push",
                "{\"videoUrlEnglish\":\"en/9.mp4\",\"videoNumber\":\"9\",\"englishSubtitlesUrl\":\"en/9.srt\"}"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertArrayEquals(new String[]{"http://cdn.example/en/9.mp4"}, intent.getStringArrayExtra("uri_list"));
        assertArrayEquals(new String[]{"http://cdn.example/en/9.srt"}, intent.getStringArrayExtra("URI_SRT_EXTRA"));
        assertEquals(9, intent.getIntExtra("videoNumber", 0));
    }

    @Test
    public void tokenChangedSendsTheStoredPushToken() throws Exception {
        HomeActivity home = open();
        // The push token is stored after open. Posting token_changed on the event bus triggers the
        // request, and the auth header comes from the user stored at load.
        Utils.savePref(home, "pushToken", "push-9");
        VedantaDailyApp.getEventBus().post(home.getString(R.string.token_changed));
        RecordedRequest request = take("updateUserPushToken");
        assertEquals("t-1", request.getHeader("authToken"));
        assertEquals("push-9", new JSONObject(request.getBody().readUtf8()).getString("pushToken"));
    }

    @Test
    public void failedLoadShowsTheAlert() throws Exception {
        // With a 500 answer, open does not wait for rows, and the error alert is expected instead.
        answers.put("initializeUserAndPage", "500");
        HomeActivity home = open();
        waitUntil(() -> home.getString(R.string.error_message).equals(latestDialogMessage()));
    }

    @Test
    public void aResultWithoutClipsStillLoads() throws Exception {
        // An answer without videoClipDetails and with latestAppVersion false must still finish
        // loading: the update prompt shows and the list stays empty.
        answers.put("initializeUserAndPage", "{\"status\":1,\"result\":{\"latestAppVersion\":false}}");
        HomeActivity home = open();
        waitUntil(() -> home.getString(R.string.update_app).equals(latestDialogMessage()));
        assertEquals(0, videos(home).getAdapter().getItemCount());
    }

    @Test
    public void outdatedVersionShowsTheUpdatePrompt() throws Exception {
        // latestAppVersion false is added to the normal answer, so the list loads as usual and the
        // prompt is also shown.
        answers.put("initializeUserAndPage", USERS.replace("\"user\":", "\"latestAppVersion\":false,\"user\":"));
        HomeActivity home = open();
        waitUntil(() -> home.getString(R.string.update_app).equals(latestDialogMessage()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
