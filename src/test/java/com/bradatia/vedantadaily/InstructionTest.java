/*
 * Tests the instruction screen. It asks the server on opening, shows the error alert and hides
 * Next when that fails, and stores a viewed flag before opening home only on the second tap of
 * Next.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.ui.HomeActivity;
import com.bradatia.vedantadaily.ui.InstructionActivity;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InstructionTest extends AppTestBase {

    /**
     * The dispatcher is set before setup because the request is made as the activity opens.
     */
    private InstructionActivity open(String answer) {
        serve(Map.of("videoSeen", answer));
        return Robolectric.buildActivity(InstructionActivity.class).setup().get();
    }

    @Test
    public void asksTheServerOnOpening() throws Exception {
        open("{\"status\":1}");
        RecordedRequest request = take("videoSeen");
        // This screen uses GET on the same path that the player reports to with POST.
        assertEquals("GET", request.getMethod());
        assertEquals("/api/videoSeen", request.getPath());
    }

    @Test
    public void anErrorShowsTheAlertAndHidesNext() throws Exception {
        InstructionActivity activity = open("500");
        waitUntil(() -> activity.getString(R.string.error_message).equals(latestDialogMessage()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void twoTapsOnNextOpenHome() {
        InstructionActivity activity = open("{\"status\":1}");
        // The first tap does not store the flag. The second stores it, with its own name as the
        // value, and starts HomeActivity.
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("", Utils.getPref(activity, "INSTRUCTION_VIEWED"));
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("INSTRUCTION_VIEWED", Utils.getPref(activity, "INSTRUCTION_VIEWED"));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
