/*
 * Exercises the account-security screens reached from the logged-in mine tab: binding a phone,
 * binding an email and changing the password. Each test starts a sub-screen from the intent the
 * security screen recorded. It first submits the contact and login password, then the code the
 * gateway says it sent, and checks the security screen's own row. The password test ends by
 * logging in against the server directly, to learn which password the server now accepts.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.ui.activity.MainActivity;

import gateway.GatewayServer;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountSecurityTest extends TestSupport {
    private AccountSecurityActivity security;

    /** Logs in and opens account security from the mine tab, as the user does. */
    @Before
    public void openFromMineTab() {
        MainActivity main = mineTab();
        clickText(main.findViewById(R.id.main_container), "账户安全");
        security = start(AccountSecurityActivity.class, nextStarted());
    }

    private String shown(int id) {
        return ((TextView) security.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneIsBoundWithTheCodeSentToIt() {
        // The phone row starts as unbound, so the final check proves the binding changed it.
        assertEquals("未绑定", shown(R.id.tv_phone));
        click(security.findViewById(R.id.ll_phone));
        PhoneSecurityActivity phone = start(PhoneSecurityActivity.class, nextStarted());
        type(phone, R.id.et_content, "13912345678");
        type(phone, R.id.et_pwd, "abc123");
        click(phone.findViewById(R.id.tv_next));
        waitFor(() -> phone.findViewById(R.id.ll_step_two).isShown());
        assertEquals("验证码已发送至手机13912345678", ((TextView) phone.findViewById(R.id.tv_tip)).getText().toString());
        // A wrong code is tried first, so the server's code check is shown to fail before the real
        // sent code is typed.
        type(phone, R.id.et_capcha, "000000");
        click(phone.findViewById(R.id.tv_next));
        waitFor(() -> "验证码错误".equals(toast()));
        type(phone, R.id.et_capcha, GatewayServer.shared().sentCode("13912345678"));
        click(phone.findViewById(R.id.tv_next));
        // The next button disappears once the second step succeeds, which marks the binding as
        // finished.
        waitFor(() -> phone.findViewById(R.id.tv_next).getVisibility() == View.GONE);
        assertEquals("13912345678", shown(R.id.tv_phone));
    }

    @Test
    public void emailIsBoundWithTheCodeSentToIt() {
        click(security.findViewById(R.id.ll_email));
        EmailSecurityActivity email = start(EmailSecurityActivity.class, nextStarted());
        type(email, R.id.et_content, "zhangsan@school.cn");
        // A wrong login password is rejected at the first step, before any code is sent or step
        // two is shown.
        type(email, R.id.et_pwd, "wrong1");
        click(email.findViewById(R.id.tv_next));
        waitFor(() -> "登录密码不正确".equals(toast()));
        type(email, R.id.et_pwd, "abc123");
        click(email.findViewById(R.id.tv_next));
        waitFor(() -> email.findViewById(R.id.ll_step_two).isShown());
        type(email, R.id.et_capcha, GatewayServer.shared().sentCode("zhangsan@school.cn"));
        click(email.findViewById(R.id.tv_next));
        waitFor(() -> "zhangsan@school.cn".equals(shown(R.id.tv_email)));
    }

    @Test
    public void passwordChangeChecksEachFieldThenReplacesThePassword() throws Exception {
        click(security.findViewById(R.id.ll_modify_pwd));
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, nextStarted());
        // Each row holds old, new and repeated password plus the expected toast, ordered so each
        // check is reached in turn: "abcdefg" has seven letters and no digit and fails the format
        // rule, "new457" differs from "new456", and only the last row reaches the server.
        String[][] mistakes = {
                {"", "", "", "请输入旧密码"},
                {"abc123", "", "", "请输入要设置的新密码"},
                {"abc123", "abcdefg", "", "新密码需是6-12位，数字和字母的组合"},
                {"abc123", "new456", "", "请重复输入要设置的新密码"},
                {"abc123", "new456", "new457", "您前后两次输入的新密码不一致"},
                {"wrong1", "new456", "new456", "登录密码不正确"}};
        for (String[] mistake : mistakes) {
            type(modify, R.id.et_old_pwd, mistake[0]);
            type(modify, R.id.et_new_pwd_1, mistake[1]);
            type(modify, R.id.et_new_pwd_2, mistake[2]);
            click(modify.findViewById(R.id.tv_confirm));
            waitFor(() -> mistake[3].equals(toast()));
        }
        // Only the old password is retyped, because both new fields still hold "new456" from the
        // last row.
        type(modify, R.id.et_old_pwd, "abc123");
        click(modify.findViewById(R.id.tv_confirm));
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", toast());
        // After the change the server answers the old password with UL1E03 and the new one with
        // code 000.
        assertTrue(serverLogin("abc123").contains("UL1E03"));
        assertTrue(serverLogin("new456").contains("\"code\":\"000\""));
    }

    /**
     * Logs in with mid 'other', a device id apart from the app's, and returns the raw reply for
     * the callers to search.
     */
    private static String serverLogin(String password) throws Exception {
        return serverPost("rest/auth", "{account:'" + ZHANG_SAN + "', password:'" + password + "', mid:'other'}");
    }
}
