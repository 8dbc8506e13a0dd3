// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2.text;

import java.util.List;

public class TextRenderer {
    public interface Output {
        void onCues(List<Cue> cues);
    }
}
