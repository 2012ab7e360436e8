/*
 * Sends real posts through BaseModel to paths under Constant.HOST and checks which MVPCallback
 * method each answer is routed to, with request code 7 carried through. The helper blocks until
 * onComplete reports code 7 and returns the calls in arrival order, so index 0 is the routed
 * callback.
 */
package com.torvetec.common;

import com.renvarix.edu.wwyx.EduTestRunner;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.callback.MVPCallback;
import com.torvetec.common.model.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.renvarix.edu.wwyx.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(EduTestRunner.class)
public class BaseModelTest {

    private List<String> post(String method, Map<String, String> params) {
        // A fresh list for each post keeps calls from an earlier request out of the next check.
        List<String> calls = new ArrayList<>();
        new BaseModel().setRequestCode(7).requestPostAPI(Constant.HOST + "/" + method, params, new MVPCallback() {
            @Override
            public void onSuccess(String json, int requestCode) {
                // Thirteen characters are exactly {"code":"000", which the first assert expects,
                // so only the start of the body is compared.
                calls.add("success " + requestCode + " " + json.substring(0, 13));
            }

            @Override
            public void onError(String msg, int requestCode) {
                calls.add("error " + requestCode + " " + msg);
            }

            @Override
            public void onNotLogin(String msg, int requestCode) {
                calls.add("notLogin " + requestCode + " " + msg);
            }

            @Override
            public void onComplete(int requestCode) {
                calls.add("complete " + requestCode);
            }
        });
        waitFor(() -> calls.contains("complete 7"));
        return calls;
    }

    @Test
    public void routesEachCodeThenCompletes() {
        assertEquals("success 7 {\"code\":\"000\"", post("plan/planLists", new HashMap<>()).get(0));
        assertEquals("notLogin 7 请先登录", post("plan/myplanLists", new HashMap<>()).get(0));
        Map<String, String> wrongAccount = new HashMap<>();
        // The lenient JSON in body names an account that the assert below expects to be rejected
        // with 账号不存在.
        wrongAccount.put("body", "{account:'nobody', password:'x', mid:'m-routes'}");
        assertEquals("error 7 账号不存在", post("rest/auth", wrongAccount).get(0));
        assertEquals("error 7 系统异常", post("no/such", new HashMap<>()).get(0));
    }
}
