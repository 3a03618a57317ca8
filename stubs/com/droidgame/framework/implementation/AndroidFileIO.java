/*
 * Stand-in for the Android side of the com.droidgame.framework game framework, which no
 * registry serves. Written from this project's calls to it.
 */
package com.droidgame.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.droidgame.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;

/** Reads the app's assets and keeps settings in its default SharedPreferences. */
public class AndroidFileIO implements FileIO {
    private final Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    @Override
    public SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public AssetManager getAssets() {
        return context.getAssets();
    }
}
