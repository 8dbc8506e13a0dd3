// Stand-in for ExoPlayer 2 (stubs/, not ExoPlayer): the served releases lack this API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/** Shows the current cues as lines of text. */
public class SubtitleView extends TextView {
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCues(List<Cue> cues) {
        StringBuilder lines = new StringBuilder();
        for (Cue cue : cues) {
            lines.append(lines.length() > 0 ? "\n" : "").append(cue.text);
        }
        setText(lines);
    }
}
