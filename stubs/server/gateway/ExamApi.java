/*
 * Part of the stand-in backend (see GatewayServer): course exams. It hands out a course's
 * questions, scores a submitted attempt against the right answers, keeps every attempt with the
 * time it took from its start, and tells the exam state of a course: "01" never taken, "03"
 * failed, "02" passed, with the attempts left.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static gateway.GatewayState.empty;
import static gateway.GatewayState.str;

class ExamApi {
    static final String RADIO = "4af04def240565d1012405e4ff4a0006";
    static final String MULTISELECT = "4af04def240565d1012405e560a40007";
    private final GatewayServer server;
    private final GatewayState state;

    ExamApi(GatewayServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("course/doexam", req -> {
            JsonObject user = state.user(req);
            JsonObject course = examCourse(req);
            if (!"03".equals(state.studyStatus(user, str(course, "id")))) {
                throw new GatewayServer.ApiError("218", "请先完成课程学习");
            }
            JsonObject exam = course.getAsJsonObject("exam");
            if (attempts(state, user, str(course, "id")).size() >= exam.get("examCountSet").getAsInt()) {
                throw new GatewayServer.ApiError("219", "考试次数已用完");
            }
            JsonArray questions = new JsonArray();
            for (JsonObject question : questions(course)) {
                questions.add(topic(question, course, null));
            }
            JsonObject config = exam.deepCopy();
            config.remove("questions");
            config.addProperty("examtopicnum", String.valueOf(questions.size()));
            config.addProperty("examanswer", "true");
            config.addProperty("examresult", "true");
            config.addProperty("examOnlineOpen", "true");
            JsonObject data = new JsonObject();
            data.addProperty("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.add("timelimit", exam.get("examtime"));
            data.add("passscore", exam.get("exampasspoint"));
            data.add("totalpoint", exam.get("examtotalpoint"));
            data.addProperty("showAnswers", true);
            data.addProperty("iserror", false);
            data.addProperty("totalQuestion", questions.size());
            data.add("configDto", config);
            data.add("questionList", questions);
            return data;
        });
        server.on("exam/applyexam", req -> {
            JsonObject user = state.user(req);
            JsonObject course = examCourse(req);
            JsonObject exam = course.getAsJsonObject("exam");
            int countSet = exam.get("examCountSet").getAsInt();
            if (attempts(state, user, str(course, "id")).size() >= countSet) {
                throw new GatewayServer.ApiError("219", "考试次数已用完");
            }
            Map<String, String> submitted = new HashMap<>();
            JsonElement list = req.bodyObject().get("questionList");
            for (JsonElement element : list == null || !list.isJsonArray() ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.has("queid")) {
                    submitted.put(str(answer, "queid"), str(answer, "convertanswers"));
                }
            }
            int score = 0;
            JsonObject answers = new JsonObject();
            for (JsonObject question : questions(course)) {
                String given = submitted.get(str(question, "queid"));
                answers.addProperty(str(question, "queid"), given);
                if (!ids(given).isEmpty() && ids(given).equals(ids(str(question, "answer")))) {
                    score += Integer.parseInt(grade(question, course));
                }
            }
            boolean pass = score >= exam.get("exampasspoint").getAsInt();
            JsonObject attempt = new JsonObject();
            attempt.add("userId", user.get("id"));
            attempt.add("courseId", course.get("id"));
            attempt.addProperty("score", score);
            attempt.addProperty("pass", pass);
            attempt.add("answers", answers);
            attempt.addProperty("seconds", secondsSince(req.bodyString("starttime")));
            state.list("attempts").add(attempt);
            JsonObject data = new JsonObject();
            data.addProperty("pass", pass);
            data.addProperty("totalscore", score);
            data.addProperty("examSpareCnt", countSet - attempts(state, user, str(course, "id")).size());
            data.addProperty("msg", pass ? "考试通过" : "考试未通过");
            data.addProperty("isError", false);
            return data;
        });
        server.on("exam/showanswer", req -> {
            JsonObject user = state.user(req);
            JsonObject course = examCourse(req);
            List<JsonObject> attempts = attempts(state, user, str(course, "id"));
            JsonArray questions = new JsonArray();
            if (!attempts.isEmpty()) {
                JsonObject answers = attempts.get(attempts.size() - 1).getAsJsonObject("answers");
                for (JsonObject question : questions(course)) {
                    questions.add(topic(question, course, ids(str(answers, str(question, "queid")))));
                }
            }
            JsonObject data = new JsonObject();
            data.add("questionList", questions);
            return data;
        });
        server.on("course/usercourse", req -> {
            JsonObject user = state.user(req);
            String status = req.bodyString("examstatus");
            JsonArray rows = new JsonArray();
            for (String id : state.chosenCourses(user)) {
                JsonObject course = state.get("courses", id, "课程");
                // An exam is listed once the course is studied, as course/doexam opens it then.
                if (course.has("exam") && "03".equals(state.studyStatus(user, id))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "cname", "cimage"}) {
                        row.add(key, course.get(key));
                    }
                    addExamState(state, user, id, row);
                    if (empty(status) || status.equals(str(row, "examstatus"))) {
                        rows.add(row);
                    }
                }
            }
            return rows;
        });
    }

    /** Adds examstatus and examSpareCnt of the user's exam of a course to the row. */
    static void addExamState(GatewayState state, JsonObject user, String courseId, JsonObject row) {
        JsonObject exam = state.get("courses", courseId, "课程").getAsJsonObject("exam");
        if (exam == null) {
            return;
        }
        List<JsonObject> attempts = attempts(state, user, courseId);
        boolean passed = false;
        for (JsonObject attempt : attempts) {
            passed |= attempt.get("pass").getAsBoolean();
        }
        row.addProperty("examstatus", attempts.isEmpty() ? "01" : passed ? "02" : "03");
        row.addProperty("examSpareCnt", exam.get("examCountSet").getAsInt() - attempts.size());
    }

    private static List<JsonObject> attempts(GatewayState state, JsonObject user, String courseId) {
        List<JsonObject> attempts = state.all("attempts", "userId", str(user, "id"));
        attempts.removeIf(attempt -> !courseId.equals(str(attempt, "courseId")));
        return attempts;
    }

    private JsonObject examCourse(GatewayServer.Req req) {
        JsonObject course = state.get("courses", req.bodyString("courseid"), "课程");
        if (!course.has("exam")) {
            throw new GatewayServer.ApiError("217", "该课程没有考试");
        }
        return course;
    }

    private List<JsonObject> questions(JsonObject course) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement id : course.getAsJsonObject("exam").getAsJsonArray("questions")) {
            questions.add(state.find("questions", "queid", id.getAsString()));
        }
        return questions;
    }

    private static String grade(JsonObject question, JsonObject course) {
        JsonObject exam = course.getAsJsonObject("exam");
        String qtype = str(question, "qtype");
        return str(exam, RADIO.equals(qtype) ? "examradiopercent"
                : MULTISELECT.equals(qtype) ? "exammultipleprecent" : "examjudgepercent");
    }

    /** Seconds from an attempt's start, as the exam handed it out, to now; -1 where none is. */
    private static long secondsSince(String start) {
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    private static Set<String> ids(String answer) {
        Set<String> ids = new HashSet<>(Arrays.asList(answer == null ? new String[0] : answer.split(",")));
        ids.remove("");
        return ids;
    }

    /** A question as the app reads it; with chosen, the options the user chose are marked. */
    private static JsonObject topic(JsonObject question, JsonObject course, Set<String> chosen) {
        JsonObject topic = new JsonObject();
        topic.add("queid", question.get("queid"));
        topic.add("name", question.get("queid"));
        topic.add("qtype", question.get("qtype"));
        topic.add("convertcontent", question.get("convertcontent"));
        topic.addProperty("defaultgrade", grade(question, course));
        topic.add("courseid", course.get("id"));
        topic.add("convertanswers", question.get("answer"));
        JsonArray options = new JsonArray();
        for (JsonElement element : question.getAsJsonArray("optionList")) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            if (chosen != null && chosen.contains(str(option, "id"))) {
                option.addProperty("selected", "selected");
            }
            options.add(option);
        }
        topic.add("optionList", options);
        return topic;
    }
}
