// Stand-in routes of the app's backend for roles, the AI album and courses (state kept per server).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RoleRoutes {
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject customRole(int id, String head, String relative, String experience, int voice) {
        JSONObject o = obj("id", id, "title", relative, "headUrl", head, "question", experience, "voice", voice,
            "userCustom", true);
        o.put("roleInfoBean", obj("id", id, "headerUrl", head, "relative", relative, "experience", experience, "voice", voice));
        return o;
    }

    public static List<JSONObject> register(BackendServer s) {
        List<JSONObject> custom = new ArrayList<>();
        List<JSONObject> works = new ArrayList<>();
        int[] next = {1001, 1};
        for (int i = 1; i <= 12; i++) {
            custom.add(0, customRole(next[0]++, s.url("/img/custom" + i + ".png"), "自定义角色" + i, "我是你的第" + i + "位朋友。", 1 - i % 2));
        }
        s.route("/role/categories", body -> List.of(obj("id", 1, "title", "助手"), obj("id", 0, "title", "人物")));
        s.route("/role/list", body -> {
            List<Map<String, Object>> found = ChatRoutes.builtInRoles();
            found.removeIf(m -> !m.get("itemType").equals(body.getIntValue("categoryId")));
            found.forEach(m -> m.put("headUrl", s.url((String) m.get("headUrl"))));
            return found;
        });
        s.route("/role/custom/list", body -> {
            int page = Math.max(1, body.getIntValue("page"));
            int size = Math.max(1, body.getIntValue("size"));
            synchronized (custom) {
                int from = Math.min(custom.size(), (page - 1) * size);
                return new ArrayList<>(custom.subList(from, Math.min(custom.size(), from + size)));
            }
        });
        s.route("/role/create", body -> {
            String relative = body.getString("relative");
            String experience = body.getString("experience");
            if (relative == null || relative.isEmpty() || experience == null || experience.isEmpty()) {
                throw new BackendServer.Fail(400, "角色名称和经历不能为空");
            }
            synchronized (custom) {
                int id = body.getIntValue("id");
                JSONObject role = customRole(custom.removeIf(o -> o.getIntValue("id") == id) ? id : next[0]++,
                    body.getString("headerUrl"), relative, experience, body.getIntValue("voice"));
                custom.add(0, role);
                return role;
            }
        });
        s.route("/role/edit/options", body -> List.of(
            obj("name", "英语老师", "content", "耐心细致，擅长讲解语法。", "headerUrl", s.url("/img/teacher.png")),
            obj("name", "知心朋友", "content", "温柔体贴，愿意倾听。", "headerUrl", s.url("/img/friend.png"))));
        s.route("/album/home", body -> obj("title", "AI 写真", "desc", "上传照片，选择风格，生成专属写真。", "selectLimit", 3,
            "uploadLimit", 6, "templates", List.of(s.url("/img/tpl1.png"), s.url("/img/tpl2.png"))));
        s.route("/album/styles", body -> {
            List<JSONObject> styles = new ArrayList<>();
            String[] names = {"古风", "校园", "职场", "旅行", "复古"};
            for (int i = 0; i < names.length; i++) {
                styles.add(obj("id", i + 1, "name", names[i], "coverUrl", s.url("/img/style" + (i + 1) + ".png")));
            }
            return styles;
        });
        s.route("/album/upload", body -> {
            String image = body.getString("image");
            if (image == null || image.isEmpty()) throw new BackendServer.Fail(400, "图片为空");
            return obj("url", s.url("/img/album" + Integer.toHexString(image.hashCode()) + ".png"));
        });
        s.route("/album/create", body -> {
            List<String> images = body.getJSONArray("images").toJavaList(String.class);
            List<Integer> styleIds = body.getJSONArray("styleIds").toJavaList(Integer.class);
            if (images.isEmpty() || styleIds.isEmpty()) throw new BackendServer.Fail(400, "请上传照片并选择风格");
            List<String> result = new ArrayList<>();
            for (Integer style : styleIds) {
                result.add(s.url("/img/work" + Integer.toHexString((images.get(0) + style).hashCode()) + ".png"));
            }
            synchronized (works) {
                JSONObject work = obj("id", next[1]++, "title", "写真作品（" + styleIds.size() + "种风格）", "status", 1, "images", result);
                works.add(0, work);
                return work;
            }
        });
        s.route("/album/works", body -> {
            synchronized (works) {
                return new ArrayList<>(works);
            }
        });
        s.route("/album/delete", body -> {
            int id = body.getIntValue("id");
            synchronized (works) {
                if (!works.removeIf(w -> w.getIntValue("id") == id)) throw new BackendServer.Fail(404, "作品不存在");
                return true;
            }
        });
        s.route("/course/list", body -> List.of(
            obj("title", "第一课：如何提问", "url", s.url("/file/course1.html")),
            obj("title", "第二课：用 AI 写作", "url", s.url("/file/course2.html"))));
        return custom;
    }
}
