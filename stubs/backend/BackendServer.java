// Stand-in for the app's backend server (not reachable here): a small HTTP server on 127.0.0.1 whose routes
// compute their answers from the request and their in-memory state; AI texts and pictures are plain stand-ins.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class BackendServer {
    public interface Route {
        Object handle(JSONObject body) throws Exception;
    }

    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** The user's paint balance: the global config reports it, PaintRoutes charges each drawing. */
    public final AtomicInteger integral = new AtomicInteger();
    private final HttpServer http;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        StartRoutes.register(this);
        ChatRoutes.register(this, RoleRoutes.register(this));
        CreationRoutes.register(this);
        PaintRoutes.register(this);
    }

    /** Starts a server on a free port of this machine and points the app at it. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            System.setProperty("aicht.base.url", s.url(""));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            out = png.toByteArray();
            type = "image/png";
        } else if (path.startsWith("/file/")) {
            out = ("file " + path).getBytes(StandardCharsets.UTF_8);
            type = "application/octet-stream";
        } else {
            JSONObject answer = new JSONObject();
            Route route = routes.get(path);
            try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
                if (route == null) {
                    throw new Fail(404, "no such api: " + path);
                }
                answer.put("data", route.handle(body));
                answer.put("code", 200);
                answer.put("msg", "ok");
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
            } catch (Exception e) {
                answer.put("code", 500);
                answer.put("msg", String.valueOf(e));
            }
            out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
