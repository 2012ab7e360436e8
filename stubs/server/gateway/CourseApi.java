/*
 * Part of the stand-in backend (see GatewayServer): courses and their coursewares, the videos,
 * study progress and heartbeats, comments, my courses, the credits to declare and the study
 * archive, and the cart. A course may be studied once it is chosen in one of the user's plans;
 * its study status is "01" not started, "02" studying, "03" every courseware seen to the end.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static gateway.GatewayState.empty;
import static gateway.GatewayState.str;

class CourseApi {
    private final GatewayServer server;
    private final GatewayState state;

    CourseApi(GatewayServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("media/*", req -> new GatewayServer.Raw("video/mp4", Media.video(courseware(
                req.path.substring("media/".length(), req.path.lastIndexOf('.'))).get("seconds").getAsInt())));
        server.on("course/coursedetail", req -> {
            JsonObject user = state.optionalUser(req);
            JsonObject course = state.get("courses", req.body().getAsString(), "课程");
            JsonObject detail = course.deepCopy();
            detail.remove("coursewares");
            detail.remove("exam");
            boolean chosen = user != null && state.chosen(user, str(course, "id"));
            detail.addProperty("courseStatus", chosen ? "04" : "01");
            detail.addProperty("commenEnable", chosen && comment(user, str(course, "id")) == null);
            JsonArray list = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("coursewares")) {
                JsonObject courseware = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", courseware.get("id"));
                row.add("courseid", course.get("id"));
                row.add("cwname", courseware.get("cwname"));
                String format = courseware.has("format") ? str(courseware, "format") : "mp4";
                row.addProperty("cwreleasedir", courseware.has("noVideo") ? ""
                        : server.host() + "/media/" + str(courseware, "id") + "." + format);
                int seconds = courseware.get("seconds").getAsInt();
                row.addProperty("time", String.format("%02d:%02d", seconds / 60, seconds % 60));
                JsonObject progress = user == null ? null : state.progress(user, str(courseware, "id"));
                row.addProperty("lessonlocation", progress == null ? 0 : progress.get("lessonlocation").getAsInt());
                row.addProperty("lessonprocess", progress == null ? 0 : progress.get("lessonprocess").getAsInt());
                list.add(row);
            }
            detail.add("list", list);
            JsonObject data = new JsonObject();
            data.add("course", detail);
            data.add("descStr", course.get("descStr"));
            data.add("memo", course.get("memo"));
            return data;
        });
        server.onSingle("courseWareService.updateForRefreshStudyOnlineStatus", req -> {
            JsonObject user = state.user(req);
            user.addProperty("studying", req.bodyString("coursewareid"));
            return true;
        });
        server.onSingle("courseWareService.updateLocationFromPage", req -> {
            JsonObject user = state.user(req);
            JsonObject courseware = courseware(req.bodyString("coursewareid"));
            if (!state.chosen(user, req.bodyString("courseid"))) {
                throw new GatewayServer.ApiError("211", "请到培训学习页面，选择该课程");
            }
            JsonElement sent = req.bodyObject().get("lessonlocation");
            if (sent == null || sent.isJsonNull()) {
                throw new GatewayServer.ApiError("400", "学习位置不能为空");
            }
            int location = Math.max(0, sent.getAsInt());
            JsonObject progress = state.progress(user, str(courseware, "id"));
            if (progress == null) {
                progress = new JsonObject();
                progress.add("userId", user.get("id"));
                progress.add("coursewareId", courseware.get("id"));
                progress.addProperty("lessonprocess", 0);
                state.list("progress").add(progress);
            }
            int seconds = courseware.get("seconds").getAsInt();
            int percent = seconds == 0 ? 0 : Math.min(100, location * 100 / seconds);
            progress.addProperty("lessonlocation", Math.min(location, seconds));
            progress.addProperty("lessonprocess", Math.max(percent, progress.get("lessonprocess").getAsInt()));
            return true;
        });
        server.on("course/startPlayCourse", req -> {
            JsonObject user = state.user(req);
            String courseId = req.bodyString("courseid");
            if (!state.chosen(user, courseId)) {
                throw new GatewayServer.ApiError("211", "请到培训学习页面，选择该课程");
            }
            user.addProperty("studying", courseware(req.bodyString("id")).get("id").getAsString());
            return true;
        });
        server.on("course/comment", req -> {
            String courseId = req.body().isJsonPrimitive() ? req.body().getAsString() : req.bodyString("courseid");
            JsonArray rows = new JsonArray();
            for (JsonObject comment : state.all("comments", "courseId", courseId)) {
                JsonObject writer = state.get("users", str(comment, "userId"), "用户");
                JsonObject row = new JsonObject();
                row.add("username", writer.get("realname"));
                row.add("uimage", writer.get("cardphoto"));
                row.add("createdate", comment.get("createdate"));
                row.add("satisfaction", comment.get("satisfaction"));
                row.add("content", comment.get("content"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", rows);
            return data;
        });
        server.on("course/addComment", req -> {
            JsonObject user = state.user(req);
            String courseId = req.bodyString("courseid");
            state.get("courses", courseId, "课程");
            String content = req.bodyString("content");
            if (empty(content)) {
                throw new GatewayServer.ApiError("212", "评论内容不能为空");
            }
            if (!state.chosen(user, courseId)) {
                throw new GatewayServer.ApiError("213", "选课后才能评论");
            }
            if (comment(user, courseId) != null) {
                throw new GatewayServer.ApiError("214", "您已经评论过该课程");
            }
            int satisfaction = req.bodyObject().get("satisfaction").getAsInt();
            JsonObject comment = new JsonObject();
            comment.addProperty("courseId", courseId);
            comment.add("userId", user.get("id"));
            comment.addProperty("satisfaction", Math.max(1, Math.min(5, satisfaction)));
            comment.addProperty("content", content.trim());
            comment.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            state.list("comments").add(comment);
            return true;
        });
        server.on("course/getUserCourse", req -> {
            JsonObject user = state.user(req);
            String status = req.bodyString("studystatus");
            JsonArray rows = new JsonArray();
            for (String id : state.chosenCourses(user)) {
                JsonObject course = state.get("courses", id, "课程");
                String studystatus = state.studyStatus(user, id);
                if (empty(status) || status.equals(studystatus)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "cimage", "cname", "baseCourseTypeName", "creditnum"}) {
                        row.add(key, course.get(key));
                    }
                    row.addProperty("studystatus", studystatus);
                    rows.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", rows.size());
            result.add("rows", rows);
            JsonObject data = new JsonObject();
            data.add("result", result);
            return data;
        });
        server.on("trade/cartList", req -> {
            JsonObject user = state.user(req);
            JsonArray rows = new JsonArray();
            for (JsonElement id : user.has("cart") ? user.getAsJsonArray("cart") : new JsonArray()) {
                JsonObject course = state.get("courses", id.getAsString(), "课程");
                JsonObject row = new JsonObject();
                for (String key : new String[]{"cname", "baseCourseTypeName", "creditnum", "ccost", "cimage"}) {
                    row.add(key, course.get(key));
                }
                rows.add(row);
            }
            return rows;
        });
        server.on("course/courseCredit", req -> {
            JsonObject user = state.user(req);
            String status = req.bodyString("creditstatus");
            String yearId = req.bodyString("yearId");
            JsonArray credits = new JsonArray();
            for (JsonObject credit : state.all("credits", "userId", str(user, "id"))) {
                if ((empty(status) || status.equals(str(credit, "creditstatus")))
                        && (empty(yearId) || yearId.equals(str(credit, "yearId")))) {
                    JsonObject course = state.get("courses", str(credit, "courseId"), "课程");
                    JsonObject row = new JsonObject();
                    row.add("id", credit.get("id"));
                    row.add("creditstatus", credit.get("creditstatus"));
                    row.add("coursename", course.get("cname"));
                    row.add("coursemode", course.get("cimage"));
                    row.addProperty("credit", course.get("creditnum").getAsString());
                    row.add("codeno", course.get("baseCourseTypeName"));
                    credits.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("creditList", credits);
            return data;
        });
        server.on("course/applyCredit", req -> {
            JsonObject user = state.user(req);
            JsonObject credit = state.get("credits", req.bodyString("creditId"), "学分");
            if (!str(user, "id").equals(str(credit, "userId"))) {
                throw new GatewayServer.ApiError("201", "学分不存在");
            }
            JsonObject year = state.find("regions", "id", req.bodyString("yearId"));
            if (year == null || !"13".equals(str(year, "basetype"))) {
                throw new GatewayServer.ApiError("215", "请选择申报年度");
            }
            for (String key : new String[]{"realname", "cardno", "orgname"}) {
                if (empty(req.bodyString(key))) {
                    throw new GatewayServer.ApiError("216", "申报信息不完整");
                }
            }
            credit.addProperty("yearId", str(year, "id"));
            credit.addProperty("creditstatus", "03".equals(state.studyStatus(user, str(credit, "courseId"))) ? "02" : "09");
            return null;
        });
        server.on("user/studyArchives", req -> {
            JsonObject user = state.user(req);
            Map<String, float[]> byYear = new LinkedHashMap<>();
            for (JsonObject credit : state.all("credits", "userId", str(user, "id"))) {
                if ("02".equals(str(credit, "creditstatus"))) {
                    JsonObject course = state.get("courses", str(credit, "courseId"), "课程");
                    String year = str(state.get("regions", str(credit, "yearId"), "年度"), "codeName");
                    float[] sums = byYear.computeIfAbsent(year, y -> new float[3]);
                    int kind = "选修".equals(str(course, "courseTypeName")) ? 2
                            : "公需科目".equals(str(course, "baseCourseTypeName")) ? 0 : 1;
                    sums[kind] += course.get("creditnum").getAsFloat();
                }
            }
            JsonArray years = new JsonArray();
            for (Map.Entry<String, float[]> year : byYear.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("year", year.getKey());
                row.addProperty("gxCredit", String.valueOf(year.getValue()[0]));
                row.addProperty("zyCredit", String.valueOf(year.getValue()[1]));
                row.addProperty("xxCredit", String.valueOf(year.getValue()[2]));
                years.add(row);
            }
            return years;
        });
    }

    private JsonObject courseware(String id) {
        for (JsonObject course : state.all("courses", "id", null)) {
            for (JsonElement courseware : course.getAsJsonArray("coursewares")) {
                if (id != null && id.equals(str(courseware.getAsJsonObject(), "id"))) {
                    return courseware.getAsJsonObject();
                }
            }
        }
        throw new GatewayServer.ApiError("201", "课件不存在");
    }

    private JsonObject comment(JsonObject user, String courseId) {
        for (JsonObject comment : state.all("comments", "courseId", courseId)) {
            if (str(user, "id").equals(str(comment, "userId"))) {
                return comment;
            }
        }
        return null;
    }
}
