/*
 * Declares four lifecycle hooks, for create, resume, pause and destroy, that every presenter
 * implementation must supply.
 */
package com.bradatia.vedantadaily.base;

public interface Presenter {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();
}
