/*
 * Keeps one shared instance that rate-limits clicks: isClickable accepts the first call, and after
 * that any call made at least the given number of milliseconds after the last accepted one.
 */
package com.bradatia.vedantadaily.common;

import android.os.SystemClock;

public class ClickManager {
    private long taskClickTime = 0;

    public volatile static ClickManager mInstance = null;

    public static ClickManager getInstance() {
        if(mInstance==null){
            synchronized (ClickManager.class){
                if(mInstance==null){
                    mInstance = new ClickManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isClickable(int time){
        if (taskClickTime==0){
            taskClickTime = SystemClock.elapsedRealtime();
            return true;
        }else if (SystemClock.elapsedRealtime()-taskClickTime >=time){
            taskClickTime = SystemClock.elapsedRealtime();
            return true;
        }else {
            return false;
        }
    }

}
