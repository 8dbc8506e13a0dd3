/*
 * Downloads one video under a blocking spinner and saves it as test.mp4 in a VedantaDaily folder
 * on external storage. download shows the dialog, builds a Retrofit service and queues a streaming
 * GET of fileUrl. The callback copies the body to disk, reports through srtInterface with true and
 * the file name or false and an empty string, then dismisses the dialog. mDialog and mFileName
 * belong to the latest download, and every download writes to the same file.
 */
package com.bradatia.vedantadaily.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bradatia.vedantadaily.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class VideoDownloader {
    private static final String TAG = "ContentValues";

    private Context mContext;
    private ProgressDialog mDialog;

    private srtInterface mSrtInterface;
    private String mFileName;

    public VideoDownloader(Context context, srtInterface srtInterface){
        this.mContext=context;
        this.mSrtInterface=srtInterface;
    }

    public void download(final String fileUrl){
        mDialog = new ProgressDialog(mContext);
        mDialog.setIndeterminate(true);
        // the dialog can't be cancelled by the user
        mDialog.setCancelable(false);
        // spinner progress style
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage(mContext.getString(R.string.loading));
        mDialog.show();
        // Because the name is fixed, each successful download overwrites the previous video.
        mFileName="test.mp4";
        RetrofitInterface downloadService = createService(RetrofitInterface.class,fileUrl);

        // fileUrl goes through @Url; when it is absolute, it replaces the builder's fixed base URL
        // entirely.
        Call<ResponseBody> call = downloadService.downloadFileByUrl(fileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "server contacted and has file");

                    // The copy happens inside the callback, so the dialog stays up until the whole
                    // file is written and reported.
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                    if(writtenToDisk){
                        mSrtInterface.onCompleted(true,mFileName);
                     }else{
                        mSrtInterface.onCompleted(false,"");
                    }

                    Log.d(TAG, "file download was a success? " + writtenToDisk);

                } else {
                    Log.d(TAG, "server contact failed");
                    mSrtInterface.onCompleted(false,"");
                }
                mDialog.dismiss();
            }

            // A network failure also dismisses the dialog and reports the download as failed.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                mDialog.dismiss();
                // Unlike in onResponse, the dialog is dismissed before the failure is reported.
                mSrtInterface.onCompleted(false,"");

            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {

            File externalStorageDirectory= Environment.getExternalStorageDirectory();
            final File directory = new File(Environment.getExternalStorageDirectory(), "VedantaDaily");
            // An existing folder is kept with its contents; it is only created when missing.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String path=externalStorageDirectory.getAbsolutePath()+"/VedantaDaily/"+mFileName;
            File outputFile = new File(path);
            // An existing test.mp4 makes createNewFile return false, and the FileOutputStream
            // below then truncates it.
            outputFile.createNewFile();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                while (true) {
                    // Chunks of up to 4096 bytes are copied until read returns -1. For example, a
                    // 9,000-byte body might read 4096, 4096, 808, then -1.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // Any copy error yields false, and the finally block still closes both streams. A
                // failing close lands in the outer catch and also yields false.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    public <T> T createService(
            Class<T> serviceClass, String baseUrl) {

        // Retrofit needs a base URL to build. Only the RxJava call adapter is added, so service
        // methods may return Observable or Call.
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl("http://www.domain.com/")
                        .client(new OkHttpClient.Builder().build())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = builder
                .build();
        return retrofit.create(serviceClass);
    }
}
