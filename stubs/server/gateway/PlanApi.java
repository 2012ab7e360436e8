/*
 * Part of the stand-in backend (see GatewayServer): plans, the user's enrolments and orders,
 * paying, and certificates.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
    }

    JsonObject enrolment(JsonObject user, String planId) {
        for (JsonObject enrolment : state.all("enrolments", "userId", str(user, "id"))) {
            if (planId.equals(str(enrolment, "planId"))) {
                return enrolment;
            }
        }
        return null;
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
