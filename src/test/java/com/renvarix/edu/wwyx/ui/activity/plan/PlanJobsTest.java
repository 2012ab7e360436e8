/*
 * Covers the training-plan flows on the main screen: plan detail, paying for a plan in the
 * cashier, a cancelled order, refreshing after the session ended, polling a pending order,
 * choosing courses within the required hours, the study list and certificates. A plan card is
 * found through the view showing its title, whose parent is taken as the card. Payment state is
 * shared through the "orderPay" preference. It holds newOrderPlaced true with newOrderId once an
 * order is placed, and {"newOrderPlaced":false} after a paid result. GatewayServer.markPaid
 * settles an order on the server side.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayActivity;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.renvarix.edu.wwyx.QueryNewOrderStatusService;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.bean.plan.PlanDigest;
import com.renvarix.edu.wwyx.ui.activity.MainActivity;
import com.renvarix.edu.wwyx.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.wwyx.ui.activity.course.ExamRoomActivity;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.ui.activity.mine.MemberInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import gateway.GatewayServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlanJobsTest extends TestSupport {

    /**
     * All plan cards are searched for inside the main container, whichever tab is showing.
     */
    private static View plans(MainActivity main) {
        return main.findViewById(R.id.main_container);
    }

    /** Taps a text of the plan card named plan, once the card shows it. */
    private static void tapOnCard(MainActivity main, String plan, String text) {
        // The card is looked up afresh on every check and again for the click, so a card replaced
        // while the list loads is still found.
        waitFor(() -> card(main, plan) != null && find(card(main, plan), text) != null);
        clickText(card(main, plan), text);
    }

    /**
     * Returns the parent of the view that shows the plan name, or null while the name is not
     * shown, which lets waitFor keep trying.
     */
    private static View card(MainActivity main, String plan) {
        View name = find(plans(main), plan);
        return name == null ? null : (View) name.getParent();
    }

    @Test
    public void planDetailShowsFeeCreditsAndCoursesThatOpenTheirDetails() {
        MainActivity main = start(MainActivity.class);
        tapOnCard(main, "2019年度公需科目培训", "培训详情");
        PlanDetailActivity detail = start(PlanDetailActivity.class, nextStarted());
        waitFor(() -> texts(detail.findViewById(R.id.rcv_items)).contains("心理健康与压力管理"));
        String shown = texts(detail.findViewById(R.id.msv));
        // The required hours add up as 4.0 compulsory plus 2.0 elective, giving the total of 6.0
        // shown after the fee.
        assertTrue(shown, shown.startsWith("2019年度公需科目培训\n培训费用：￥200.00\n学时要求：合计6.0　必修4.0　选修2.0\n"));
        assertTrue(shown, shown.contains("新时代中国特色社会主义思想概论\n主讲：王建国\n学时：2.0"));
        clickText(detail.findViewById(R.id.rcv_items), "职业道德与法律法规");
        Intent course = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // A course row opens course details with that course's id in the courseId extra.
        assertEquals("c2", course.getStringExtra("courseId"));
    }

    /** Chooses Alipay in the cashier and grants the permissions it asks for first. */
    private static void payByAlipay(ActivityController<CashActivity> cash) {
        clickText(cash.get().findViewById(R.id.rcv_pay_channels), "支付宝支付");
        // The permission screen pauses the cashier, which resumes once they are granted.
        Intent ask = shadowOf(cash.get()).getNextStartedActivityForResult().intent;
        // The permission names are read from the request intent, so whatever the cashier asks for
        // is granted.
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        cash.pause();
        // new int[asked.length] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // asked permission is reported as granted.
        shadowOf(cash.get()).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked).putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
        cash.resume();
    }

    @Test
    public void orderIsPlacedAndTheUnpaidPaymentShowsFailureUntilPaid() {
        login("zhaoliu", "zhao6789");
        MainActivity main = start(MainActivity.class);
        tapOnCard(main, "2019年度公需科目培训", "进行缴费");
        // A controller is used instead of start so the test can pause and resume the cashier
        // itself, because the payment result is checked on resume.
        ActivityController<CashActivity> cash = Robolectric.buildActivity(CashActivity.class, nextStarted()).setup();
        View infos = cash.get().findViewById(R.id.rcv_infos);
        waitFor(() -> texts(infos).contains("缴费金额："));
        // Each label and each value is its own line, so the order is user, item, plan name, amount
        // label, amount.
        assertEquals("缴费用户：\n缴费项目：\n2019年度公需科目培训\n缴费金额：\n￥200.0\n", texts(infos));
        payByAlipay(cash);
        // Placing the order stores orderPay with newOrderPlaced true before the payment activity
        // opens.
        waitFor(() -> pref("orderPay") != null && pref("orderPay").contains("true"));
        assertEquals(UnifyPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        pause(200);
        // Without a resume no result is shown yet, even after the pause.
        assertEquals("no result before the payment", View.GONE, cash.get().findViewById(R.id.rl_pay_result).getVisibility());
        // Pausing and resuming acts as a return from the payment app; the order is still unpaid,
        // so the failure view and the "交易失败" toast follow.
        cash.pause().resume();
        waitFor(() -> cash.get().findViewById(R.id.rl_pay_result).getVisibility() == View.VISIBLE);
        assertEquals("支付失败\n貌似出了点小问题，请重新支付", ((TextView) cash.get().findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("交易失败", toast());
        TextView repay = cash.get().findViewById(R.id.tv_repay);
        assertEquals("重新支付", repay.getText().toString());
        click(repay);
        waitFor(() -> pref("orderPay").contains("true"));
        // The regex keeps only the newOrderId value, read after the repay so it is the id stored
        // by the latest placement.
        String orderId = pref("orderPay").replaceAll(".*\"newOrderId\":\"([^\"]+)\".*", "$1");
        // Once the server marks the order paid, the next resume shows success, turns the button
        // into "培训选课" and resets orderPay to false.
        GatewayServer.shared().markPaid(orderId);
        cash.pause().resume();
        waitFor(() -> "培训选课".equals(repay.getText().toString()));
        assertEquals("支付成功", ((TextView) cash.get().findViewById(R.id.tv_pay_result)).getText().toString().trim());
        assertEquals("{\"newOrderPlaced\":false}", pref("orderPay"));
        // In its paid state the same button starts course selection for plan p1.
        click(repay);
        Intent select = nextStarted();
        assertEquals(PlanSelectCoursesActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("p1", select.getStringExtra("planId"));
    }

    @Test
    public void refusedAlipayOrderIsStillQueriedAndShowsFailure() throws Exception {
        login("zhaoliu", "zhao6789");
        MainActivity main = start(MainActivity.class);
        tapOnCard(main, "2019年度公需科目培训", "进行缴费");
        Intent open = nextStarted();
        // The order is cancelled on the server before the cashier opens, so the payment request is
        // refused with "订单已取消", yet the query on resume still runs and shows the failure view.
        serverPost("trade/cancelOrder", "{orderId:'" + ((PlanDigest) open.getSerializableExtra("planDigest")).getOrderId() + "'}");
        ActivityController<CashActivity> cash = Robolectric.buildActivity(CashActivity.class, open).setup();
        waitFor(() -> texts(cash.get().findViewById(R.id.rcv_infos)).contains("缴费金额："));
        payByAlipay(cash);
        waitFor(() -> "订单已取消".equals(toast()));
        cash.pause().resume();
        waitFor(() -> cash.get().findViewById(R.id.rl_pay_result).getVisibility() == View.VISIBLE);
        assertEquals("支付失败\n貌似出了点小问题，请重新支付", ((TextView) cash.get().findViewById(R.id.tv_pay_result)).getText().toString());
    }

    @Test
    public void myPlansRefreshedAfterTheSessionEndedStopRefreshing() throws Exception {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_study));
        waitFor(() -> find(plans(main), "2019年度专业科目培训") != null);
        // The server session is ended while the study tab still shows the plans, so the next
        // refresh runs without a valid session.
        serverPost("user/logout", "{}");
        View mine = (View) find(plans(main), "2019年度专业科目培训").getParent();
        // Climbs from the plan name up to the enclosing SmartRefreshLayout; the test passes only
        // if that refresh returns to RefreshState.None.
        while (!(mine instanceof SmartRefreshLayout)) {
            mine = (View) mine.getParent();
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) mine;
        refresh.autoRefresh(); // as a pull does
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void pendingOrderIsPolledFromTheHomeScreenAndCleared() throws Exception {
        login(ZHANG_SAN, "abc123");
        // The order is created on the server, and orderPay is written as the app writes it after
        // placing an order, so starting MainActivity launches the polling service.
        String orderId = serverPost("plan/saveOrder", "{planId:'p1'}").replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        me.xiaopan.android.preference.PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "orderPay",
                "{\"newOrderPlaced\":true,\"newOrderId\":\"" + orderId + "\"}");
        start(MainActivity.class);
        Intent poll = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QueryNewOrderStatusService.class.getName(), poll.getComponent().getClassName());
        // Robolectric only records the started service, so the test runs it through a service
        // controller; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(QueryNewOrderStatusService.class, poll).create().startCommand(0, 1);
        waitFor(() -> pref("orderPay").contains("\"newOrderPlaced\":false"));
    }

    @Test
    public void coursesAreChosenWithinTheCreditRequirement() throws Exception {
        PlanSelectCoursesActivity loggedOut = start(PlanSelectCoursesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanSelectCoursesActivity.class).putExtra("planId", "p1"));
        waitFor(() -> texts(loggedOut.findViewById(R.id.rcv_items)).contains("心理健康与压力管理"));
        // Confirming while logged out sends the user to login instead of saving a choice.
        click(loggedOut.findViewById(R.id.tv_confirm));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("zhaoliu", "zhao6789");
        // A paid order makes the card offer "培训选课" rather than payment.
        String orderId = serverPost("plan/saveOrder", "{planId:'p1'}").replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        GatewayServer.shared().markPaid(orderId);
        MainActivity main = start(MainActivity.class);
        tapOnCard(main, "2019年度公需科目培训", "培训选课");
        PlanSelectCoursesActivity select = start(PlanSelectCoursesActivity.class, nextStarted());
        View rows = select.findViewById(R.id.rcv_items);
        waitFor(() -> texts(rows).contains("心理健康与压力管理"));
        TextView chosen = select.findViewById(R.id.tv_course_time_tip2);
        assertEquals("要求必修4.0学时，选修2.0学时", ((TextView) select.findViewById(R.id.tv_course_time_tip)).getText().toString());
        tapStatus(rows, "新时代中国特色社会主义思想概论");
        tapStatus(rows, "心理健康与压力管理");
        // The required course gives 2.0 compulsory hours and the elective gives 2.0 elective
        // hours, but 2.0 is short of the 4.0 compulsory hours required, so confirming is refused
        // and the screen stays open.
        assertEquals("已选必修2.0学时，选修2.0学时", chosen.getText().toString());
        click(select.findViewById(R.id.tv_confirm));
        waitFor(() -> "所选学时不满足要求".equals(toast()));
        assertFalse(select.isFinishing());
        // Tapping the same status again deselects it, dropping the elective hours to 0.0.
        tapStatus(rows, "心理健康与压力管理");
        assertEquals("已选必修2.0学时，选修0.0学时", chosen.getText().toString());
        tapStatus(rows, "心理健康与压力管理");
        // Reselecting the elective and adding the second required course reaches 4.0 and 2.0,
        // which meets both requirements, so confirm finishes the screen and the card then offers
        // "进入学习".
        tapStatus(rows, "职业道德与法律法规");
        assertEquals("已选必修4.0学时，选修2.0学时", chosen.getText().toString());
        click(select.findViewById(R.id.tv_confirm));
        waitFor(select::isFinishing);
        tapOnCard(main, "2019年度公需科目培训", "进入学习");
    }

    /**
     * Climbs from the course title to the nearest ancestor holding an ib_status button, which is
     * that course's row, and taps its status.
     */
    private static void tapStatus(View rows, String course) {
        View row = find(rows, course);
        while (row.findViewById(R.id.ib_status) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.ib_status));
    }

    @Test
    public void studyListShowsStudyAndExamButtonsThatOpenTheirScreens() {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        tapOnCard(main, "2019年度专业科目培训", "进入学习");
        PlanCoursesActivity courses = start(PlanCoursesActivity.class, nextStarted());
        View rows = courses.findViewById(R.id.rcv_items);
        waitFor(() -> texts(rows).contains("课堂教学设计"));
        // The first course shows both study and exam buttons, while the second shows only study.
        assertTrue(texts(rows), texts(rows).contains("教育信息化应用\n2.0学时\n学习\n考试\n课堂教学设计\n2.0学时\n学习\n"));
        clickText(rows, "学习");
        // The study and exam clicks both carry courseId c4, and the exam click opens
        // ExamRoomActivity.
        assertEquals("c4", nextStarted().getStringExtra("courseId"));
        clickText(rows, "考试");
        Intent exam = nextStarted();
        assertEquals(ExamRoomActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("c4", exam.getStringExtra("courseId"));
    }

    @Test
    public void certificateShowsItsPictureOrTheTipToCompleteTheProfile() {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        tapOnCard(main, "2018年度继续教育", "查看证书");
        CertificateDetailActivity missing = start(CertificateDetailActivity.class, nextStarted());
        TextView tip = missing.findViewById(R.id.tv_no_certificate_tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        // For this account the certificate is not shown, and the tip sends the user to the
        // member-info screen to complete the profile.
        assertEquals("个人资料不全，补全资料后可在pc端打印", tip.getText().toString());
        click(tip);
        assertEquals(MemberInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("lisi", "lisi2019");
        // The second test account's certificate cert2 has a picture, and tapping it opens the
        // image preview.
        CertificateDetailActivity certificate = start(CertificateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificateDetailActivity.class).putExtra("certificateId", "cert2"));
        ImageView picture = certificate.findViewById(R.id.iv_pic);
        waitFor(() -> picture.getDrawable() != null);
        click(picture);
        assertEquals(ImagePreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
