/*
 * Static helpers shared across screens: string and int storage in one private preferences file,
 * input and device-state checks, alert and snackbar display, date formatting, and conversion of
 * NewsData to and from JSON with Gson. Each method takes its context or activity as an argument,
 * and none of them reads or writes a field.
 */
package com.bradatia.vedantadaily.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import com.bradatia.vedantadaily.model.news.NewsData;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * All four pref methods read and write this one file, so keys from every caller share one
     * namespace.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    public static void savePref(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background and reports no error; getPref sees the new value
        // right away.
        editor.apply();
    }
    public static void savePref(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static String getPref(Context context, String key) {
        SharedPreferences editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as "", so a stored empty string cannot be told from no entry;
        // getIntPref likewise returns 0.
        return editor.getString(key, "");
    }
    public static int getIntPref(Context context, String key) {
        SharedPreferences editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return editor.getInt(key,0);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showAlert(Context context, String message) {
        // Any exception while building or showing the dialog is caught and ignored, so the caller
        // gets no dialog and no signal.
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(message);
            builder1.setCancelable(false);

            builder1.setPositiveButton(
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {
        }
    }

    public static void showMessage(Activity activity, String message) {
        // setDuration overrides LENGTH_LONG, so the bar shows for Constant.ONE_SECOND, which is
        // 1000 ms.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setDuration(Constant.ONE_SECOND).show();
    }

    public static boolean isLocationEnabled(Context context) {
        // From KitKat on, the LOCATION_MODE setting decides, and a missing setting counts as
        // disabled. Older releases instead test whether the allowed-providers string is non-empty.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }

    // Returns true when the value is null or empty
    public static boolean isEmpty(String value) {
        if (value != null && !value.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean checkIfHasNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which gives false rather than an
        // exception.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String dateFormat(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared. The output is year-month-day with zero-padded fields, and any formatting
        // exception leaves the empty string as the result.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = "";
        try {
            formattedDate = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Serializes NewsData to a JSON string with Gson; stringToJson below parses such a string back
     * into NewsData.
     */
    public static String jsonToString(NewsData newsData) {
        Gson gson = new Gson();
        return gson.toJson(newsData);
    }
    public static NewsData stringToJson(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,NewsData.class);
    }

    private long lastClickTime = 0;

}
