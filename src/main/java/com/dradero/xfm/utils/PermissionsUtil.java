package com.dradero.xfm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. A check that finds the permission missing asks for it and returns
 * false; the user repeats the action after granting.
 */
public class PermissionsUtil {

    private static final int REQUEST_STORAGE = 0x301;
    private static final int REQUEST_CAMERA = 0x302;

    private static PermissionsUtil instance;

    public static synchronized PermissionsUtil getInstance() {
        if (instance == null) {
            instance = new PermissionsUtil();
        }
        return instance;
    }

    private boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * From API 29 the app saves through MediaStore and its own folders, which need no permission,
     * so this is true there.
     */
    public boolean getWRITE_EXTERNAL_STORAGE(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE);
    }

    public boolean getPERMISSIONS_CAMERA(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    /**
     * Opens this app's page in the system settings, where permissions are granted by hand.
     */
    public void openLocalPermissionsActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
