/*
 * Robolectric tests of the home screen against the GatewayServer. They cover tab switching and the
 * back key, the update check and its download, recreation, the plan cards, the my-plans tab and
 * the way the mine tab leads to login. Each test builds its own MainActivity with TestSupport
 * helpers, and the server is reset before each test. The two private helpers read whichever tab
 * view is visible at the moment.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.download.SystemParams;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;

import gateway.GatewayServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends TestSupport {

    /**
     * The first line of the texts under the tab container serves as the shown tab's heading; empty
     * texts split to [""], so the heading is "" then.
     */
    private static String title(MainActivity main) {
        return texts(main.findViewById(R.id.main_container)).split("\n")[0];
    }

    /**
     * The first VISIBLE child of the container, which is the tab view now showing; null when no
     * child is visible.
     */
    private static View shown(MainActivity main) {
        View container = main.findViewById(R.id.main_container);
        for (int i = 0; i < ((android.view.ViewGroup) container).getChildCount(); i++) {
            if (((android.view.ViewGroup) container).getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((android.view.ViewGroup) container).getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndFirstBackPressOnlyWarns() {
        MainActivity main = start(MainActivity.class);
        assertEquals("培训计划", title(main));
        assertTrue(main.findViewById(R.id.ll_plan).isSelected());
        // performClick without idling the looper; waitFor then runs the looper until the study
        // tab's heading appears.
        main.findViewById(R.id.ll_study).performClick();
        waitFor(() -> "我的计划".equals(texts(shown(main)).split("\n")[0]));
        assertTrue(main.findViewById(R.id.ll_study).isSelected());
        assertFalse(main.findViewById(R.id.ll_plan).isSelected());
        main.findViewById(R.id.tv_person).performClick();
        waitFor(() -> texts(shown(main)).startsWith("登录\n我的订单\n账户安全\n设置"));
        // The key goes straight to onKeyDown, not through the window, and only the toast and an
        // unfinished activity are checked.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updateDialogOnlyForNewerVersionAndItsPackageIsDownloaded() throws Exception {
        start(MainActivity.class);
        // The first start fetches the version; before publishVersion the server's version brings
        // up no dialog.
        waitFor(() -> App.getInstance().getUpdateSoftBean() != null);
        assertNull(ShadowDialog.getLatestDialog());
        // Once 1.0.7 is published, the next home start is expected to show the update dialog with
        // that number.
        GatewayServer.shared().publishVersion("1.0.7");
        start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本号:1.0.7", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        // The device's download manager, which 立即更新 hands the package's address.
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // Registers a package with that name, so the download provider can be found as installed
        // when the positive button is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(provider);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is read from SystemParams; the request's URI is then fetched over HTTP
        // to check that the server serves an APK there.
        Uri apk = shadowOf(shadowOf(downloads).getRequest(SystemParams.getInstance().getLong("downloadId"))).getUri();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apk.toString()).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("application/vnd.android.package-archive", response.header("Content-Type"));
        }
    }

    @Test
    public void homeClosedBeforeTheVersionAnswerOffersNoUpdate() {
        GatewayServer server = GatewayServer.shared();
        server.publishVersion("1.0.7");
        // setup and destroy both run inside the block, so the version request is left without an
        // answer while the activity exists.
        synchronized (server) { // the server answers once the home screen is gone
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
        }
        // 500 ms lets the late answer arrive and be posted; a dialog shown after destroy would
        // fail the assertNull.
        pause(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedHomeHoldsOneFragmentATabAndShowsThePlans() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Switching to the mine tab before recreate checks that the restored activity comes back
        // on the plan tab.
        home.get().findViewById(R.id.tv_person).performClick();
        home.recreate();
        MainActivity main = home.get();
        int tabs = 0;
        // Counts fragments placed in main_container; one kept from the saved state plus one added
        // again in onCreate would make 2.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tabs += fragment.getId() == R.id.main_container ? 1 : 0;
        }
        assertEquals(1, tabs);
        assertEquals("培训计划", title(main));
    }

    @Test
    public void plansShowActionByStatusAndMyPlansNeedLogin() {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        // Waits for the 2018 card; each card is then matched as a whole block of lines, from title
        // and fee to description and buttons.
        waitFor(() -> texts(shown(main)).contains("2018年度继续教育"));
        String cards = texts(shown(main));
        assertTrue(cards, cards.contains("2019年度公需科目培训\n培训费用：￥200.00\n面向全省专业技术人员的年度公需科目学习，合格后颁发学时证书。\n培训详情\n进行缴费"));
        assertTrue(cards, cards.contains("2019年度专业科目培训\n培训费用：￥300.00\n中小学教师专业能力提升课程。\n培训详情\n进入学习"));
        assertTrue(cards, cards.contains("2018年度继续教育\n培训费用：￥150.00\n2018年度继续教育学习，已结业。\n查看证书\n进入学习"));
        main.findViewById(R.id.ll_study).performClick();
        // My plans list only the user's own plans: the 2018 plan is there and the 2019 public plan
        // is not.
        waitFor(() -> texts(shown(main)).startsWith("我的计划") && texts(shown(main)).contains("2018年度继续教育"));
        assertFalse(texts(shown(main)).contains("2019年度公需科目培训"));
    }

    @Test
    public void myPlansLoggedOutShowLoginThenEmptyForNewUser() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_study).performClick();
        // Logged out, the tab shows a login prompt whose ll_login starts LoginActivity;
        // nextStarted reads that intent without running the screen.
        waitFor(() -> texts(shown(main)).contains("登录后查看我的计划"));
        main.findViewById(R.id.ll_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // login drives a separate login screen; after that, an account with no plans makes the tab
        // show the empty-data text.
        login("zhaoliu", "zhao6789");
        waitFor(() -> texts(shown(main)).contains("暂无数据"));
    }

    @Test
    public void mineTabRowsLeadToLoginThenShowMaskedCardNumber() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_person).performClick();
        waitFor(() -> find(shown(main), "我的订单") != null);
        // clickText climbs from the row's text to the nearest ancestor that has a click listener.
        clickText(shown(main), "我的订单");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login(ZHANG_SAN, "abc123");
        // After login the mine tab shows the masked card number, which proves that it has loaded
        // the profile.
        waitFor(() -> find(shown(main), "130102********1234") != null);
    }
}
