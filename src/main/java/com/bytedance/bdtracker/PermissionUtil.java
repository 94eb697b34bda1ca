package com.bytedance.bdtracker;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a permission through a fragment of the activity.
 */
public class PermissionUtil {
    private static final int REQUEST_CODE = 1;

    /**
     * callback (may be null) runs once the player has answered, granted or not, or at once when the
     * permission is granted already.
     */
    public static void requestPermission(FragmentActivity activity, String permission, Runnable callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    /**
     * A fragment without a view that waits for the answer to one request, then leaves.
     */
    public static class PermissionFragment extends Fragment {
        Runnable callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.run();
            }
        }
    }
}
