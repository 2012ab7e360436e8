package com.torvetec.common.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity and calls back once all are granted, at
 * once when they already are. The answer comes to a headless fragment, so the host activity needs
 * no onRequestPermissionsResult of its own. When any is refused, title and tip explain why it is
 * needed.
 */
public class PermissionPresenter {
    private static final String FRAGMENT_TAG = "PermissionPresenter";
    private final Activity mActivity;
    private final String mTitle;
    private final String mTip;
    private OnRequestPermissionCallback mCallback;

    public PermissionPresenter(Activity activity, String title, String tip) {
        mActivity = activity;
        mTitle = title;
        mTip = tip;
    }

    public void setonRequestPermissionCallback(OnRequestPermissionCallback callback) {
        mCallback = callback;
    }

    public void requestPermission(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.presenter = this;
        fragment.permissions = missing.toArray(new String[0]);
        mActivity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    private void onGranted() {
        if (mCallback != null) {
            mCallback.onRequestPermissionOk();
        }
    }

    private void onResult(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(mActivity).setTitle(mTitle).setMessage(mTip)
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            }
        }
        onGranted();
    }

    public interface OnRequestPermissionCallback {
        void onRequestPermissionOk();
    }

    /**
     * Sends the request and takes the answer, then removes itself. The answer comes while the
     * request's screen still pauses the host, so it is handed on once the host has resumed: a
     * callback that starts work must not have it undone by the host's own onResume.
     */
    public static class RequestFragment extends Fragment {
        PermissionPresenter presenter;
        String[] permissions;
        int[] grantResults;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (presenter == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            this.grantResults = grantResults;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (grantResults != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                presenter.onResult(grantResults);
            }
        }
    }
}
