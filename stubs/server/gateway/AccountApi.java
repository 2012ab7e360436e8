/*
 * Part of the stand-in backend (see GatewayServer): logging in and out, the captcha, the
 * profile, binding a phone or email, changing and finding the password, and the base data
 * (regions, job titles, years).
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static gateway.GatewayState.empty;
import static gateway.GatewayState.str;

class AccountApi {
    private static final int FAILS_BEFORE_CAPTCHA = 2;
    private static final String[] EDITABLE = {"realname", "sex", "education", "jobtitle", "orgname",
            "orgaddress", "receiver"};
    private final GatewayServer server;
    private final GatewayState state;
    private final Map<String, Integer> failCounts = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    /** Codes sent for binding a phone or email, and for finding a password, by where they went. */
    private final Map<String, String[]> codes = new HashMap<>();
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
        server.on("user/logout", req -> {
            state.user(req);
            state.logout(req.param("token"));
            return true;
        });
        server.on("user/index", req -> {
            JsonObject data = new JsonObject();
            JsonObject user = state.user(req);
            data.add("userinfo", profile(user));
            data.add("balance", user.get("balance"));
            return data;
        });
        server.on("user/updateInfo", req -> {
            JsonObject user = state.user(req);
            JsonObject changes = req.bodyObject();
            for (String key : changes.keySet()) {
                if (!Arrays.asList(EDITABLE).contains(key)) {
                    throw new GatewayServer.ApiError("301", "不能修改" + key);
                }
                user.add(key, changes.get(key));
            }
            return profile(user);
        });
        server.on("upload/photo", req -> {
            JsonObject user = state.user(req);
            byte[] photo = req.files.get("imgFile");
            if (photo == null || photo.length == 0) {
                throw new GatewayServer.ApiError("302", "没有收到照片");
            }
            String path = "/upload/" + state.newId("photo") + ".jpg";
            state.uploads.put(path.substring(1), photo);
            user.addProperty("cardphoto", path);
            return path;
        });
        server.on("upload/*", req -> new GatewayServer.Raw("image/jpeg", state.uploads.get(req.path)));
        server.on("user/changePwd", req -> {
            JsonObject user = state.user(req);
            checkPassword(user, req.bodyString("userpasswd"));
            setPassword(user, req.bodyString("newPassword"));
            return true;
        });
        server.on("user/security/bindMobile", req -> sendCode(req, "mobile",
                "^1[3-9]\\d{9}$", "手机号格式不正确"));
        server.on("user/security/validateMobileCode", req -> bind(req, "mobile", "sendToMobile"));
        server.on("user/security/bindEmail", req -> sendCode(req, "email",
                "^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$", "邮箱格式不正确"));
        server.on("user/security/validateEmailCode", req -> bind(req, "email", "sendToEmail"));
        server.on("user/forgetpwd/email", req -> forget(req, "email"));
        server.on("user/forgetpwd/sms", req -> forget(req, "mobile"));
        server.on("user/findpwd/validateCode/email", req -> validateReset(req) != null);
        server.on("user/findpwd/validateCode/mobile", req -> validateReset(req) != null);
        server.on("user/resetPwd", req -> {
            JsonObject user = validateReset(req);
            setPassword(user, req.bodyString("newPassword"));
            codes.remove("reset:" + str(user, "id"));
            return true;
        });
        server.on("rest/clientinfo", req -> {
            JsonObject info = state.data.getAsJsonObject("clientinfo").deepCopy();
            info.addProperty("androidDownloadUrl", server.host() + str(info, "androidDownloadUrl"));
            return info;
        });
        server.on("download/*", req -> new GatewayServer.Raw("application/vnd.android.package-archive",
                Media.apk(str(state.data.getAsJsonObject("clientinfo"), "mobileVersion"))));
        server.onSingle("baseDataService.select", req -> {
            JsonObject query = req.bodyObject();
            String parent = str(query, "codeParent");
            JsonArray items = new JsonArray();
            for (JsonObject item : state.all("regions", "basetype", str(query, "basetype"))) {
                if (parent == null || parent.equals(str(item, "codeParent"))) {
                    items.add(item);
                }
            }
            return items;
        });
    }

    String captcha(String mid) {
        return captchas.get(mid);
    }

    /** The last code sent to a phone number or email address, as its owner would read it. */
    String sentCode(String target) {
        for (String[] code : codes.values()) {
            if (code[0].equals(target)) {
                return code[1];
            }
        }
        return null;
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
        JsonObject user = findAccount(req.bodyString("account"));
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

    private JsonObject findAccount(String account) {
        JsonObject user = state.find("users", "cardno", account);
        return user != null ? user : state.find("users", "username", account);
    }

    private GatewayServer.ApiError failed(String mid, String code, String message) {
        int fails = failCounts.getOrDefault(mid, 0) + 1;
        failCounts.put(mid, fails);
        JsonObject data = new JsonObject();
        data.addProperty("failCount", fails);
        return new GatewayServer.ApiError(code, message, data);
    }

    private static void checkPassword(JsonObject user, String password) {
        if (!str(user, "password").equals(password)) {
            throw new GatewayServer.ApiError("303", "登录密码不正确");
        }
    }

    private static void setPassword(JsonObject user, String password) {
        if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}")) {
            throw new GatewayServer.ApiError("304", "新密码需是6-12位，数字和字母的组合");
        }
        user.addProperty("password", password);
    }

    private String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    private Object sendCode(GatewayServer.Req req, String field, String pattern, String badFormat) {
        JsonObject user = state.user(req);
        checkPassword(user, req.bodyString("userpasswd"));
        String target = req.bodyString(field);
        if (target == null || !target.matches(pattern)) {
            throw new GatewayServer.ApiError("305", badFormat);
        }
        codes.put(field + ":" + str(user, "id"), new String[]{target, newCode()});
        return true;
    }

    private Object bind(GatewayServer.Req req, String field, String targetKey) {
        JsonObject user = state.user(req);
        String[] sent = codes.get(field + ":" + str(user, "id"));
        if (sent == null || !sent[0].equals(req.bodyString(targetKey))
                || !sent[1].equals(req.bodyString("code"))) {
            throw new GatewayServer.ApiError("306", "验证码错误");
        }
        codes.remove(field + ":" + str(user, "id"));
        user.addProperty(field, sent[0]);
        return true;
    }

    private Object forget(GatewayServer.Req req, String field) {
        JsonObject user = state.find("users", "username", req.bodyString("username"));
        if (user == null) {
            throw new GatewayServer.ApiError("102", "用户不存在");
        }
        String target = req.bodyString(field);
        if (empty(target) || !target.equals(str(user, field))) {
            throw new GatewayServer.ApiError("103", "email".equals(field) ? "用户名与邮箱不匹配" : "用户名与手机号不匹配");
        }
        codes.put("reset:" + str(user, "id"), new String[]{target, newCode()});
        return str(user, "id");
    }

    private JsonObject validateReset(GatewayServer.Req req) {
        JsonObject user = state.find("users", "id", req.bodyString("userid"));
        String[] sent = user == null ? null : codes.get("reset:" + str(user, "id"));
        JsonElement code = req.bodyObject().get("code");
        if (sent == null || code == null || !sent[1].equals(code.getAsString())) {
            throw new GatewayServer.ApiError("306", "验证码错误");
        }
        return user;
    }
}
