/*
 * Downloads one file under a blocking spinner and saves it in a VedantaDaily folder on external
 * storage. download shows the dialog, takes the file name from fileUrl, builds a Retrofit service
 * for baseUrl and queues the request. The callback streams the body to disk, reports through
 * srtInterface with true and the file name or false and an empty string, then dismisses the
 * dialog. mDialog and mFileName hold the current download, so starting another before the first
 * finishes replaces both.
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

public class TextDownloader {
    private static final String TAG = "ContentValues";

    private Context mContext;
    private ProgressDialog mDialog;

    private srtInterface mSrtInterface;
    private String mFileName;

    public TextDownloader(Context context, srtInterface srtInterface){
        this.mContext=context;
        this.mSrtInterface=srtInterface;
    }

    public void download(String baseUrl, final String fileUrl){
        mDialog = new ProgressDialog(mContext);
        mDialog.setIndeterminate(true);
        // the dialog can't be cancelled by the user
        mDialog.setCancelable(false);
        // spinner progress style
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage(mContext.getString(R.string.loading));
        mDialog.show();
        // The name is the second piece of a split on "/". "subs/intro.srt" gives "intro.srt", but
        // "/subs/intro.srt" gives "subs". A fileUrl without any "/" throws here, after the dialog
        // is already showing.
        mFileName=fileUrl.split("/")[1];
        // A new Retrofit instance is built for every download, and fileUrl is resolved against
        // baseUrl the way a relative link would be.
        RetrofitInterface downloadService = createService(RetrofitInterface.class,baseUrl);

        Call<ResponseBody> call = downloadService.downloadFileByUrl(fileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "server contacted and has file");

                    // The copy runs inside the callback, so the file is fully written before the
                    // result is reported and the dialog dismissed.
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
                // Here the dialog is dismissed before reporting, the reverse of the order in
                // onResponse.
                mSrtInterface.onCompleted(false,"");

            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {

            File externalStorageDirectory= Environment.getExternalStorageDirectory();
            final File directory = new File(Environment.getExternalStorageDirectory(), "VedantaDaily");
            // File.delete only removes an empty directory. An empty folder is therefore removed
            // and recreated below, while a folder holding files stays and mkdirs is skipped.
            if (directory.exists())
                directory.delete();
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String path=externalStorageDirectory.getAbsolutePath()+"/VedantaDaily/"+mFileName;
            File outputFile = new File(path);
            // createNewFile just returns false for an existing file; the FileOutputStream below
            // then truncates it, so a repeated download overwrites it.
            outputFile.createNewFile();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                while (true) {
                    // Copies in chunks of up to 4096 bytes until read returns -1. For example, a
                    // 10,000-byte body might read 4096, 4096, 1808, then -1.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                // A read or write error gives false, and the finally block still closes both
                // streams. An error while closing reaches the outer catch and also gives false,
                // even after a completed copy.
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

    /**
     * Only the RxJava call adapter is added, so service methods may return Observable as well as
     * Call. Each call builds its own new OkHttpClient.
     */
    public <T> T createService(
            Class<T> serviceClass, String baseUrl) {

        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(new OkHttpClient.Builder().build())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = builder
                .build();
        return retrofit.create(serviceClass);
    }
}
