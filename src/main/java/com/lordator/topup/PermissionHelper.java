/*
 * Checks runtime permissions and, when any is missing, requests the whole given set, returning
 * whether all were already granted. A false result means a request was started and its outcome
 * arrives later in the permission result callback. requestPermissions uses request code 300.
 */
package com.lordator.topup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public class PermissionHelper {
    public static final String[] CONTACT_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    private static boolean requestPermissionsOrCheck(Activity activity, Fragment fragment, String[] permissions, int requestCode) {
        // The fragment's activity is used as the context only when no activity is given.
        Context context = (activity != null ? activity : fragment.getActivity());
        boolean hasPermissions = hasPermissions(context, permissions);

        if(!hasPermissions) {
            if(activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else {
                fragment.requestPermissions(permissions, requestCode);
            }
        }

        return hasPermissions;
    }

    public static boolean requestPermissions(Activity activity, String[] permissions) {
        return requestPermissionsWithCode(activity, permissions, 300);
    }

    private static boolean requestPermissionsWithCode(Activity activity, String[] permissions, int requestCode) {
        return requestPermissionsOrCheck(activity, null, permissions, requestCode);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean result = true;

        for(String permission : permissions) {
            // The non-short-circuit &= checks every permission; an empty array leaves the result
            // true.
            result &= (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }
}
