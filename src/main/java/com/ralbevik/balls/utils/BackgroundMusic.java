package com.ralbevik.balls.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one asset at a time with MediaPlayer; a new play stops the one before.
 */
public class BackgroundMusic {

    private static final String TAG = BackgroundMusic.class.getSimpleName();
    private static BackgroundMusic sInstance;

    private final Context mContext;
    private MediaPlayer mMediaPlayer;

    private BackgroundMusic(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BackgroundMusic getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BackgroundMusic(context);
        }
        return sInstance;
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // Kept before it is set up, so that one that failed is released by the next play too.
        mMediaPlayer = new MediaPlayer();
        try (AssetFileDescriptor afd = mContext.getAssets().openFd(path)) {
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mMediaPlayer.setLooping(isLoop);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            Log.e(TAG, "playBackgroundMusic " + path + ": " + e.getMessage());
        }
    }
}
