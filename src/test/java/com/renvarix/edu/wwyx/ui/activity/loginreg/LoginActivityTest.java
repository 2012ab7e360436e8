/*
 * Drives the login screen through its main paths: entry from the mine tab, empty fields, three
 * wrong passwords that bring up a captcha, the password eye, the reset link, and a second login
 * elsewhere that clears the stored session. Each attempt goes through submit, and the test then
 * checks toasts, field errors, stored preferences and the next started intent. Outcomes that
 * depend on the gateway are awaited with waitFor. Purely local checks, such as field errors and
 * the eye toggle, are asserted right after the click.
 */
package com.renvarix.edu.wwyx.ui.activity.loginreg;

import android.support.design.widget.TextInputLayout;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.ui.activity.ForgetPasswordActivity;
import com.renvarix.edu.wwyx.ui.activity.MainActivity;
import com.renvarix.edu.wwyx.ui.activity.PublicNeedsActivity;

import gateway.GatewayServer;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends TestSupport {

    /**
     * Every attempt types both fields and presses the button the way a user would; passing an
     * empty string leaves that field blank, which is how the validation tests reach their errors.
     */
    private static void submit(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.cet_pwd, password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void loginFromMineTabStoresUserAndRefreshesTheTabs() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_person));
        waitFor(() -> find(main.findViewById(R.id.main_container), "登录") != null);
        clickText(main.findViewById(R.id.main_container), "登录");
        // Clicking only records the login intent, so the test starts LoginActivity itself and
        // later expects the main activity that started it to refresh its tabs.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class);
        // A wrong password comes first so the failure toast is proven before the correct password
        // succeeds.
        submit(login, ZHANG_SAN, "wrong1");
        waitFor(() -> "密码不正确,请重新输入".equals(toast()));
        submit(login, ZHANG_SAN, "abc123");
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("u1", pref("uid"));
        assertEquals(ZHANG_SAN, pref("account"));
        // The masked id number appears only once the mine tab is rebuilt with the stored user.
        waitFor(() -> find(main.findViewById(R.id.main_container), "130102********1234") != null);
    }

    @Test
    public void emptyFieldsAreRefusedAndCaptchaIsAskedAfterThreeFailures() {
        LoginActivity login = start(LoginActivity.class);
        submit(login, "", "abc123");
        assertEquals("身份证号不能为空", ((TextInputLayout) login.findViewById(R.id.til_account)).getError());
        submit(login, ZHANG_SAN, "");
        assertEquals("密码不能为空", ((TextInputLayout) login.findViewById(R.id.til_pwd)).getError());
        // Before the next attempt is sent, each round waits until the button is disabled or a
        // toast has appeared, and the pause keeps the three failures apart, so the third one
        // brings up the captcha row.
        for (int i = 1; i <= 3; i++) {
            submit(login, ZHANG_SAN, "wrong" + i);
            waitFor(() -> !login.findViewById(R.id.btn_login).isEnabled() || toast() != null);
            pause(200);
        }
        waitFor(() -> login.findViewById(R.id.ll_captcha).getVisibility() == View.VISIBLE);
        waitFor(() -> ((ImageView) login.findViewById(R.id.iv_captcha)).getDrawable() != null);
        // With the captcha row shown, a correct password alone is refused locally until a code is
        // typed, which is why no wait is needed before the toast check.
        submit(login, ZHANG_SAN, "abc123");
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_capcha, "0000");
        submit(login, ZHANG_SAN, "abc123");
        waitFor(() -> "验证码错误".equals(toast()));
        // The gateway issues the captcha for the device id kept in preferences, so the expected
        // code is looked up under that same id.
        String mid = pref("deviceId");
        waitFor(() -> GatewayServer.shared().captcha(mid) != null);
        type(login, R.id.et_capcha, GatewayServer.shared().captcha(mid));
        submit(login, ZHANG_SAN, "abc123");
        waitFor(login::isFinishing);
        assertNotNull(pref("token"));
    }

    @Test
    public void eyeShowsThenHidesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.cet_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.iv_eye));
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        click(login.findViewById(R.id.iv_eye));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void resetPasswordLinkOpensForgetPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_reset_pwd));
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInElsewhereClearsTheStoredUser() throws Exception {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        // Posting straight to rest/auth with mid 'pc' logs the same account in from a second
        // client, so the app's own session is replaced on the server.
        new OkHttpClient().newCall(new Request.Builder().url(GatewayServer.shared().host() + "/rest/auth")
                .post(new FormBody.Builder().add("body", "{account:'" + ZHANG_SAN + "', password:'abc123', mid:'pc'}")
                        .build()).build()).execute().close();
        // The request this screen makes is what reports the takeover; the token is then emptied
        // and the mine tab falls back to its login entry.
        start(PublicNeedsActivity.class);
        waitFor(() -> "您的账号在其它端口登录,请重新登录".equals(toast()));
        waitFor(() -> pref("token").isEmpty());
        waitFor(() -> find(main.findViewById(R.id.main_container), "登录") != null);
    }
}
