/*
 * Receives a download's result: true with the saved file name, or false with an empty string.
 */
package com.bradatia.vedantadaily.service;

public interface srtInterface {
     void onCompleted(boolean status,String fileName);
}
