package com.renvarix.edu.wwyx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.wwyx.ui.activity.MainActivity;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;

import gateway.GatewayServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server, which each test finds as the
 * data file gives it. Answers come on the main looper, so waiting runs it, letting the app's
 * clock go on as it does.
 */
@RunWith(EduTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public abstract class TestSupport {
    protected static final String ZHANG_SAN = "130102199001011234";

    /**
     * Each test starts from the data file, with a new event bus, and with ButterKnife's click
     * guard open: the guard is static and reopens on the main looper, which a test may end
     * before running.
     */
    @Before
    public void freshServerAndBus() throws Exception {
        GatewayServer.shared().reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
    }

    /** Clicks as a user does: the click, then the main looper runs what it posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 10000);
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets ms of the app's time pass, and about as much real time for the server. */
    protected static void pause(long ms) {
        for (long passed = 0; passed < ms; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <A extends Activity> A start(Class<A> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in through the login screen, as the user would. */
    protected static void login(String account, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.et_account, account);
        type(login.get(), R.id.cet_pwd, password);
        click(login.get().findViewById(R.id.btn_login));
        waitFor(login.get()::isFinishing);
        login.destroy();
    }

    /** Logs in as Zhang San and opens the mine tab, once it shows him. */
    protected static MainActivity mineTab() {
        login(ZHANG_SAN, "abc123");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_person));
        waitFor(() -> find(main.findViewById(R.id.main_container), "130102********1234") != null);
        return main;
    }

    /** What the server answers the app's user for a path, as another client would ask it. */
    protected static String serverPost(String path, String body) throws IOException {
        FormBody form = new FormBody.Builder().add("body", body).add("token", pref("token")).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(GatewayServer.shared().host() + "/" + path).post(form).build()).execute()) {
            return response.body().string();
        }
    }

    protected static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the app starts, waiting for it when it comes after an answer. */
    protected static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts shown under view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the first shown text under root, or the row around it that takes the click. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" in:\n" + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
