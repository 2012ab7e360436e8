/*
 * Part of the stand-in backend (see GatewayServer): its state, loaded from gateway-data.json and
 * changed by the requests, and the logins.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GatewayState {
    final Gson gson = new Gson();
    final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> replacedTokens = new HashSet<>();
    private int lastId = 1000;
    final Map<String, byte[]> uploads = new HashMap<>();

    private GatewayState(JsonObject data) {
        this.data = data;
    }

    static GatewayState load() {
        try {
            return new GatewayState(GatewayServer.readData());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    List<JsonObject> all(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (value == null || value.equals(str(object, field))) {
                found.add(object);
            }
        }
        return found;
    }

    JsonObject find(String list, String field, String value) {
        List<JsonObject> found = all(list, field, value);
        return value == null || found.isEmpty() ? null : found.get(0);
    }

    JsonObject get(String list, String id, String what) {
        JsonObject object = find(list, "id", id);
        if (object == null) {
            throw new GatewayServer.ApiError("201", what + "不存在");
        }
        return object;
    }

    void remove(String list, JsonObject object) {
        for (Iterator<JsonElement> it = list(list).iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
            }
        }
    }

    String newId(String prefix) {
        return prefix + (++lastId);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Starts a session for the user; a session the user had before ends. */
    String login(JsonObject user) {
        String id = str(user, "id");
        for (Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue().equals(id)) {
                replacedTokens.add(entry.getKey());
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        return token;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    /** The user of the request's token, or null when it has none that is valid. */
    JsonObject optionalUser(GatewayServer.Req req) {
        String userId = tokens.get(req.param("token"));
        return userId == null ? null : find("users", "id", userId);
    }

    /** The user of the request's token; without a valid one the answer is "100". */
    JsonObject user(GatewayServer.Req req) {
        String token = req.param("token");
        JsonObject user = optionalUser(req);
        if (user != null) {
            return user;
        }
        if (empty(token)) {
            throw new GatewayServer.ApiError("100", "请先登录");
        }
        throw new GatewayServer.ApiError("100", replacedTokens.contains(token)
                ? "您的账号在其它端口登录,请重新登录" : "登录已失效，请重新登录");
    }

    /** The courses chosen in the user's plans that are being studied. */
    Set<String> chosenCourses(JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject enrolment : all("enrolments", "userId", str(user, "id"))) {
            if ("10".equals(str(enrolment, "status"))) {
                for (JsonElement id : enrolment.getAsJsonArray("selected")) {
                    ids.add(id.getAsString());
                }
            }
        }
        return ids;
    }

    boolean chosen(JsonObject user, String courseId) {
        return chosenCourses(user).contains(courseId);
    }

    JsonObject progress(JsonObject user, String coursewareId) {
        for (JsonObject progress : all("progress", "userId", str(user, "id"))) {
            if (coursewareId.equals(str(progress, "coursewareId"))) {
                return progress;
            }
        }
        return null;
    }

    /** "01" nothing seen, "02" studying, "03" every courseware seen to its end. */
    String studyStatus(JsonObject user, String courseId) {
        int seen = 0;
        int done = 0;
        JsonArray coursewares = get("courses", courseId, "课程").getAsJsonArray("coursewares");
        for (JsonElement courseware : coursewares) {
            JsonObject progress = progress(user, str(courseware.getAsJsonObject(), "id"));
            if (progress != null) {
                seen++;
                done += progress.get("lessonprocess").getAsInt() >= 100 ? 1 : 0;
            }
        }
        return done == coursewares.size() ? "03" : seen > 0 ? "02" : "01";
    }
}
