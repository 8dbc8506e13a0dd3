/*
 * Reacts to Firebase push-token refreshes by storing the new token in preferences and telling the
 * rest of the app over the shared event bus whether it changed. The stored token is read before it
 * is overwritten, because the comparison needs the previous value. A second method builds a JSON
 * body from the saved user name and a given token, posts it with auth and device headers to a
 * backend endpoint, and logs the reply.
 */
package com.bradatia.vedantadaily.fcm;

import android.util.Log;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.common.LogUtil;
import com.bradatia.vedantadaily.common.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class VedantaDailyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "AKSFirebaseInstanceIDService";
    /**
     * Taken from the application singleton when the service is constructed. It serves both as the
     * Context for preferences and to resolve string resources.
     */
    VedantaDailyApp mVedantaDailyApp = VedantaDailyApp.getInstance();

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // This must be read before the save below, since reading afterwards would always match the
        // fresh token and post unchanged every time.
        String tokenSavedLastTime = Utils.getPref(mVedantaDailyApp, mVedantaDailyApp.getString(R.string.push_token));

        //Displaying token on logcat
        LogUtil.LOGD("onTokenRefresh", "refreshedToken " + refreshedToken);

        //Saving the token in the preferences
        Utils.savePref(mVedantaDailyApp, mVedantaDailyApp.getString(R.string.push_token), refreshedToken);

        // The stored token refreshed to itself posts unchanged; a new non-empty token, first or
        // replacing the stored one, posts changed. An empty refresh posts nothing.
        if (!Utils.isEmpty(tokenSavedLastTime) && tokenSavedLastTime.equals(refreshedToken)) {
            VedantaDailyApp.getEventBus().post(mVedantaDailyApp.getString(R.string.token_unchanged));
        } else if (!Utils.isEmpty(refreshedToken) && !refreshedToken.equals(tokenSavedLastTime)) {
            VedantaDailyApp.getEventBus().post(mVedantaDailyApp.getString(R.string.token_changed));
        }
    }

    /**
     * The JSON keys come from app strings, so the server field names follow them. The auth token
     * header is read from preferences at call time, not passed in.
     */
    private void sendRegistrationToServer(String refreshedToken) {

        StringBuilder sb = new StringBuilder();
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL("https://backend.example/api/initializeUser");
            //Open a connection to webservice
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(mVedantaDailyApp.getString(R.string.post));
            urlConnection.setRequestProperty(mVedantaDailyApp.getString(R.string.content_type), mVedantaDailyApp.getString(R.string.app_json));

            urlConnection.setRequestProperty("authToken", Utils.getPref(mVedantaDailyApp, mVedantaDailyApp.getString(R.string.auth_token)));
            urlConnection.setRequestProperty("userType", mVedantaDailyApp.getString(R.string.user_type));
            urlConnection.setRequestProperty("deviceType", mVedantaDailyApp.getString(R.string.device_type));


            // If a put fails, the object keeps whatever fields were added before the failure and
            // is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject();
                jsonObject.put(mVedantaDailyApp.getString(R.string.user_name), Utils.getPref(mVedantaDailyApp, mVedantaDailyApp.getString(R.string.user_name)));
                jsonObject.put(mVedantaDailyApp.getString(R.string.push_token), refreshedToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With doOutput set, the body is written here and the request completes when
            // getInputStream is first called below, so this order is needed.
            OutputStream os = urlConnection.getOutputStream();
            os.write(jsonObject.toString().getBytes());
            os.flush();


            //read the response
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line = "";
            // Each line gets a trailing newline, so a two-line reply "a", "b" is logged as
            // "a\nb\n".
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            br.close();
            urlConnection.disconnect();
            Log.w("firebase", "Output from Server ....  " + sb.toString());

        } catch (IOException e) {
            // A failure at any step ends the attempt with only a stack trace, and no retry
            // follows.
            e.printStackTrace();
        }


    }


}
