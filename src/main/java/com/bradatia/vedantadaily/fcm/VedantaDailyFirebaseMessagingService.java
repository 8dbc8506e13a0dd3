/*
 * Turns an incoming Firebase message into a system notification that opens the full-screen video
 * activity. onMessageReceived merges the notification payload with the data map, parses an
 * optional nested "videofile" JSON, prefixes the video and subtitle paths with a stored base URL,
 * and passes everything to sendNotification. That method packs the video details into the activity
 * intent and renders the title and body as bitmaps in a custom font for a custom layout. When a
 * web image URL is given, it also downloads that image as the large icon and big picture.
 */
package com.bradatia.vedantadaily.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bradatia.vedantadaily.R;
import com.bradatia.vedantadaily.application.VedantaDailyApp;
import com.bradatia.vedantadaily.common.Utils;
import com.bradatia.vedantadaily.ui.FullscreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class VedantaDailyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Captured from the application singleton at construction. It is the Context used for the
     * intent, resources, notification builders and the notification manager.
     */
    VedantaDailyApp mVedantaDailyApp = VedantaDailyApp.getInstance();

    public VedantaDailyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String notificationTitle = "";
        String notificationBody = "";
        String notificationIconUrl = "";

        if (remoteMessage.getNotification() != null) {
            // These getters can return null; a null title or body counts as empty below.
            notificationTitle = remoteMessage.getNotification().getTitle();
            notificationBody = remoteMessage.getNotification().getBody();
            notificationIconUrl = remoteMessage.getNotification().getIcon();
        }


        // A message whose data map is empty shows nothing at all, even when it carries a
        // notification payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {

            if (TextUtils.isEmpty(notificationTitle)) {
                if (remoteMessage.getData().get("title") != null) {
                    notificationTitle = remoteMessage.getData().get("title").toString();
                } else {
                    notificationTitle = "";
                }

            }


            if (TextUtils.isEmpty(notificationBody)) {
                if (remoteMessage.getData().get("body") != null) {
                    notificationBody = remoteMessage.getData().get("body").toString();
                } else {
                    notificationBody = "";
                }

            }


            // The icon fallback runs only when the payload gave an empty string. A null icon from
            // the notification stays null and later takes the plain builder with no image.
            if (notificationIconUrl != null) {
                if (notificationIconUrl.equals("")) {
                    if (remoteMessage.getData().get("icon") != null) {
                        notificationIconUrl = remoteMessage.getData().get("icon").toString();
                    } else {
                        notificationIconUrl = "";
                    }

                }
            }


            String jsonObjectMessage = "";
            String jsonObjectappVersionAndroid = "0.0";
            String notificationVideoString = "";


            String jsonVideoUrlEnglish = "";
            String jsonEnglishSubtitlesUrl = "";
            String jsonTypeId = "0";
            String videoNumber = "";


            // "message" and "appVersionAndroid" may be missing; the video fields are read in
            // order and the first missing one throws, so later fields keep their defaults. For
            // example, with no "videofile", videoNumber stays "" and typeId stays "0".
            try {
                JSONObject notificationJsonObject;


                Map<String, String> notificationJson = remoteMessage.getData();
                // This wraps the string map, so "videofile" arrives as a JSON string and needs the
                // second parse below.
                notificationJsonObject = new JSONObject(notificationJson);


                // The title is non-null here, because the data fallback above replaced any null
                // with a value or "". Only a still-empty title is replaced by "message".
                if (notificationTitle.equals("")) {
                    jsonObjectMessage = notificationJsonObject.optString("message");
                    notificationTitle = jsonObjectMessage;
                }
                jsonObjectappVersionAndroid = notificationJsonObject.optString("appVersionAndroid", jsonObjectappVersionAndroid);

                notificationVideoString = notificationJsonObject.getString("videofile");


                JSONObject jsonObjectVideoFile = new JSONObject(notificationVideoString);
                jsonVideoUrlEnglish = jsonObjectVideoFile.getString("videoUrlEnglish");
                videoNumber = jsonObjectVideoFile.getString("videoNumber");
                jsonEnglishSubtitlesUrl = jsonObjectVideoFile.getString("englishSubtitlesUrl");
                jsonTypeId = notificationJsonObject.getString("typeId");
            } catch (Exception e) {
                // missing fields keep the values parsed so far
            }
            // Both paths get the same prefix even when parsing stopped early, so a missing video
            // yields just the base URL for both the video and the subtitles.
            String cloudFrontURLString = Utils.getPref(this, "CLOUD_FRONT_URL");
            sendNotification("", notificationTitle, notificationBody, notificationIconUrl, cloudFrontURLString + jsonVideoUrlEnglish , videoNumber, cloudFrontURLString + jsonEnglishSubtitlesUrl, jsonTypeId, jsonObjectappVersionAndroid);
        }
    }


    /**
     * imgUrl feeds the picture slot in the custom layout, while imgUrl2 decides whether a large
     * icon and big-picture style are added.
     */
    private void sendNotification(String imgUrl, String title, String message, String imgUrl2, String videoUri, String videoNumber, String videoSubtitle, String videoTypeId, String appVersionAndroid) {


        // The video and subtitle each travel as a one-element String array under their list extra
        // keys.
        String uriVideoList[] = new String[1];
        String uriSrtList[] = new String[1];

        uriVideoList[0] = videoUri;
        uriSrtList[0] = videoSubtitle;

        Intent i = new Intent(mVedantaDailyApp, FullscreenActivity.class);
        i.putExtra("uri_list", uriVideoList);
        i.putExtra("URI_SRT_EXTRA", uriSrtList);
        i.putExtra("from", "PUSH_NOTIFICATION");
        i.putExtra("VERSION_ANDROID", appVersionAndroid);
        // An empty number becomes 0. Any other value must parse as an int, or this call throws
        // NumberFormatException before a notification is built.
        i.putExtra("videoNumber", videoNumber.equals("") ? 0 : Integer.parseInt(videoNumber));
        i.putExtra("VIDEO_POSITION", 0);

        // The type id follows the same rule: null or empty gives 0, and anything else must be
        // numeric. The parse default "0" also gives 0.
        if (videoTypeId != null) {
            if (!videoTypeId.equals("")) {
                i.putExtra("VIDEO_TYPE_ID", Integer.parseInt(videoTypeId));
            } else i.putExtra("VIDEO_TYPE_ID", 0);
        } else i.putExtra("VIDEO_TYPE_ID", 0);
        // Request code 0 with FLAG_ONE_SHOT makes this pending intent usable for a single launch.
        PendingIntent pIntent = PendingIntent.getActivity(mVedantaDailyApp, 0, i, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
        // Text is drawn into bitmaps so the bundled Transliteration font shows in the custom
        // layout. Sizes are raw pixels: 32 for the body and 35 for the title.
        Bitmap notificationMessage = textAsBitmap(mVedantaDailyApp, message, 32, Color.BLACK);
        Bitmap notificationTitle = textAsBitmap(mVedantaDailyApp, title, 35, Color.BLACK);
        Bitmap appIcon = BitmapFactory.decodeResource(mVedantaDailyApp.getResources(), R.mipmap.ic_launcher);


        contentView.setImageViewBitmap(R.id.ivNotificationMessage, notificationMessage);
        contentView.setImageViewBitmap(R.id.title, notificationTitle);
        contentView.setImageViewBitmap(R.id.image_app, appIcon);

        if (!imgUrl.equals("")) {
            Bitmap thumbnail;
            try {
                URL url = new URL(imgUrl);
                thumbnail = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                contentView.setImageViewBitmap(R.id.image_pic, thumbnail);

            } catch (Exception e) {

            }
        }

        NotificationCompat.Builder notificationBuilder;
        if (imgUrl2 != null && !TextUtils.isEmpty(imgUrl2)) {

            // The URL must be longer than four characters and match the web URL pattern. Any other
            // non-empty value takes the plain builder below with no image.
            if (imgUrl2.length() > 4 && Patterns.WEB_URL.matcher(imgUrl2).matches()) {
                // Use it only if valid URL
                Bitmap urlImage = getBitmapfromUrl(imgUrl2);
                notificationBuilder = new NotificationCompat.Builder(mVedantaDailyApp);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_trans)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                        .setContentTitle(title)
                        .setContentText(message);

                // getBitmapfromUrl returns a bundled drawable on failure, so this is null only
                // when the download or that resource fails to decode. The two setters below fetch
                // the URL again rather than reuse urlImage.
                if (urlImage != null) {
                    notificationBuilder.setLargeIcon(getBitmapfromUrl(imgUrl2));
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(getBitmapfromUrl(imgUrl2)));
                }

                notificationBuilder.setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pIntent);
            } else {

                notificationBuilder = new NotificationCompat.Builder(mVedantaDailyApp)
                        .setSmallIcon(R.mipmap.ic_launcher_trans)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pIntent);

            }
        } else {

            notificationBuilder = new NotificationCompat.Builder(mVedantaDailyApp)
                    .setSmallIcon(R.mipmap.ic_launcher_trans)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pIntent);

        }

        // This is applied after every branch, so the custom layout is the collapsed content
        // whichever builder was chosen.
        notificationBuilder.setCustomContentView(contentView);

        NotificationManager notificationManager =
                (NotificationManager) mVedantaDailyApp.getSystemService(Context.NOTIFICATION_SERVICE);

        // With a fixed id of 0, each new push replaces any notification still showing from the
        // previous one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


    /**
     * Loads the asset font on every call, cuts the text with an ellipsis to the screen width in
     * pixels, and draws it on a bitmap just tall enough for the ascent plus the descent. The width
     * rounds to nearest, so 120.4 becomes 120 and 120.6 becomes 121.
     */
    public static Bitmap textAsBitmap(Context context, String text, float textSize, int textColor) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", "Transliteration"));

        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        CharSequence ellipsizedText = TextUtils.ellipsize(text, paint, Resources.getSystem().getDisplayMetrics().widthPixels, TextUtils.TruncateAt.END);

        // At least one pixel wide, since an empty text measures zero and a bitmap can't be.
        int bitmapWidth = Math.max(1, (int) (paint.measureText(String.valueOf(ellipsizedText)) + 0.5f)); // round
        // For example, an ascent of -30 and a descent of 8 give 30 + 8 + 0.5 = 38.5, which
        // truncates to a height of 38.
        int bitmapHeight = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(String.valueOf(ellipsizedText), 0, baseline, paint);
        return image;
    }

    /**
     * Downloads the image at imageUrl while blocking the calling thread. Any exception, such as a
     * malformed URL or a network failure, returns the bundled home_btn drawable instead.
     * decodeStream can still return null for data it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return BitmapFactory.decodeResource(mVedantaDailyApp.getResources(), R.drawable.home_btn);
        }
    }

    /**
     * Scales density against 3: a density of 3.0 gives 1.0, 2.0 gives about 0.667, and 1.5 gives
     * 0.5.
     */
    public static float getImageFactor(Resources r) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        return metrics.density / 3f;
    }
}
