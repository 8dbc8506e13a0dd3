/*
 * Shows a splash screen for one second, then opens either the instruction screen or the home
 * screen and finishes itself. An optional push payload, the "videofile" extra with
 * "VERSION_ANDROID", is read in onCreate, kept in fields and passed on to the home screen. A
 * storage-permission path reaches the same launch step once write access is granted.
 */
package com.bradatia.vedantadaily.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.service.srtInterface;

public class SplashActivity extends AppCompatActivity implements srtInterface {
    /**
     * Delay before launchHomeScreen runs, so 1000 gives one second of splash.
     */
    public static final int DELAY_IN_MILLS = 1000;
    private String strParams = "";
    private String appVersionAndroid = "";
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent().getExtras() != null && getIntent().getExtras().get("videofile") != null) {
            Object object = getIntent().getExtras().get("videofile");
            // The version is read only when a video extra is present; otherwise it keeps its
            // initial empty string.
            appVersionAndroid = getIntent().getExtras().getString("VERSION_ANDROID");
            strParams = (String) object;

        } else {
            strParams = "";
        }
        // The posted runnable is cancelled in onDestroy, so leaving the splash first starts no
        // next screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchHomeScreen(strParams, appVersionAndroid);
            }
        }, DELAY_IN_MILLS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On API 23 and above it launches at once when write storage is already granted. Otherwise it
     * asks with request code 1 and returns false, leaving the launch to
     * onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                launchHomeScreen(strParams, appVersionAndroid);
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            launchHomeScreen(strParams, appVersionAndroid);
            return true;
        }
    }

    @Override
    public void onCompleted(boolean status, String fileName) {

    }

    /**
     * Chooses the next screen by the "INSTRUCTION_VIEWED" preference: empty means instructions
     * first, with no extras passed on. Both branches call finish, so going back does not return to
     * the splash.
     */
    private void launchHomeScreen(String strParams, String appVersionAndroid) {
        if (Utils.getPref(SplashActivity.this, "INSTRUCTION_VIEWED").isEmpty()) {
            startActivity(new Intent(SplashActivity.this, InstructionActivity.class));
            finish();

        } else {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            // Home receives an empty "from", the version and the video payload, which is "" when
            // the launch intent had none.
            intent.putExtra("from", "");
            intent.putExtra("VERSION_ANDROID", appVersionAndroid);
            intent.putExtra("video_from_push", strParams);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial calls isStoragePermissionGranted again, which asks once more unless the
        // permission has been granted meanwhile.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission
            launchHomeScreen(strParams, appVersionAndroid);

        } else {
            isStoragePermissionGranted();
        }
    }

}
