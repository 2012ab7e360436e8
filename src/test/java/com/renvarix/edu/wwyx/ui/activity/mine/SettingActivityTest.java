/*
 * Covers the settings screen and the password-recovery flows. The settings test checks the version
 * line, clearing the cache, the mobile-data switch and signing out, both in the app and on the
 * server. The recovery tests go from the forget-password screen through the phone or email screen
 * to the shared Verification screen. The phone path ends by logging in with the new password; the
 * email path stops at a wrong code.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.ui.activity.ForgetPasswordActivity;
import com.renvarix.edu.wwyx.ui.activity.MainActivity;
import com.renvarix.edu.wwyx.ui.activity.PhoneBackActivity;
import com.renvarix.edu.wwyx.ui.activity.EmailBackActivity;
import com.renvarix.edu.wwyx.ui.activity.Verification;

import gateway.GatewayServer;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends TestSupport {

    /**
     * Waits for the masked id number so the mine tab shows its logged-in menu before "设置" is
     * clicked, then starts settings from the recorded intent.
     */
    private static SettingActivity openFromMineTab(MainActivity main) {
        click(main.findViewById(R.id.tv_person));
        waitFor(() -> find(main.findViewById(R.id.main_container), "130102********1234") != null);
        clickText(main.findViewById(R.id.main_container), "设置");
        return start(SettingActivity.class, nextStarted());
    }

    @Test
    public void settingsShowTheVersionClearCacheSwitchDataAndLogOut() throws Exception {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        // The version line on the settings screen depends on the update info, so that info must
        // have loaded before settings opens.
        waitFor(() -> App.getInstance().getUpdateSoftBean() != null);
        SettingActivity settings = openFromMineTab(main);
        assertEquals("已是最新版,版本号1.0.6", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        // A file is created in the cache directory so that clearing can be proven by the file no
        // longer existing.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.layout_clear_cache));
        assertFalse(cached.exists());
        assertEquals("清除成功", toast());
        click(settings.findViewById(R.id.switch_button));
        assertEquals("开启蜂窝数据", toast());
        // Signing out empties the token rather than removing it, returns the mine tab to its login
        // entry, and the server's user/index reply then carries code 100.
        click(settings.findViewById(R.id.signout));
        waitFor(settings::isFinishing);
        assertEquals("", pref("token"));
        waitFor(() -> find(main.findViewById(R.id.main_container), "登录") != null);
        assertTrue(serverPost("user/index", "").contains("\"code\":\"100\""));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget.findViewById(R.id.phone_back));
        PhoneBackActivity phone = start(PhoneBackActivity.class, nextStarted());
        // The second test account is paired with a wrong phone number first, so the mismatch toast
        // is seen before the matching number moves on.
        type(phone, R.id.user_name, "lisi");
        type(phone, R.id.phoneText, "13800000009");
        click(phone.findViewById(R.id.edit_delete));
        waitFor(() -> "用户名与手机号不匹配".equals(toast()));
        type(phone, R.id.phoneText, "13800000002");
        click(phone.findViewById(R.id.edit_delete));
        waitFor(phone::isFinishing);
        // Verification is started from the intent the phone screen recorded before finishing, and
        // its tip names the phone the code went to.
        Verification verification = start(Verification.class, nextStarted());
        assertEquals("验证码已发送至手机13800000002",
                ((TextView) verification.findViewById(R.id.tv_send_tip)).getText().toString());
        type(verification, R.id.et_code, GatewayServer.shared().sentCode("13800000002"));
        type(verification, R.id.et_new_pwd_1, "reset123");
        type(verification, R.id.et_new_pwd_2, "reset124");
        click(verification.findViewById(R.id.tv_submit));
        // The mismatch is caught locally, so it is checked right after the click without waiting.
        assertEquals("您前后两次输入的新密码不一致", toast());
        type(verification, R.id.et_new_pwd_2, "reset123");
        click(verification.findViewById(R.id.tv_submit));
        waitFor(verification::isFinishing);
        // Logging in with the new password and getting uid u2 proves the reset reached the server
        // for that account.
        login("lisi", "reset123");
        assertEquals("u2", pref("uid"));
    }

    @Test
    public void emailWayLeadsToVerificationByEmail() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget.findViewById(R.id.email_back));
        EmailBackActivity email = start(EmailBackActivity.class, nextStarted());
        type(email, R.id.user_name, "lisi");
        type(email, R.id.email, "lisi@example.com");
        click(email.findViewById(R.id.edit_delete));
        waitFor(email::isFinishing);
        Verification verification = start(Verification.class, nextStarted());
        assertEquals("验证码已发送至邮箱lisi@example.com",
                ((TextView) verification.findViewById(R.id.tv_send_tip)).getText().toString());
        type(verification, R.id.et_code, "000000");
        type(verification, R.id.et_new_pwd_1, "reset123");
        type(verification, R.id.et_new_pwd_2, "reset123");
        click(verification.findViewById(R.id.tv_submit));
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the submit button visible, so the user can correct the code and
        // retry.
        assertEquals(View.VISIBLE, verification.findViewById(R.id.tv_submit).getVisibility());
    }
}
