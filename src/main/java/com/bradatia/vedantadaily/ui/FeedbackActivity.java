/*
 * Collects a comment and an email address, sends them through a presenter to the feedback service,
 * and shows the contact details the server returns. onCreate injects mService first, because
 * getFeedback builds its request with it, then binds the views, creates the presenter and starts
 * the contact request. Submitting a non-empty comment calls mPresenter.fetchUsers and opens a
 * progress dialog, which onCompleted or onError dismisses. onFeedback parses the reply and shows a
 * success or failure alert. The contact reply arrives separately through the ContactInterface
 * callbacks onCompleted(ContactData) and onFailed.
 */
package com.bradatia.vedantadaily.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.base.FeedbackPresenter;
import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.fonts.ButtonFont;
import com.bradatia.vedantadaily.model.contact.ContactData;
import com.bradatia.vedantadaily.model.feedback.FeedbackData;
import com.bradatia.vedantadaily.service.ContactInterface;
import com.bradatia.vedantadaily.service.ContactService;
import com.bradatia.vedantadaily.service.FeedbackService;
import com.bradatia.vedantadaily.service.FeedbackViewInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class FeedbackActivity extends AppCompatActivity implements FeedbackViewInterface, ContactInterface {

    /**
     * Assigned by FeedbackActivity_MembersInjector when resolveDependency asks the application's
     * component to inject this activity.
     */
    @Inject
    FeedbackService mService;
    private Toolbar toolbar;
    private ImageView imgHome;
    private EditText et_comments, et_mail_id;
    private ButtonFont btSubmit;
    private FeedbackPresenter mPresenter;
    private ProgressDialog mDialog;
    private TextView addressTxt1, addressTxt2, addressTxt3, addressTxt4, addressTxt5, email, contactHeading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must come before anything that can reach getFeedback, since that method calls mService
        // directly.
        resolveDependency();
        ButterKnife.bind(this);
        configViews();
        mPresenter = new FeedbackPresenter(this);
        mPresenter.onCreate();
        getContactDetails();
    }


    private void resolveDependency() {
        ((VedantaDailyApp) getApplication()).getApiComponent().inject(this);
    }

    private void configViews() {
        toolbar = findViewById(R.id.toolbar_cus);
        et_comments = findViewById(R.id.et_comments);
        et_mail_id = findViewById(R.id.et_mail_id);
        btSubmit = findViewById(R.id.bt_submit);
        imgHome = toolbar.findViewById(R.id.img_home);
        addressTxt1 = findViewById(R.id.tv_address1);
        addressTxt2 = findViewById(R.id.tv_address2);
        addressTxt3 = findViewById(R.id.tv_address3);
        addressTxt4 = findViewById(R.id.tv_address4);
        addressTxt5 = findViewById(R.id.tv_address5);
        contactHeading = findViewById(R.id.tv_contact_heading);
        email = findViewById(R.id.tv_email);

        imgHome.setVisibility(View.VISIBLE);
        imgHome.setImageResource(R.drawable.home_btn);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An empty comment only shows an alert and sends nothing, while the email may be left
        // empty. The check does not trim, so a comment of only spaces is sent.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = et_comments.getText().toString();
                et_mail_id.getText().toString();
                if (comment.isEmpty()) {
                    Utils.showAlert(FeedbackActivity.this, getString(R.string.enter_comment));
                } else {
                    mPresenter.fetchUsers();
                    // The dialog is stored in mDialog, and onCompleted and onError dismiss that
                    // instance when the request ends.
                    mDialog = new ProgressDialog(FeedbackActivity.this);
                    mDialog.setIndeterminate(true);
                    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mDialog.setTitle(getString(R.string.sending_feedback));
                    mDialog.setMessage(getString(R.string.please_wait));
                    mDialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onCompleted() {
        mDialog.dismiss();
    }

    /**
     * Chooses the message by connectivity: with no network it shows the no-internet alert,
     * otherwise the generic sending failure.
     */
    @Override
    public void onError(String error) {
        mDialog.dismiss();
        if (!Utils.checkIfHasNetwork(FeedbackActivity.this)) {
            Utils.showAlert(FeedbackActivity.this, getString(R.string.no_internet));
        } else {
            Utils.showAlert(FeedbackActivity.this, getString(R.string.sending_feedback_failed));
        }
    }

    @Override
    public void onFeedback(String response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.disableHtmlEscaping().create();
        FeedbackData feedbackData = gson.fromJson(response, FeedbackData.class);
        // Only status 1 shows a success alert; other statuses show the failure alert. A null or
        // empty response makes fromJson return null and this line throw.
        if (feedbackData.getStatus() == Constant.SUCCESS) {
            Utils.showAlert(FeedbackActivity.this, getString(R.string.sending_feedback_success));
        } else {
            Utils.showAlert(FeedbackActivity.this, getString(R.string.sending_feedback_failed));
        }
    }

    /**
     * Builds the JSON body at call time from the current text of both fields, using key names from
     * string resources. It sends this with a JSON content type, the saved auth token preference,
     * and the user type and device type strings.
     */
    @Override
    public Observable<String> getFeedback() {
        JSONObject jsonObject = null;
        // The object is created before any put, so if a put throws, toString still returns
        // whatever fields were added before it.
        try {
            jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.feedback), et_comments.getText().toString());
            jsonObject.put(getString(R.string.email), et_mail_id.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mService.getFeedbackData("application/json", Utils.getPref(this, getString(R.string.auth_token)),
                getString(R.string.user_type), getString(R.string.device_type), jsonObject.toString());
    }

    /**
     * The result comes back through onCompleted(ContactData) or onFailed, which this activity
     * implements.
     */
    public void getContactDetails() {
        ContactService mContactService = new ContactService(this);
        mContactService.getContact(FeedbackActivity.this);
    }

    /**
     * Shows the contact lines that the server sent; configViews binds the views.
     */
    private void setContact(ContactData result) {
        int count = 0;
        if (result.getResult().getAddress1() == null || result.getResult().getAddress1().equals("")) {
            addressTxt1.setVisibility(View.GONE);
        } else {
            addressTxt1.setText(result.getResult().getAddress1());
            count = count + 1;
        }

        if (result.getResult().getAddress2() == null || result.getResult().getAddress2().equals("")) {
            addressTxt2.setVisibility(View.GONE);
        } else {
            addressTxt2.setText(result.getResult().getAddress2());
            count = count + 1;
        }
        if (result.getResult().getAddress3() == null || result.getResult().getAddress3().equals("")) {
            addressTxt3.setVisibility(View.GONE);
        } else {
            addressTxt3.setText(result.getResult().getAddress3());
            count = count + 1;
        }
        if (result.getResult().getAddress4() == null || result.getResult().getAddress4().equals("")) {
            addressTxt4.setVisibility(View.GONE);
        } else {
            addressTxt4.setText(result.getResult().getAddress4());
            count = count + 1;
        }
        if (result.getResult().getAddress5() == null || result.getResult().getAddress5().equals("")) {
            addressTxt5.setVisibility(View.GONE);
        } else {
            addressTxt5.setText(result.getResult().getAddress5());
            count = count + 1;
        }

        if (count == 0) {
            contactHeading.setVisibility(View.GONE);
        } else {
            contactHeading.setVisibility(View.VISIBLE);
        }

        // Only a null email hides the view; an empty string still shows the label followed by " :
        // ".
        if (result.getResult().getEmail() == null) {
            email.setVisibility(View.GONE);
        } else
            email.setText(getString(R.string.email_to) + " : " + result.getResult().getEmail());
    }

    /**
     * The ContactInterface overload; it is separate from the no-argument onCompleted that ends the
     * feedback request.
     */
    @Override
    public void onCompleted(ContactData result) {
        setContact(result);

    }

    @Override
    public void onFailed(String message) {
        // Contact failures use showMessage instead of an alert dialog, and the feedback form stays
        // usable.
        Utils.showMessage(FeedbackActivity.this, message);

    }

}
