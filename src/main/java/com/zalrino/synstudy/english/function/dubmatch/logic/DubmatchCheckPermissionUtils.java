/*
 * Answers one yes-or-no question through a single shared instance: whether RECORD_AUDIO is granted
 * to the app right now. It only checks and never asks the user for the permission.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether the app may record (the dubbing page asks before it records a line).
 */
public class DubmatchCheckPermissionUtils {

    private static final DubmatchCheckPermissionUtils INSTANCE = new DubmatchCheckPermissionUtils();

    /**
     * Returns the same stateless object on every call; it is built when the class loads.
     */
    public static DubmatchCheckPermissionUtils getinstance() {
        return INSTANCE;
    }

    /**
     * The answer holds only at the moment of the call, so the check belongs just before each
     * recording.
     */
    public boolean isHasAudioRecordingPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
