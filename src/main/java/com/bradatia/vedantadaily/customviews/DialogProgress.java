/*
 * A dialog styled with ProgressHUD that shows the progress_hud layout. Once created, it ignores
 * touches outside it but can still be cancelled, for example with the back key.
 */
package com.bradatia.vedantadaily.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bradatia.vedantadaily.R;

public class DialogProgress extends Dialog {
    public DialogProgress(Context context) {
        super(context,R.style.ProgressHUD);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_hud);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }
}
