/*
 * Part of the stand-in backend (see GatewayServer): plans, the user's enrolments, choosing
 * courses, orders and paying, and certificates. An enrolment's status is "00" not ordered,
 * "20" ordered but unpaid, "11" paid and choosing courses, "10" studying.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static gateway.GatewayState.empty;
import static gateway.GatewayState.str;

class PlanApi {
    private final GatewayServer server;
    private final GatewayState state;

    PlanApi(GatewayServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.on("plan/planLists", req -> {
            JsonObject user = state.optionalUser(req);
            JsonArray plans = new JsonArray();
            for (JsonObject plan : state.all("plans", "id", null)) {
                plans.add(digest(plan, user));
            }
            return plans;
        });
        server.on("plan/myplanLists", req -> {
            JsonObject user = state.user(req);
            JsonArray plans = new JsonArray();
            for (JsonObject enrolment : state.all("enrolments", "userId", str(user, "id"))) {
                if (!"00".equals(str(enrolment, "status"))) {
                    plans.add(digest(state.get("plans", str(enrolment, "planId"), "计划"), user));
                }
            }
            return plans;
        });
        server.on("plan/planDetail", req -> {
            JsonObject user = state.optionalUser(req);
            JsonObject plan = state.get("plans", req.bodyString("planId"), "计划");
            JsonObject enrolment = user == null ? null : enrolment(user, str(plan, "id"));
            List<String> selected = enrolment == null ? Collections.emptyList() : selected(enrolment);
            JsonArray courses = new JsonArray();
            for (JsonElement id : plan.getAsJsonArray("courses")) {
                JsonObject course = courseDigest(state.get("courses", id.getAsString(), "课程"));
                course.addProperty("isSelected", selected.contains(id.getAsString()));
                courses.add(course);
            }
            return planDetail(plan, courses);
        });
        server.on("plan/saveUserCourse", req -> {
            JsonObject user = state.user(req);
            JsonObject plan = state.get("plans", req.bodyString("planId"), "计划");
            JsonObject enrolment = enrolment(user, str(plan, "id"));
            String status = str(enrolment, "status");
            if (!"11".equals(status) && !"10".equals(status)) {
                throw new GatewayServer.ApiError("203", "请先缴费");
            }
            String cids = req.bodyString("cids");
            List<String> chosen = empty(cids) ? Collections.emptyList() : Arrays.asList(cids.split(","));
            float required = 0;
            float elective = 0;
            JsonArray selected = new JsonArray();
            for (String id : chosen) {
                if (!plan.getAsJsonArray("courses").contains(new JsonPrimitive(id))) {
                    throw new GatewayServer.ApiError("204", "所选课程不在该计划内");
                }
                JsonObject course = state.get("courses", id, "课程");
                if ("必修".equals(str(course, "courseTypeName"))) {
                    required += course.get("creditnum").getAsFloat();
                } else {
                    elective += course.get("creditnum").getAsFloat();
                }
                selected.add(id);
            }
            if (required < plan.get("bxCredit").getAsFloat() || elective < plan.get("xxCredit").getAsFloat()) {
                throw new GatewayServer.ApiError("204", "所选学时不满足要求");
            }
            enrolment.add("selected", selected);
            enrolment.addProperty("status", "10");
            return true;
        });
        server.on("plan/learning", req -> {
            JsonObject user = state.user(req);
            JsonObject plan = state.get("plans", req.bodyString("planId"), "计划");
            JsonObject enrolment = enrolment(user, str(plan, "id"));
            if (!"10".equals(str(enrolment, "status"))) {
                throw new GatewayServer.ApiError("205", "请先完成缴费和选课");
            }
            JsonArray courses = new JsonArray();
            for (String id : selected(enrolment)) {
                JsonObject course = courseDigest(state.get("courses", id, "课程"));
                course.addProperty("studystatus", state.studyStatus(user, id));
                ExamApi.addExamState(state, user, id, course);
                courses.add(course);
            }
            return planDetail(plan, courses);
        });
        server.on("plan/saveOrder", req -> {
            JsonObject user = state.user(req);
            JsonObject plan = state.get("plans", req.bodyString("planId"), "计划");
            JsonObject enrolment = enrolment(user, str(plan, "id"));
            if (enrolment == null) {
                enrolment = new JsonObject();
                enrolment.addProperty("userId", str(user, "id"));
                enrolment.addProperty("planId", str(plan, "id"));
                enrolment.add("selected", new JsonArray());
                state.list("enrolments").add(enrolment);
            } else if ("11".equals(str(enrolment, "status")) || "10".equals(str(enrolment, "status"))) {
                throw new GatewayServer.ApiError("202", "该计划已缴费");
            }
            enrolment.addProperty("status", "20");
            JsonObject order = null;
            for (JsonObject o : state.all("orders", "userId", str(user, "id"))) {
                String ordstatus = str(o, "ordstatus");
                if (str(plan, "id").equals(str(o, "planId")) && ("01".equals(ordstatus) || "30".equals(ordstatus))) {
                    order = o;
                }
            }
            if (order == null) {
                order = new JsonObject();
                order.addProperty("id", state.newId("o"));
                order.addProperty("ordno", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + state.newId(""));
                order.addProperty("userId", str(user, "id"));
                order.addProperty("planId", str(plan, "id"));
                order.add("ordSum", plan.get("price"));
                order.addProperty("ordstatus", "01");
                order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                state.list("orders").add(order);
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderId", str(order, "id"));
            return data;
        });
        server.on("trade/getOrder", req -> {
            JsonObject order = order(req);
            JsonObject data = new JsonObject();
            boolean paid = "20".equals(str(order, "ordstatus"));
            data.addProperty("needPayMoney", paid ? 0 : order.get("ordSum").getAsFloat());
            data.addProperty("hasPayedMoney", paid ? order.get("ordSum").getAsFloat() : 0);
            data.addProperty("accountBalance", 0);
            data.addProperty("thirdPay", "");
            data.add("order", order);
            return data;
        });
        server.on("unionPay/saveUnionPayOrd", req -> {
            JsonObject order = order(req);
            String ordstatus = str(order, "ordstatus");
            if ("40".equals(ordstatus)) {
                throw new GatewayServer.ApiError("206", "订单已取消");
            }
            if (!"01".equals(ordstatus) && !"30".equals(ordstatus)) {
                throw new GatewayServer.ApiError("207", "订单已支付");
            }
            String payType = req.bodyString("payType");
            if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) {
                throw new GatewayServer.ApiError("208", "不支持的支付方式");
            }
            order.addProperty("payType", payType);
            order.addProperty("ordstatus", "30");
            JsonObject payRequest = new JsonObject();
            payRequest.addProperty("orderNo", str(order, "ordno"));
            payRequest.add("totalAmount", order.get("ordSum"));
            JsonObject data = new JsonObject();
            data.addProperty("payType", payType);
            data.addProperty("appPayRequest", payRequest.toString());
            return data;
        });
        server.on("unionPay/unionPayQuery", req -> {
            JsonObject data = new JsonObject();
            String ordstatus = str(order(req), "ordstatus");
            data.addProperty("status", "20".equals(ordstatus) ? "TRADE_SUCCESS" : "40".equals(ordstatus)
                    ? "TRADE_CLOSED" : "70".equals(ordstatus) ? "TRADE_REFUND" : "WAIT_BUYER_PAY");
            return data;
        });
        server.on("trade/getOrderList", req -> {
            JsonObject user = state.user(req);
            JsonObject query = req.bodyObject();
            String ordStatus = str(query, "ordStatus");
            int pageSize = query.has("pageSize") ? query.get("pageSize").getAsInt() : 10;
            int index = query.has("index") ? query.get("index").getAsInt() : 0;
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : state.all("orders", "userId", str(user, "id"))) {
                if (empty(ordStatus) || ordStatus.equals(str(order, "ordstatus"))) {
                    orders.add(0, order);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = index * pageSize; i < Math.min(orders.size(), (index + 1) * pageSize); i++) {
                JsonObject row = orders.get(i).deepCopy();
                JsonObject plan = state.get("plans", str(row, "planId"), "计划");
                row.add("planName", plan.get("name"));
                row.add("planImg", plan.get("imgPath"));
                page.add(row);
            }
            return page;
        });
        server.on("trade/cancelOrder", req -> {
            JsonObject order = order(req);
            String ordstatus = str(order, "ordstatus");
            if (!"01".equals(ordstatus) && !"30".equals(ordstatus)) {
                throw new GatewayServer.ApiError("209", "该订单不能取消");
            }
            order.addProperty("ordstatus", "40");
            JsonObject enrolment = enrolment(state.user(req), str(order, "planId"));
            if (enrolment != null && "20".equals(str(enrolment, "status"))) {
                enrolment.addProperty("status", "00");
            }
            return true;
        });
        server.on("trade/delOrder", req -> {
            JsonObject order = order(req);
            if (!"40".equals(str(order, "ordstatus"))) {
                throw new GatewayServer.ApiError("210", "只能删除已取消的订单");
            }
            state.remove("orders", order);
            return true;
        });
        server.on("certificate/detail", req -> {
            JsonObject user = state.user(req);
            JsonObject certificate = state.get("certificates", req.bodyString("certificateId"), "证书");
            if (!str(user, "id").equals(str(certificate, "userId"))) {
                throw new GatewayServer.ApiError("201", "证书不存在");
            }
            JsonObject data = new JsonObject();
            if (!empty(str(user, "realname")) && !empty(str(user, "cardphoto"))) {
                JsonObject image = new JsonObject();
                image.add("certificateImg", certificate.get("certificateImg"));
                data.add("certificate", image);
            }
            return data;
        });
    }

    void markPaid(String orderId) {
        JsonObject order = state.get("orders", orderId, "订单");
        order.addProperty("ordstatus", "20");
        JsonObject user = state.get("users", str(order, "userId"), "用户");
        enrolment(user, str(order, "planId")).addProperty("status", "11");
    }

    private JsonObject order(GatewayServer.Req req) {
        JsonObject user = state.user(req);
        JsonObject order = state.find("orders", "id", req.bodyString("orderId"));
        if (order == null || !str(user, "id").equals(str(order, "userId"))) {
            throw new GatewayServer.ApiError("201", "订单不存在");
        }
        return order;
    }

    JsonObject enrolment(JsonObject user, String planId) {
        for (JsonObject enrolment : state.all("enrolments", "userId", str(user, "id"))) {
            if (planId.equals(str(enrolment, "planId"))) {
                return enrolment;
            }
        }
        return null;
    }

    private static List<String> selected(JsonObject enrolment) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : enrolment.getAsJsonArray("selected")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static JsonObject courseDigest(JsonObject course) {
        JsonObject digest = new JsonObject();
        for (String key : new String[]{"id", "cname", "cimage", "teachername", "creditnum", "courseTypeName"}) {
            digest.add(key, course.get(key));
        }
        return digest;
    }

    private static JsonObject planDetail(JsonObject plan, JsonArray courses) {
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"name", "extraText", "allCredit", "bxCredit", "xxCredit", "description"}) {
            detail.add(key, plan.get(key));
        }
        detail.add("courses", courses);
        return detail;
    }

    private JsonObject digest(JsonObject plan, JsonObject user) {
        JsonObject digest = new JsonObject();
        for (String key : new String[]{"id", "name", "imgPath", "extraText", "description"}) {
            digest.add(key, plan.get(key));
        }
        JsonObject enrolment = user == null ? null : enrolment(user, str(plan, "id"));
        digest.addProperty("status", enrolment == null ? "00" : str(enrolment, "status"));
        JsonObject certificate = null;
        for (JsonObject c : state.all("certificates", "planId", str(plan, "id"))) {
            if (user != null && str(user, "id").equals(str(c, "userId"))) {
                certificate = c;
            }
        }
        digest.addProperty("certFlag", certificate != null);
        digest.addProperty("certId", str(certificate, "id"));
        return digest;
    }
}
