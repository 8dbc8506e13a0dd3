/*
 * Tests where SplashActivity leads after its delay. afterSplash builds and sets up the splash with
 * the given launch intent, advances the main looper by DELAY_IN_MILLS so that the delayed step
 * runs, and returns the next activity the splash started. With no INSTRUCTION_VIEWED pref the
 * splash opens the instructions; with the pref saved it opens HomeActivity and passes along the
 * push extras.
 */
package com.bradatia.vedantadaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.ui.HomeActivity;
import com.bradatia.vedantadaily.ui.InstructionActivity;
import com.bradatia.vedantadaily.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    private Intent afterSplash(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling the looper for exactly the splash delay runs the posted start; if the start had
        // not run, getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_IN_MILLS));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheInstructions() {
        Intent next = afterSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunsOpenHomeWithThePushClip() {
        // Saving this pref first marks the instructions as seen, which sends the splash to
        // HomeActivity.
        Utils.savePref(RuntimeEnvironment.getApplication(), "INSTRUCTION_VIEWED", "INSTRUCTION_VIEWED");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("videofile", "{\"videoNumber\":\"7\"}").putExtra("VERSION_ANDROID", "2.0");
        Intent next = afterSplash(launch);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("from"));
        assertEquals("2.0", next.getStringExtra("VERSION_ANDROID"));
        // The videofile extra is passed to HomeActivity unchanged, under the new key
        // video_from_push.
        assertEquals("{\"videoNumber\":\"7\"}", next.getStringExtra("video_from_push"));
    }
}
