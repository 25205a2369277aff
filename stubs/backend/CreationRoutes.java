// Stand-in routes of the app backend for subscription data, writing and painting creations and paint history.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreationRoutes {
    private static final int FREE_USES = 2;

    private interface Maker {
        JSONObject make(JSONObject body, String text, List<Object> images);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject tag(int type, String title, String price, boolean selected) {
        return obj("type", type, "title", title, "price", price, "selected", selected);
    }

    public static void register(BackendServer s) {
        Map<String, Integer> used = new HashMap<>();
        Map<String, JSONObject> tasks = new HashMap<>();
        Map<String, List<JSONObject>> history = new HashMap<>();
        s.route("/creation/subscribe", body -> obj("countdown", 900, "priceTags",
            List.of(tag(1, "月度会员", "¥28", false), tag(2, "季度会员", "¥68", true), tag(3, "年度会员", "¥198", false))));
        s.route("/creation/integral/options", body -> obj("priceTags", List.of(tag(11, "100积分", "¥6", true), tag(12, "500积分", "¥28", false))));
        s.route("/creation/writing/template", body -> obj("id", 1, "title", "文案创作", "items", List.of("主题", "风格"),
            "sizes", List.of(obj("width", 720, "height", 1280)), "freeTimes", FREE_USES - used.getOrDefault(body.getString("userId"), 0)));
        // A creation spends one of the user's free uses; with none left it answers 204
        Maker create = (body, text, images) -> {
            String user = body.getString("userId");
            int spent = used.getOrDefault(user, 0);
            if (spent >= FREE_USES) throw new BackendServer.Fail(204, "免费次数已用完，请开通会员");
            used.put(user, spent + 1);
            String id = "t" + (tasks.size() + 1);
            tasks.put(id, obj("taskId", id, "readyAt", System.currentTimeMillis() + 1000, "text", text, "images", images));
            return obj("taskId", id, "goodEstimateTime", 1);
        };
        s.route("/creation/writing/create", body -> {
            String content = body.getString("content");
            if (content == null || content.trim().isEmpty()) throw new BackendServer.Fail(400, "请填写创作内容");
            return create.make(body, "按要求写成的文章：" + content.replace('\n', '，') + "。", null);
        });
        s.route("/creation/painting/config", body -> obj("id", 2, "sizes",
            List.of(obj("width", 512, "height", 512), obj("width", 512, "height", 768), obj("width", 768, "height", 512))));
        s.route("/creation/painting/create", body -> {
            int count = body.getIntValue("imageCount");
            if (count < 1 || count > 4) throw new BackendServer.Fail(400, "图片数量需为1-4张");
            String keyword = body.getString("keyword");
            List<Object> images = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                images.add(s.url("/img/" + Integer.toHexString((keyword + body.get("width") + "x" + body.get("height") + tasks.size() + "#" + i).hashCode()) + ".png"));
            }
            JSONObject d = create.make(body, null, images);
            history.computeIfAbsent(body.getString("userId"), k -> new ArrayList<>())
                .add(0, obj("id", d.get("taskId"), "question", keyword, "paintUrlsList", new JSONArray(new ArrayList<>(images))));
            return d;
        });
        BackendServer.Route poll = body -> {
            JSONObject task = tasks.get(body.getString("taskId"));
            if (task == null) throw new BackendServer.Fail(404, "任务不存在");
            boolean finished = System.currentTimeMillis() >= task.getLongValue("readyAt");
            return finished ? obj("taskId", task.get("taskId"), "finished", true, "text", task.get("text"), "images", task.get("images"))
                : obj("taskId", task.get("taskId"), "finished", false);
        };
        s.route("/creation/task", poll);
        s.route("/creation/painting/query", poll);
        s.route("/creation/paint/history", body -> history.getOrDefault(body.getString("userId"), List.of()));
        s.route("/creation/paint/delete", body -> {
            JSONArray urls = body.getJSONArray("urls");
            if (urls == null || urls.isEmpty()) throw new BackendServer.Fail(400, "请选择要删除的图片");
            List<JSONObject> entries = history.getOrDefault(body.getString("userId"), new ArrayList<>());
            entries.forEach(e -> e.getJSONArray("paintUrlsList").removeAll(urls));
            entries.removeIf(e -> e.getJSONArray("paintUrlsList").isEmpty());
            return true;
        });
    }
}
