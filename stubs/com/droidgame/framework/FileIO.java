/*
 * Stand-in for the com.droidgame.framework game framework, which no registry serves.
 * Written from this project's calls to it, with only the members that the game uses.
 */
package com.droidgame.framework;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public interface FileIO {
    InputStream readAsset(String fileName) throws IOException;

    SharedPreferences getSharedPref();

    AssetManager getAssets();
}
