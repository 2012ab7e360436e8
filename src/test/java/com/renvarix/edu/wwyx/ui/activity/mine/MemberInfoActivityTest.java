/*
 * Checks that profile edits made from the member-info screen reach both the cached userInfo
 * preference and the server. It also checks that the company address is picked through two chained
 * picker screens and that a certificate photo from the album or the camera is uploaded. The
 * helpers find the showing alert dialog, its text field and a list choice, so edits go through the
 * same dialogs a user sees. The photo tests grant permissions first and then feed a result intent
 * back to the screen as the picker or camera would.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberInfoActivityTest extends TestSupport {
    private MemberInfoActivity info;

    /** Logs in and opens the profile from the mine tab, as the user does. */
    @Before
    public void openFromMineTab() {
        MainActivity main = mineTab();
        clickText(main.findViewById(R.id.main_container), "130102********1234");
        info = start(MemberInfoActivity.class, nextStarted());
    }

    private String shown(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** The alert dialog on show, or null. */
    private static AlertDialog dialog() {
        // Dialogs dismissed earlier are still recorded by Robolectric, so only one that is still
        // showing counts; returning null lets callers wait for a dialog to appear.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Searches depth-first and returns the first EditText met, so the test can type into a dialog
     * without knowing its layout; a leaf that is not an EditText yields null.
     */
    private static EditText editText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Compares each adapter item with the given string by equals and clicks the child at the same
     * position, which lines up while the list is unscrolled; an AssertionError names the choice
     * when it is not offered.
     */
    private static void choose(String item) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void fieldsAreSavedOnTheServerAndCached() throws Exception {
        // The six profile fields are joined with spaces so one assertion checks the whole profile
        // the server first returned.
        assertEquals("张三 130102199001011234 男 本科 中级 石家庄市第一中学", shown(R.id.tv_real_name) + " "
                + shown(R.id.tv_id) + " " + shown(R.id.sex) + " " + shown(R.id.educational_status) + " "
                + shown(R.id.job_title) + " " + shown(R.id.company_name));
        click(info.findViewById(R.id.relayout_name));
        // The name dialog's text is replaced and confirmed with the positive button.
        editText(dialog().getWindow().getDecorView()).setText("张三丰");
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "张三丰".equals(shown(R.id.tv_real_name)));
        click(info.findViewById(R.id.relayout_sex));
        choose("女");
        waitFor(() -> "女".equals(shown(R.id.sex)));
        click(info.findViewById(R.id.relayout_job_title));
        // Unlike the sex dialog, the job-title dialog is awaited before use, and it must offer
        // exactly four titles.
        waitFor(() -> dialog() != null);
        assertEquals(4, dialog().getListView().getCount());
        choose("副高级");
        waitFor(() -> "副高级".equals(shown(R.id.job_title)));
        // The cache is checked here and the server below; the server stores the chosen "女" as sex
        // code "01".
        assertTrue(pref("userInfo").contains("\"realname\":\"张三丰\""));
        String server = serverPost("user/index", "");
        assertTrue(server, server.contains("\"realname\":\"张三丰\"") && server.contains("\"sex\":\"01\"")
                && server.contains("\"jobtitle\":\"副高级\""));
    }

    @Test
    public void companyAddressIsPickedCityThenDistrict() {
        // Each picker level is its own activity instance started from the previous one, and
        // choosing a district must finish both before the address row shows city and district.
        click(info.findViewById(R.id.ll_corporation_address));
        ProviceCityDistrictActivity cities = start(ProviceCityDistrictActivity.class, nextStarted());
        waitFor(() -> texts(cities.findViewById(R.id.rcv_items)).equals("石家庄市\n唐山市\n"));
        clickText(cities.findViewById(R.id.rcv_items), "唐山市");
        ProviceCityDistrictActivity districts = start(ProviceCityDistrictActivity.class, nextStarted());
        waitFor(() -> texts(districts.findViewById(R.id.rcv_items)).equals("路南区\n路北区\n"));
        clickText(districts.findViewById(R.id.rcv_items), "路北区");
        assertTrue(cities.isFinishing() && districts.isFinishing());
        waitFor(() -> "唐山市 路北区".equals(shown(R.id.tv_corporation_address)));
    }

    @Test
    public void certificatePhotoFromTheAlbumIsUploaded() throws Exception {
        // Both storage permissions are granted first, so tapping the album option starts the
        // picker intent that the test then answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.riv_card_photo));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small temporary .jpg file stands in for the album choice, and its file Uri is returned
        // as the picker's data.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload counts as done only once the cached userInfo holds the server's /upload/photo
        // path, and the server's own profile is then checked for the same path in cardphoto.
        waitFor(() -> pref("userInfo").contains("/upload/photo"));
        assertTrue(serverPost("user/index", "").contains("\"cardphoto\":\"/upload/photo"));
    }

    @Test
    public void certificatePhotoFromTheCameraIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info.findViewById(R.id.riv_card_photo));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // ACTION_IMAGE_CAPTURE results carry a bitmap in the "data" extra, so a 4x4 bitmap is
        // returned that way.
        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        waitFor(() -> pref("userInfo").contains("/upload/photo"));
    }
}
