package com.ralvotia.marshmallow;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

/**
 * The storage permission for the screens that read or write photos. checkStorage goes on at once
 * when the permission is held; otherwise it asks, through a fragment of its own that gets the
 * answer, and goes on once it is granted.
 */
public class MyMarshmallow {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String appName = "";

    public interface OnPermissionRequestListener {
        void onPermissionAvailable();
    }

    public static void initialize(Activity activity, String name) {
        appName = name;
    }

    public static void checkStorage(Activity activity, OnPermissionRequestListener listener) {
        if (Build.VERSION.SDK_INT < 23 || held(activity)) {
            listener.onPermissionAvailable();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "storage_permission").commitAllowingStateLoss();
    }

    private static boolean held(Activity activity) {
        for (String permission : STORAGE) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the storage permission once it is added, and hands on the answer. */
    public static class PermissionFragment extends Fragment {
        OnPermissionRequestListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(STORAGE, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (held(activity)) {
                listener.onPermissionAvailable();
            } else {
                Toast.makeText(activity, appName + " needs the storage permission for your photos", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
