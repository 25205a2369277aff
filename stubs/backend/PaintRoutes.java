// Stand-in routes of the app backend for the AI paint screens (works square, my works, draw same, words to image).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PaintRoutes {
    static final int DRAW_SAME_COST = 10;

    public static void register(BackendServer s) {
        List<JSONObject> mine = new ArrayList<>();
        s.integral.set(100);
        s.route("/paint/square/tabs", body -> Arrays.asList("推荐", "人物", "风景", "动漫"));
        s.route("/paint/square/works", body -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) list.add(work(s, body.getString("tab") + "作品" + i, i % 3, "single"));
            return list;
        });
        s.route("/paint/my/works", body -> {
            int size = body.getIntValue("size");
            List<JSONObject> of = new ArrayList<>();
            synchronized (mine) {
                for (JSONObject w : mine) if (w.getString("paintType").equals(body.getString("paintType"))) of.add(w);
            }
            int from = Math.min((body.getIntValue("page") - 1) * size, of.size());
            return new ArrayList<>(of.subList(from, Math.min(from + size, of.size())));
        });
        s.route("/paint/draw/same", body -> {
            if (body.getString("imageUrl") == null) throw new BackendServer.Fail(400, "缺少图片");
            charge(s, DRAW_SAME_COST);
            return s.url("/img/same" + Integer.toHexString((body.getString("imageUrl") + body.getString("prompt")).hashCode()) + ".png");
        });
        JSONObject words = JSONObject.parseObject("{styles:['通用','国风','二次元'],ratios:[{name:'1:1',width:512,height:512},"
                + "{name:'3:4',width:480,height:640},{name:'16:9',width:896,height:504}],placeHolder:'描述你想画的画面，如：月光下的湖边小屋',"
                + "wordLimit:200,drawConsume:20,singleConsume:5}");
        s.route("/paint/words/config", body -> words);
        s.route("/paint/words/examples", body -> {
            int page = body.getIntValue("page");
            return Arrays.asList("灵感" + (page * 2 + 1) + "：晨雾中的山谷", "灵感" + (page * 2 + 2) + "：雨夜的霓虹街道");
        });
        s.route("/paint/completed/count", body -> {
            synchronized (mine) {
                return mine.size();
            }
        });
        s.route("/paint/upload", body -> {
            String file = body.getString("file");
            if (file == null || file.isEmpty()) throw new BackendServer.Fail(400, "文件为空");
            return new JSONObject().fluentPut("imageUrl", s.url("/img/up" + Integer.toHexString(file.hashCode()) + ".png"));
        });
        s.route("/paint/create", body -> {
            String prompt = body.getString("prompt"), action = body.getString("action");
            if (prompt == null || prompt.trim().isEmpty()) throw new BackendServer.Fail(400, "描述不能为空");
            charge(s, words.getIntValue(action.startsWith("upsample") ? "singleConsume" : "drawConsume"));
            synchronized (mine) {
                JSONObject w = work(s, prompt + action + mine.size(), body.getIntValue("styleId"), action.startsWith("upsample") ? "single" : "four")
                        .fluentPut("width", body.getIntValue("width")).fluentPut("height", body.getIntValue("height"));
                w.getJSONObject("extraBean").put("prompt", prompt);
                mine.add(0, w);
                return w;
            }
        });
    }

    private static void charge(BackendServer s, int cost) {
        if (s.integral.getAndUpdate(b -> b < cost ? b : b - cost) < cost) throw new BackendServer.Fail(400, "积分不足，请先获取积分");
    }

    private static JSONObject work(BackendServer s, String prompt, int style, String type) {
        String id = Integer.toHexString(prompt.hashCode()), url = s.url("/img/" + id + ".png");
        return new JSONObject().fluentPut("imgId", id).fluentPut("imgUrl", url).fluentPut("thumbnailUrl", url).fluentPut("width", 512)
                .fluentPut("height", 512).fluentPut("paintType", type)
                .fluentPut("extraBean", new JSONObject().fluentPut("prompt", prompt).fluentPut("styleId", style));
    }
}
