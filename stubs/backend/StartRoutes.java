// Stand-in routes of the app backend for the global config, user info and account deletion.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class StartRoutes {
    public static void register(BackendServer s) {
        Map<String, JSONObject> users = new HashMap<>();
        int[] next = {100000};
        s.route("/start/globalConfig", body -> {
            JSONObject update = new JSONObject();
            update.put("packageName", "com.mo.cac");
            update.put("apkUrl", s.url("/file/app.apk"));
            update.put("versionName", "1.0.1");
            update.put("versionCode", 2);
            JSONObject c = new JSONObject();
            c.put("huaWeiDisclaimer", false);
            c.put("vipExplainUrl", s.url("/img/vip_explain.png"));
            c.put("userAgreementUrl", s.url("/img/user_agreement.png"));
            c.put("privacyUrl", s.url("/img/privacy.png"));
            c.put("serviceUrl", s.url("/img/service.png"));
            c.put("feedbackUrl", s.url("/img/feedback.png"));
            c.put("showSubscribe", true);
            c.put("showIntegralEntrance", true);
            c.put("payIntegralPermission", true);
            c.put("aiPaintAccountIntegral", s.integral.get());
            c.put("drawSameExpendIntegral", PaintRoutes.DRAW_SAME_COST);
            c.put("aiPaintFreeTimes", 3);
            c.put("update", update);
            return c;
        });
        s.route("/start/userInfo", body -> {
            String device = body.getString("deviceId");
            if (device == null || device.isEmpty()) throw new BackendServer.Fail(400, "缺少设备号");
            synchronized (users) {
                JSONObject u = users.get(device);
                if (u == null) {
                    String id = body.getString("userId");
                    u = new JSONObject();
                    u.put("userId", id == null || id.isEmpty() ? String.valueOf(next[0]++) : id);
                    u.put("bindPhone", false);
                    users.put(device, u);
                }
                String phone = body.getString("phone");
                if (phone != null && !phone.isEmpty()) {
                    u.put("phone", phone);
                    u.put("bindPhone", true);
                }
                return u;
            }
        });
        s.route("/start/deleteUser", body -> {
            synchronized (users) {
                return users.remove(body.getString("deviceId")) != null;
            }
        });
    }
}
