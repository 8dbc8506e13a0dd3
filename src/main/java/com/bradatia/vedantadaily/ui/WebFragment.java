/*
 * Shows one of two things, chosen by the "url" argument: for "purpose" or "how_to_use" a title and
 * text fetched from a server, otherwise a WebView loading the "about" argument as an address.
 * getInstance stores both arguments and onCreate copies them into mWhich and aboutString.
 * onCreateView inflates the layout once and starts the text fetch, and onViewCreated configures
 * and loads the WebView in web mode. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws. setUrlValue lets the host switch to text
 * mode or load a new address later, and it stores a view-type tag read back through getViewType.
 */
package com.bradatia.vedantadaily.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.customviews.DialogProgress;
import com.bradatia.vedantadaily.model.instructions.HowToUse;
import com.bradatia.vedantadaily.model.instructions.Instruction;
import com.bradatia.vedantadaily.model.instructions.Purpose;
import com.bradatia.vedantadaily.service.RetrofitInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WebFragment extends Fragment {
    private WebView webViewVedanta;
    private OnFragmentInteractionListener mListener;
    public static final String TAG = "WebFragment";
    public static final String URL = "url";
    public static final String ABOUT = "about";
    /**
     * Mode selector from the "url" argument. It must be non-null before onCreateView, because that
     * method and onViewCreated call equals on it.
     */
    private String mWhich;
    public String urlString;
    /**
     * Address loaded in web mode, taken from the "about" argument or from setUrlValue.
     */
    public String aboutString;
    private DialogProgress progress;
    private View view;
    private LinearLayout webLayout;
    private RelativeLayout howToPurpose;
    private LinearLayout stringLayout;
    private LinearLayout pd;
    Toolbar toolbar;
    TextView mTvHeaderWebView;
    TextView mTvContent;
    private Instruction instruction;
    ImageView mTvNext;
    private String type;
    /**
     * Values of mWhich that select text mode; any other value selects web mode.
     */
    public static final String TAG_HOW_TO_USE = "how_to_use";
    public static final String TAG_PURPOSE = "purpose";

    @SuppressLint("ValidFragment")
    public WebFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void onButtonPressed() {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    /**
     * The url argument picks the mode and about is the page address. Both travel as serializable
     * strings, and collectData casts them back.
     */
    public static WebFragment getInstance(String url, String about) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(URL, url);
        bundle.putSerializable(ABOUT, about);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectData();
    }

    private void collectData() {
        Bundle bundle = getArguments();
        // A missing key leaves the field null, as does having no arguments at all.
        if (bundle != null && bundle.containsKey(URL)) {
            mWhich = (String) bundle.getSerializable(URL);
        }
        if (bundle != null && bundle.containsKey(ABOUT)) {
            aboutString = (String) bundle.getSerializable(ABOUT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls so a returning fragment reuses it and does
        // not refetch; the setup below runs again only after setUrlValue changed the mode.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_web, container, false);
            webLayout = view.findViewById(R.id.webLayout);
            howToPurpose = view.findViewById(R.id.howtopurpose);
            stringLayout = view.findViewById(R.id.stringLayout);
            pd = view.findViewById(R.id.pd);
            webViewVedanta = view.findViewById(R.id.wv_vedanta);
            toolbar = view.findViewById(R.id.toolbar_cus);
            mTvHeaderWebView = view.findViewById(R.id.tv_header_webview);
            mTvContent = view.findViewById(R.id.tv_content);
            toolbar.setVisibility(View.GONE);
            // The dialog belongs to this view and is shown by MyBrowser while pages load.
            progress = new DialogProgress(getActivity());
            if (mWhich.equals(TAG_PURPOSE) || mWhich.equals(TAG_HOW_TO_USE)) {
                stringLayout.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
               // execute runs onPreExecute on this thread first, so the spinner is visible before
               // setData blanks the title and text until the response arrives.
               new FetchTextTask().execute("");
                setData("","");

            } else {
                stringLayout.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    // Fetches the purpose / how-to-use texts and shows the one matching mWhich
    private class FetchTextTask extends AsyncTask<String, Void, String> {

        /**
         * Starts the request and returns "Executed" at once. enqueue runs the call asynchronously,
         * so all display work happens in the callback and onPostExecute has nothing to do.
         */
        @Override
        protected String doInBackground(String... params) {
            // The base URL comes from the "vedantadaily.api" system property when it is set, else
            // from the default; the endpoint is asked for "howtouseandpurpose".
            Call<String> call = createService(RetrofitInterface.class, System.getProperty("vedantadaily.api", "https://backend.example/api/")).getInstruction("howtouseandpurpose");
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // The scalars converter delivers the body as raw JSON text, which is
                        // parsed here into Instruction.
                        instruction = gson.fromJson(response.body().toString(), Instruction.class);
                        Log.d(TAG, "file download was a success? " + response);

                        com.bradatia.vedantadaily.model.instructions.Result resultData = instruction.getResult();
                        // The response can arrive after the fragment has left its activity.
                        // getString needs an attached fragment, so the display step is skipped
                        // then.
                        if(getActivity() !=null) {
                            if (mWhich.equals(TAG_PURPOSE)) {
                                ArrayList<Purpose> mPurpose = resultData.getPurpose();
                                // Only the first description in each list is shown.
                                setData(getString(R.string.purpose), mPurpose.get(0).getDescription());
                            } else if (mWhich.equals(TAG_HOW_TO_USE)) {
                                ArrayList<HowToUse> mHowToUse = resultData.getHowToUse();
                                setData(getString(R.string.how_to_use), mHowToUse.get(0).getDescription());
                            }
                        }


                    } else {
                        Log.d(TAG, "server contact failed");
                    }

                    // Runs for both success and an unsuccessful status, so an error status shows
                    // the blank title and text set before the fetch.
                    if(getActivity() !=null) {
                        pd.setVisibility(View.GONE);
                        howToPurpose.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if(getActivity() !=null) {
                        howToPurpose.setVisibility(View.VISIBLE);
                        pd.setVisibility(View.GONE);

                        // A network failure keeps the header blank and shows a fixed error text.
                        mTvContent.setText("Error occured. Please try again later");
                    }
                }
            });


            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {
            pd.setVisibility(View.VISIBLE);
            howToPurpose.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }


    /**
     * Runs after every onCreateView, including when the cached view is returned. Visibility is
     * therefore reapplied, and in web mode the WebView is configured and aboutString reloaded each
     * time.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mWhich.equals(TAG_PURPOSE) || mWhich.equals(TAG_HOW_TO_USE)) {
            stringLayout.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);

        } else {
            stringLayout.setVisibility(View.GONE);
            webLayout.setVisibility(View.VISIBLE);
        }
        if (!mWhich.equals(TAG_PURPOSE) && !mWhich.equals(TAG_HOW_TO_USE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewVedanta.getSettings().setSafeBrowsingEnabled(false);
            }

            WebSettings webSettings = webViewVedanta.getSettings();
            // JavaScript and DOM storage are turned on for the loaded pages.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            if (pd != null) {
                pd.setVisibility(View.GONE);
            }
            final MyBrowser myBrowser = new MyBrowser();
            webViewVedanta.setWebViewClient(myBrowser);
            webViewVedanta.loadUrl(aboutString);

        }
    }

    /**
     * Keeps every navigation inside this WebView and shows the progress dialog from page start
     * until page finish.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that the host handled the link, which it did by
            // loading it here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Both page callbacks check getActivity, so the dialog is not touched after detach.
            if(getActivity() !=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.show();
                    }
                });
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(getActivity() !=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed only when it is showing, since a finish can
                        // arrive with no visible dialog.
                        if (progress.isShowing())
                            progress.dismiss();
                    }
                });
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is taken out of its parent before destroy, because WebView.destroy expects
        // to be called after removal from the view system; loading is stopped and history cleared
        // before it.
        if (webViewVedanta != null) {
            ViewParent parent = webViewVedanta.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewVedanta);
            }
            webViewVedanta.stopLoading();
            // Abandons all the previous stuff
            webViewVedanta.getSettings().setJavaScriptEnabled(false); // disable javascript
            webViewVedanta.clearHistory();
            webViewVedanta.removeAllViews();
            webViewVedanta.destroy();
        }
        stringLayout.setVisibility(View.GONE);
        webLayout.setVisibility(View.GONE);
        super.onDestroy();

    }

    /**
     * Stores the type tag in every case. A text-mode value sets mWhich and drops the cached view,
     * so the next onCreateView rebuilds it and fetches again. Any other value becomes aboutString
     * and loads at once if the WebView exists, leaving mWhich unchanged. A null url changes only
     * the type.
     */
    public void setUrlValue(String url, String strViewType) {
        this.type = strViewType;


        if (url != null) {
            switch (url) {
                case TAG_PURPOSE:
                case TAG_HOW_TO_USE:
                    mWhich = url;
                    view = null;
                    break;
                default:
                    aboutString = url;
                    if (webViewVedanta != null)
                        webViewVedanta.loadUrl(aboutString);
                    break;
            }
        }


    }

    public String getViewType() {
        return type;
    }

    public void setViewType() {
        type = "";
    }

    /**
     * The views are bound in onCreateView, so calling this before that fails.
     */
    public void setData(String strTitle, String strDesc) {
        mTvHeaderWebView.setText(strTitle);
        mTvContent.setText(strDesc);
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on each call; the scalars converter
     * yields String bodies that the caller parses itself.
     */
    public <T> T createService(Class<T> serviceClass, String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }
}
