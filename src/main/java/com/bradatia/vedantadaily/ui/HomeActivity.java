/*
 * Home screen of the clip app. onCreate injects the user service, wires the views, and asks
 * UserPresenter to initialise the user; the presenter calls back into getUserData for the request
 * and returns the reply to onUsers. A separate news request reports to onCompleted(NewsData) or
 * onFailed. onUsers stores the token, user name and content base address in preferences, fills the
 * language list and the adapter, and features the first clip. Clip taps later read that base
 * address and the stored language to build the player's intent. Menu items swap the home content
 * for a WebFragment, and back removes it.
 */
package com.bradatia.vedantadaily.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.base.UserPresenter;
import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.model.LanguageClass;
import com.bradatia.vedantadaily.model.User.Language;
import com.bradatia.vedantadaily.model.User.Result;
import com.bradatia.vedantadaily.model.User.UserAdapter;
import com.bradatia.vedantadaily.model.User.UserData;
import com.bradatia.vedantadaily.model.User.VideoFile;
import com.bradatia.vedantadaily.model.news.NewsAdapter;
import com.bradatia.vedantadaily.model.news.NewsData;
import com.bradatia.vedantadaily.model.userReq;
import com.bradatia.vedantadaily.service.NewsInterface;
import com.bradatia.vedantadaily.service.NewsService;
import com.bradatia.vedantadaily.service.UserService;
import com.bradatia.vedantadaily.service.UserViewInterface;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Lists the clips, with the newest apart above the list, and opens the player, the language menu,
 * the news, the web pages and the feedback screen. While shown it listens for token messages.
 */
public class HomeActivity extends AppCompatActivity implements UserViewInterface, NewsInterface,
        UserAdapter.VideoClickListener, UserAdapter.ShowHideListCallback, ToolTipListener,
        WebFragment.OnFragmentInteractionListener {

    /**
     * Set by the inject call in onCreate, before fetchUsers calls getUserData, which needs it.
     */
    @Inject
    UserService mService;
    private UserPresenter mPresenter;
    private UserAdapter mAdapter;
    private RecyclerView rvVideos, rvNews;
    private TextView tvNoClips, tvLatestTitle;
    private ImageView imgLatest;
    private View homeContent, fragmentContainer, layoutLatest;
    private VideoFile latestVideo;
    private UserData userData;
    /**
     * Filled only in onUsers and handed to the language menu by reference, so a menu opened before
     * the reply shows no languages.
     */
    private final ArrayList<LanguageClass> mLanguages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ((VedantaDailyApp) getApplication()).getApiComponent().inject(this);
        // Views and the adapter are set up before the request starts, so onUsers finds them ready.
        configViews();
        mPresenter = new UserPresenter(this);
        mPresenter.onCreate();
        mPresenter.fetchUsers();
        new NewsService(this).getNews(this);

        // A push notification puts a clip here as JSON, and it opens at once in English. openVideo
        // reads the content base address from preferences, so it uses the one saved by the last
        // onUsers.
        String videoFromPush = getIntent().getStringExtra(Constant.VIDEO_FROM_PUSH);
        if (videoFromPush != null && !videoFromPush.isEmpty()) {
            openVideo(new Gson().fromJson(videoFromPush, VideoFile.class), false);
        }
    }

    private void configViews() {
        Toolbar toolbar = findViewById(R.id.toolbar_cus);
        setSupportActionBar(toolbar);
        homeContent = findViewById(R.id.home_content);
        fragmentContainer = findViewById(R.id.fragment_container);
        layoutLatest = findViewById(R.id.layout_latest);
        imgLatest = findViewById(R.id.img_latest);
        tvLatestTitle = findViewById(R.id.tv_latest_title);
        tvNoClips = findViewById(R.id.tv_no_clips);
        rvNews = findViewById(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvVideos = findViewById(R.id.rv_videos);
        rvVideos.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserAdapter(this, this, getLayoutInflater(), this);
        rvVideos.setAdapter(mAdapter);

        layoutLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (latestVideo != null) {
                    // The featured clip opens like a list tap at position 0, so it follows the
                    // stored language choice.
                    videoOnClick(latestVideo, 0);
                }
            }
        });
        findViewById(R.id.bt_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu gets the current language list and this activity as listener, so a
                // choice lands in ToolTipFunction.
                ValetWindowMenu menu = new ValetWindowMenu(HomeActivity.this, mLanguages, HomeActivity.this);
                menu.setToolTipUi();
                menu.showToolTip(view);
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text is cleared, the adapter is reloaded from the last reply before
                // filtering; userData is null until onUsers has run.
                if (s.length() == 0) {
                    mAdapter.addVideo(userData, false);
                }
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so token messages posted while the screen is
        // hidden are not delivered here.
        VedantaDailyApp.getEventBus().register(this);
    }

    @Override
    protected void onStop() {
        VedantaDailyApp.getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenMessage(String message) {
        // Only the token-changed string triggers a push-token upload; other String events on the
        // bus are ignored.
        if (getString(R.string.token_changed).equals(message)) {
            mPresenter.getUserPushToken();
        }
    }

    @Override
    public Observable<String> getUserData() {
        // Empty stored values fall back to Constant.USER_NAME and Constant.AUTH_TOKEN, so a run
        // with nothing saved still sends a request.
        String authToken = Utils.getPref(this, getString(R.string.auth_token));
        String userName = Utils.getPref(this, getString(R.string.user_name));
        userReq body = new userReq(userName.isEmpty() ? Constant.USER_NAME : userName,
                Utils.getPref(this, getString(R.string.push_token)), getString(R.string.user_type), getString(R.string.device_type));
        // The version name is sent with the request and stays empty if the package lookup throws.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mService.getUserData(authToken.isEmpty() ? Constant.AUTH_TOKEN : authToken, getString(R.string.user_type),
                getString(R.string.device_type), Constant.SUBSITE_ID, versionName, "", new Gson().toJson(body));
    }

    @Override
    public Observable<String> getUserPushToken() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The push_token resource string serves as both the preference key and the JSON key.
            jsonObject.put(getString(R.string.push_token), Utils.getPref(this, getString(R.string.push_token)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mService.getUserPushToken(Utils.getPref(this, getString(R.string.auth_token)), getString(R.string.user_type),
                getString(R.string.device_type), jsonObject.toString());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(String msg) {
        // The alert depends on connectivity at the moment of failure: with no network the user
        // gets the no-internet message, otherwise the generic error.
        if (!Utils.checkIfHasNetwork(this)) {
            Utils.showAlert(this, getString(R.string.no_internet));
        } else {
            Utils.showAlert(this, getString(R.string.error_message));
        }
    }

    @Override
    public void onUsers(String response) {
        // The reply is kept whole because the search box reloads the adapter from it.
        userData = new Gson().fromJson(response, UserData.class);
        Result result = userData.getResult();
        // A reply without a result leaves the screen, preferences and language list unchanged.
        if (result == null) {
            return;
        }
        // Token and name are saved only when the server sends a user, so a reply without one keeps
        // the earlier values for later requests.
        if (result.getUser() != null) {
            Utils.savePref(this, getString(R.string.auth_token), result.getUser().getAuthToken());
            Utils.savePref(this, getString(R.string.user_name), result.getUser().getUserName());
        }
        // Saved before any clip can be opened from the list, since openVideo builds every address
        // from this stored value.
        Utils.savePref(this, Constant.CLOUD_FRONT_URL, result.getCloudFrontBaseUrl());
        // Cleared first so that repeated replies do not duplicate languages.
        mLanguages.clear();
        if (result.getLanguage() != null) {
            for (Language language : result.getLanguage()) {
                mLanguages.add(new LanguageClass(language.getName()));
            }
        }
        mAdapter.addVideo(userData, false);
        if (result.getVideoFiles() != null && !result.getVideoFiles().isEmpty()) {
            // The first clip is featured above the list, and its title is rendered as HTML. Its
            // thumbnail address is the base address followed directly by the relative path, with
            // no separator added.
            latestVideo = result.getVideoFiles().get(0);
            tvLatestTitle.setText(Html.fromHtml(latestVideo.getName()));
            Glide.with(this).load(result.getCloudFrontBaseUrl() + latestVideo.getVideoThumbnailImageUrl())
                    .placeholder(R.color.colorPrimary).into(imgLatest);
        }
        // The update prompt appears on every reply that says this version is not the latest.
        if (!result.isLatestAppVersion()) {
            Utils.showAlert(this, getString(R.string.update_app));
        }
    }

    @Override
    public void videoOnClick(VideoFile item, int position) {
        // Hindi is chosen when the stored language equals Constant.TAG_HINDI, ignoring case; any
        // other choice, or no choice, plays English.
        openVideo(item, Constant.TAG_HINDI.equalsIgnoreCase(Utils.getPref(this, getString(R.string.language))));
    }

    /**
     * Opens the player with the extras the push notification gives it, on the clip's address in
     * Hindi or in English.
     */
    private void openVideo(VideoFile video, boolean hindi) {
        String contentUrl = Utils.getPref(this, Constant.CLOUD_FRONT_URL);
        Intent intent = new Intent(this, FullscreenActivity.class);
        // Each array holds one address, so the player's position 0 picks it; the base address and
        // the relative path are simply joined.
        intent.putExtra(Constant.URI_LIST_EXTRA, new String[]{contentUrl + (hindi ? video.getVideoUrlHindi() : video.getVideoUrlEnglish())});
        intent.putExtra(Constant.URI_SRT_EXTRA, new String[]{contentUrl + (hindi ? video.getHindiSubtitlesUrl() : video.getEnglishSubtitlesUrl())});
        intent.putExtra(Constant.VIDEO_NUMBER, video.getVideoNumber());
        intent.putExtra(Constant.VIDEO_TYPE_ID, video.getTypeId());
        // Always 0, matching the one-element arrays.
        intent.putExtra(Constant.VIDEO_POSITION, 0);
        intent.putExtra(Constant.FROM, "");
        startActivity(intent);
    }

    @Override
    public void showList() {
        // Callback from UserAdapter.ShowHideListCallback; hideList does the reverse.
        rvVideos.setVisibility(View.VISIBLE);
        tvNoClips.setVisibility(View.GONE);
    }

    @Override
    public void hideList() {
        rvVideos.setVisibility(View.GONE);
        tvNoClips.setVisibility(View.VISIBLE);
    }

    @Override
    public void ToolTipFunction(String languageName) {
        // Only stores the choice; it takes effect on the next clip opened, because videoOnClick
        // reads it then.
        Utils.savePref(this, getString(R.string.language), languageName);
    }

    @Override
    public void onCompleted(NewsData data) {
        // Each news result gets a new adapter, replacing any earlier one.
        rvNews.setAdapter(new NewsAdapter(this, getLayoutInflater(), data.getResult()));
    }

    @Override
    public void onFailed(String message) {
        Utils.showMessage(this, message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; unknown ids fall through to the superclass.
        int id = item.getItemId();
        if (id == R.id.menu_about) {
            showWebFragment(Constant.ABOUT);
        } else if (id == R.id.menu_donate) {
            showWebFragment(Constant.DONATE);
        } else if (id == R.id.menu_contact) {
            showWebFragment(Constant.CONTACT_US);
        } else if (id == R.id.menu_privacy) {
            showWebFragment(Constant.PRIVACY_POLICY_URL);
        } else if (id == R.id.menu_purpose) {
            showWebFragment(WebFragment.TAG_PURPOSE);
        } else if (id == R.id.menu_how_to_use) {
            showWebFragment(WebFragment.TAG_HOW_TO_USE);
        } else if (id == R.id.menu_feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showWebFragment(String which) {
        // Added under WebFragment.TAG so onBackPressed can find and remove it; replace keeps at
        // most one fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, WebFragment.getInstance(which, which), WebFragment.TAG)
                .commit();
        // Hides the home content and shows the container; onBackPressed undoes both.
        homeContent.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentInteraction() {
        // The fragment's close action takes the same path as the back button.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While a WebFragment is shown, back closes it and restores the home content instead of
        // leaving the activity.
        WebFragment fragment = (WebFragment) getSupportFragmentManager().findFragmentByTag(WebFragment.TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragmentContainer.setVisibility(View.GONE);
            homeContent.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
