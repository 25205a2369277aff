// Stand-in routes of the app backend for chat answers, image upload, chat history and role search.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoutes {
    public static List<Map<String, Object>> builtInRoles() {
        List<Map<String, Object>> roles = new ArrayList<>();
        Object[][] rows = {{1, "写作助手", "帮我写一段自我介绍", 1}, {2, "翻译助手", "把“你好”翻译成英文", 1},
            {101, "李白", "在下李白，想听我吟一首诗吗？", 0}, {102, "诸葛亮", "在下诸葛亮，有何指教？", 0}};
        for (Object[] r : rows) {
            roles.add(new JSONObject(new HashMap<>(Map.of("id", r[0], "title", r[1], "question", r[2], "itemType", r[3], "headUrl", "/img/role" + r[0] + ".png"))));
        }
        return roles;
    }

    private static JSONObject one(String key, Object value) {
        return new JSONObject(Map.of(key, value));
    }

    public static void register(BackendServer s, List<JSONObject> custom) {
        List<JSONObject> history = new ArrayList<>();
        int[] next = {1};
        s.route("/chat/examples", body -> List.of(
            Map.of("question", "今天适合做什么？", "answer", "适合出门散步，顺便读一本好书。"), Map.of("question", "推荐一道家常菜")));
        s.route("/chat/answer", body -> {
            String q = body.getString("question");
            if (q == null || q.isBlank()) throw new BackendServer.Fail(400, "问题不能为空");
            String a = (q.startsWith("http") ? "图片内容：" : "回答：") + q;
            synchronized (history) {
                history.add(0, new JSONObject(Map.of("id", String.valueOf(next[0]++), "question", q, "content", a)));
            }
            return one("answer", a);
        });
        s.route("/chat/upload", body -> {
            String data = body.getString("data");
            if (data == null || data.isEmpty()) throw new BackendServer.Fail(400, "图片为空");
            return one("imageUrl", s.url("/img/up" + Integer.toHexString(data.hashCode()) + ".png"));
        });
        s.route("/chat/history/list", body -> {
            synchronized (history) {
                return new ArrayList<>(history);
            }
        });
        s.route("/chat/history/delete", body -> {
            List<String> ids = body.getJSONArray("ids").toJavaList(String.class);
            synchronized (history) {
                history.removeIf(h -> ids.contains(h.getString("id")));
                return history.size();
            }
        });
        s.route("/chat/search", body -> {
            String key = body.getString("keyword");
            if (key == null || key.isBlank()) throw new BackendServer.Fail(400, "请输入搜索内容");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> m : builtInRoles()) {
                if (m.get("title").toString().contains(key.trim())) {
                    m.put("headUrl", s.url((String) m.get("headUrl")));
                    found.add(m);
                }
            }
            synchronized (custom) {
                custom.stream().filter(m -> m.getString("title").contains(key.trim())).forEach(found::add);
            }
            return found;
        });
    }
}
