/*
 * Shows two instruction web pages in turn and then opens HomeActivity, saving a preference that
 * marks the instructions as viewed. onCreate injects mService, sets up the WebView with
 * JavaScript, DOM storage and the MyBrowser client, loads the first page and starts
 * InstructionPresenter. getInstruction supplies that presenter's observable from the injected
 * service. MyBrowser keeps links inside the WebView and shows a progress dialog while each page
 * loads. onError hides the next button.
 */
package com.bradatia.vedantadaily.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.base.InstructionPresenter;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.customviews.DialogProgress;
import com.bradatia.vedantadaily.service.InstructionService;
import com.bradatia.vedantadaily.service.InstructionViewInterface;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

public class InstructionActivity extends AppCompatActivity implements InstructionViewInterface {

    @Inject
    InstructionService mService;

    ImageView mTvNext;
    /**
     * Starts at 0; it becomes 1 after the first tap, once the second page is loaded.
     */
    int clickCount=0;

    private WebView mWebViewVedantaDaily;
    private DialogProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        ((VedantaDailyApp) getApplication()).getApiComponent().inject(this);

        mTvNext = findViewById(R.id.tv_next);
        mWebViewVedantaDaily = findViewById(R.id.instr_wv_vedanta);
        progress = new DialogProgress(this);

        // The safe-browsing setting exists only from API 26 (O), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebViewVedantaDaily.getSettings().setSafeBrowsingEnabled(false);
        }

        WebSettings webSettings = mWebViewVedantaDaily.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        MyBrowser myWebViewClient = new MyBrowser();
        mWebViewVedantaDaily.setWebViewClient(myWebViewClient);

        mWebViewVedantaDaily.loadUrl("https://instructions.example/vedanta-proe/mobile");

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap shows the second instruction page, the next one opens the home screen
                if(clickCount==1)
                {
                    // Key and value are both "INSTRUCTION_VIEWED".
                    Utils.savePref(InstructionActivity.this, "INSTRUCTION_VIEWED","INSTRUCTION_VIEWED");

                    Intent intent = new Intent(InstructionActivity.this,HomeActivity.class);
                    intent.putExtra("from","");
                    startActivity(intent);
                    finish();
                }
                else
                {
                    clickCount++;
                    mWebViewVedantaDaily.loadUrl("https://instructions.example/vedanta-hwtue/mobile");
                }
            }
        });
        new InstructionPresenter(this).fetchInstruction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog only if it is still showing. On the UI thread, runOnUiThread runs
        // the block immediately.
        runOnUiThread(() -> {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        });

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance for baseUrl. The scalars
     * converter returns raw strings, and the RxJava adapter returns Observables.
     */
    public <T> T createService(Class<T> serviceClass, String baseUrl) {
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(new OkHttpClient.Builder().build())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Shows the no-internet alert when there is no connection, otherwise the generic error. Hiding
     * the next button means the user cannot leave through it.
     */
    @Override
    public void onError(String error) {
        if (!Utils.checkIfHasNetwork(InstructionActivity.this)) {
            Utils.showAlert(InstructionActivity.this, getString(R.string.no_internet));
        } else {
            Utils.showAlert(InstructionActivity.this, getString(R.string.error_message));
        }

        mTvNext.setVisibility(View.GONE);
    }

    @Override
    public void onInstruction(String response) {
        Log.w("onInstruction", response);
    }

    @Override
    public Observable<String> getInstruction() {

        // mService is injected in onCreate.
        return mService.getInstructionData();
    }

    /**
     * shouldOverrideUrlLoading loads each URL in the same view and returns true, so links never
     * open in another app.
     */
    class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            runOnUiThread(() -> {
                // Uses the non-short-circuit & so both tests run. The dialog is shown only when it
                // is not already up and the activity is not finishing.
                if ((progress.isShowing() != true) &
                        (!InstructionActivity.this.isFinishing())) {
                    progress.show();
                }
            });

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            runOnUiThread(() -> {
                // Dismisses the dialog only while it is showing and the activity is not finishing.
                if ((progress.isShowing() == true) &
                        (!InstructionActivity.this.isFinishing())) {
                    progress.dismiss();
                }
            });

            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
