// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    /** The name the app's requests go by: its name, or its package, and the Android release. */
    public static String getUserAgent(Context context, String applicationName) {
        String name = applicationName != null ? applicationName : context.getPackageName();
        return name + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
