/*
 * Tests the feedback screen against the local server. Each test builds the activity with canned
 * answers for the feedback and contact paths, fills the comment and mail fields, and clicks
 * submit. Results are read back from the requests the server recorded, from the latest dialog's
 * message, or from the snackbar. Because replies are handled after the request finishes, every
 * check on a reply goes through waitUntil.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.ui.FeedbackActivity;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackTest extends AppTestBase {
    /**
     * The second address line is blank and no fourth line is sent, so the contact test can check
     * that empty or missing lines hide while filled ones show.
     */
    private static final String CONTACT = "{\"status\":1,\"result\":{\"address1\":\"1 Ashram Road\",\"address2\":\"\","
            + "\"address3\":\"Pune\",\"email\":\"info@vedanta.example\"}}";

    /**
     * The dispatcher must be set before setup because the contact request starts while the
     * activity is created. Keys match by path ending, so "feedback" and "contact" each stand for
     * one endpoint.
     */
    private FeedbackActivity open(String feedbackAnswer, String contactAnswer) {
        serve(Map.of("feedback", feedbackAnswer, "contact", contactAnswer));
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * The click runs at once on the main thread. A validation alert therefore exists when this
     * returns, while a request it sends only finishes later.
     */
    private void submit(FeedbackActivity activity, String comment, String mail) {
        ((EditText) activity.findViewById(R.id.et_comments)).setText(comment);
        ((EditText) activity.findViewById(R.id.et_mail_id)).setText(mail);
        activity.findViewById(R.id.bt_submit).performClick();
    }


    @Test
    public void emptyCommentShowsItsAlertAndSendsNothing() throws Exception {
        FeedbackActivity activity = open("{\"status\":1}", CONTACT);
        submit(activity, "", "a@b.example");
        assertEquals(activity.getString(R.string.enter_comment), latestDialogMessage());
        // The pause gives a wrongly sent feedback request time to reach the server. Every request
        // counted after it must be the contact fetch from setup, so a feedback POST would fail the
        // loop.
        Thread.sleep(300);
        for (int i = server.getRequestCount(); i > 0; i--) {
            assertEquals("/api/contact", server.takeRequest().getPath());
        }
    }

    @Test
    public void commentIsPostedAsJsonWithTheAuthHeaders() throws Exception {
        FeedbackActivity activity = open("{\"status\":1}", CONTACT);
        // The token is saved after setup but before submit, so the header must be read from
        // preferences when sending, not when the screen opens.
        Utils.savePref(activity, "authToken", "token-1");
        submit(activity, "Very helpful", "a@b.example");
        // take skips the contact request, which can be recorded first.
        RecordedRequest request = take("feedback");
        assertEquals("POST", request.getMethod());
        assertEquals("token-1", request.getHeader("authToken"));
        assertEquals("user", request.getHeader("userType"));
        assertEquals("android", request.getHeader("deviceType"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("Very helpful", body.getString("feedback"));
        assertEquals("a@b.example", body.getString("email"));
        waitUntil(() -> activity.getString(R.string.sending_feedback_success).equals(latestDialogMessage()));
    }

    @Test
    public void failedRequestShowsTheFailureAlert() throws Exception {
        FeedbackActivity activity = open("500", CONTACT);
        // An empty mail field still lets the comment go out; the alert here comes only from the
        // 500 answer.
        submit(activity, "Very helpful", "");
        waitUntil(() -> activity.getString(R.string.sending_feedback_failed).equals(latestDialogMessage()));
    }

    @Test
    public void contactLinesShowAndEmptyOnesHide() throws Exception {
        FeedbackActivity activity = open("{\"status\":1}", CONTACT);
        TextView email = activity.findViewById(R.id.tv_email);
        // The email text shows that the contact reply has been applied; the other lines are
        // checked after it.
        waitUntil(() -> email.getText().length() > 0);
        assertEquals("Email : info@vedanta.example", email.getText().toString());
        assertEquals("1 Ashram Road", ((TextView) activity.findViewById(R.id.tv_address1)).getText().toString());
        // address2 is blank and address4 is absent in CONTACT, so both are expected gone, while
        // the heading stays because other lines have text.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_address2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_address4).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_contact_heading).getVisibility());
    }

    @Test
    public void contactNetworkFailureShowsTheFailureMessage() throws Exception {
        // "drop" closes the connection instead of answering, which exercises the network-failure
        // path rather than an error status.
        FeedbackActivity activity = open("{\"status\":1}", "drop");
        waitUntil(() -> activity.getString(R.string.contact_fail_msg).equals(snackbarText(activity)));
    }

    @Test
    public void headingHidesWhenNoLineIsSent() throws Exception {
        // Only an empty email comes back, so every line is empty and the heading is expected to
        // hide as well.
        FeedbackActivity activity = open("{\"status\":1}", "{\"status\":1,\"result\":{\"email\":\"\"}}");
        waitUntil(() -> activity.findViewById(R.id.tv_contact_heading).getVisibility() == View.GONE);
    }
}
