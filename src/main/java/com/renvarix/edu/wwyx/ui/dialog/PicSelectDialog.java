/*
 * Offers three choices for getting a picture: album, camera or cancel. Album and camera each
 * create a PermissionPresenter on the hosting Activity, and only run their action after the
 * permissions are granted. The album action starts a system content picker for JPEG images, so its
 * result goes to the Activity's onActivityResult, not to this dialog. The camera action only
 * reports type 1 to OnUploadTypeCallback and leaves the capture to the host. Only cancel dismisses
 * the dialog.
 */
package com.renvarix.edu.wwyx.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.torvetec.common.presenter.PermissionPresenter;

@SuppressWarnings("unused")
public class PicSelectDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "TestExittingDialog";

    private TextView tv_album, tv_camera, tv_cancel;

    private OnUploadTypeCallback mCallback;
    /**
     * Default theme used by the one-argument constructor; it is static, so every instance built
     * that way shares it.
     */
    private static int mTheme = R.style.CameraAndAlbulmDialog;

    private Context mContext;

    public PicSelectDialog(Context context) {
        super(context, mTheme);
        mContext = context;
    }

    public PicSelectDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pic_select);

        // These lookups work only because setContentView has already run just above.
        tv_album = findViewById(R.id.tv_pic_select_album);
        tv_camera = findViewById(R.id.tv_pic_select_camera);
        tv_cancel = findViewById(R.id.tv_pic_select_cancel);

        tv_album.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pic_select_album://从相册获取
                //申请读取和写入内存卡权限
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The context is cast to Activity, so this dialog must be built with an Activity,
                // or a ClassCastException occurs on tap.
                PermissionPresenter storagePresenter = new PermissionPresenter((Activity) mContext, mContext.getString(R.string.storage_permission_title)
                        , mContext.getString(R.string.storage_permission_tip));
                // The grant callback is registered before requestPermission so it is in place when
                // permission is granted.
                storagePresenter.setonRequestPermissionCallback(() -> {
                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Limits the picker to JPEG files; request code 0 is what the Activity will
                    // see for this result.
                    pickIntent.setType("image/jpeg");
                    ((Activity) mContext).startActivityForResult(pickIntent, 0);
                });
                storagePresenter.requestPermission(permissions);
                break;
            case R.id.tv_pic_select_camera://拍照
                //申请拍照权限
                String[] permissionsCamera = {Manifest.permission.CAMERA};
                PermissionPresenter cameraPresenter = new PermissionPresenter((Activity) mContext, mContext.getString(R.string.storage_camera_permission_title)
                        , mContext.getString(R.string.storage_camera_permission_tip));
                // Sends type 1 to the host only after the camera permission is granted, and
                // nothing is sent if no callback is set.
                cameraPresenter.setonRequestPermissionCallback(() -> {
                    if (mCallback != null) {
                        mCallback.onUploadTypeChoosed(1);
                    }
                });
                cameraPresenter.requestPermission(permissionsCamera);
                break;
            case R.id.tv_pic_select_cancel://取消
                this.dismiss();
                break;

        }
    }

    public void setOnUploadTypeCallback(OnUploadTypeCallback callback) {
        this.mCallback = callback;
    }

    private final int CODE_PERMISSION_CAMEAR_SD = 0;
    private final int CODE_PERMISSION_SD = 1;
    private Uri tempUri;

    public interface OnUploadTypeCallback {
        /**
         * Receives the chosen upload type; the only value sent in this dialog is 1, for camera.
         */
        void onUploadTypeChoosed(int type);
    }
}
