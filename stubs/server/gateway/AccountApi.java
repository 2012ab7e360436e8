/*
 * Part of the stand-in backend (see GatewayServer): logging in, the captcha, the profile and the
 * account's settings.
 */
package gateway;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static gateway.GatewayState.empty;
import static gateway.GatewayState.str;

class AccountApi {
    private static final int FAILS_BEFORE_CAPTCHA = 2;
    private final GatewayServer server;
    private final GatewayState state;
    private final Map<String, Integer> failCounts = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();

    AccountApi(GatewayServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("rest/auth", this::auth);
        server.on("user/captcha", req -> {
            String code = String.valueOf(1000 + random.nextInt(9000));
            captchas.put(req.param("mid"), code);
            return new GatewayServer.Raw("image/png", Media.captcha(code));
        });
        server.on("user/index", req -> {
            JsonObject data = new JsonObject();
            JsonObject user = state.user(req);
            data.add("userinfo", profile(user));
            data.add("balance", user.get("balance"));
            return data;
        });
        server.on("rest/clientinfo", req -> state.data.getAsJsonObject("clientinfo"));
    }

    /** The user as the profile screens see it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }

    private Object auth(GatewayServer.Req req) {
        String mid = req.bodyString("mid");
        int fails = failCounts.getOrDefault(mid, 0);
        if (fails > FAILS_BEFORE_CAPTCHA) {
            String captcha = req.bodyString("captcha");
            if (empty(captcha) || !captcha.equals(captchas.remove(mid))) {
                throw failed(mid, "UL1E05", "验证码错误");
            }
        }
        String account = req.bodyString("account");
        JsonObject user = state.find("users", "cardno", account);
        if (user == null) {
            user = state.find("users", "username", account);
        }
        if (user == null) {
            throw failed(mid, "UL1E01", "账号不存在");
        }
        if (!str(user, "password").equals(req.bodyString("password"))) {
            throw failed(mid, "UL1E03", "密码不正确,请重新输入");
        }
        failCounts.remove(mid);
        JsonObject userinfo = new JsonObject();
        userinfo.addProperty("id", str(user, "id"));
        userinfo.addProperty("userName", str(user, "username"));
        userinfo.addProperty("userPhoto", str(user, "cardphoto"));
        userinfo.addProperty("birthday", str(user, "birthday"));
        userinfo.addProperty("province", str(user, "province"));
        userinfo.addProperty("city", str(user, "city"));
        userinfo.addProperty("country", str(user, "country"));
        userinfo.addProperty("userType", 1);
        userinfo.addProperty("cardNo", str(user, "cardno"));
        userinfo.addProperty("realName", str(user, "realname"));
        JsonObject data = new JsonObject();
        data.addProperty("token", state.login(user));
        data.add("userinfo", userinfo);
        return data;
    }

    private GatewayServer.ApiError failed(String mid, String code, String message) {
        int fails = failCounts.getOrDefault(mid, 0) + 1;
        failCounts.put(mid, fails);
        JsonObject data = new JsonObject();
        data.addProperty("failCount", fails);
        return new GatewayServer.ApiError(code, message, data);
    }
}
