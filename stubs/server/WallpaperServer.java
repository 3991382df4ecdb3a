// Stand-in for the wallpaper server behind ApiUtils.BASE_URL, which can't be had here. Run it from the project's folder
// as `java stubs/server/WallpaperServer.java PORT`; its data is wallpapers.txt beside it, its counts live in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

public class WallpaperServer implements HttpHandler {

    // The wallpapers, with their category, counts and colour: a line each, headed by the field names
    private List<Map<String, String>> wallpapers = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new WallpaperServer());
        server.start();
        return server;
    }

    private WallpaperServer() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/wallpapers.txt"));
        String[] header = lines.get(0).split("\\|");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\\|");
            Map<String, String> wallpaper = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                wallpaper.put(header[i], values[i]);
            }
            wallpapers.add(wallpaper);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                params.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String id = params.get("id");
        String categoryId = params.get("wallpapercategoryid");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> each : wallpapers) {
            if ((id == null || id.equals(each.get("id"))) && (categoryId == null || categoryId.equals(each.get("wallpaperCategoryID")))) {
                found.add(each);
            }
        }
        boolean one = id != null && found.size() == 1;
        StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");

        if (path.startsWith("/wallpaperview.php") && one) {
            BufferedImage image = new BufferedImage(Integer.parseInt(params.get("width")), Integer.parseInt(params.get("height")), BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(Integer.parseInt(found.get(0).get("colour"), 16)));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            exchange.sendResponseHeaders(200, 0);
            ImageIO.write(image, "png", exchange.getResponseBody());
            exchange.close();
            return;
        } else if (path.equals("/wallpapercategorylist")) {
            Set<String> listed = new HashSet<>();
            for (Map<String, String> each : wallpapers) {
                if (listed.add(each.get("wallpaperCategoryID"))) {
                    Map<String, String> category = new LinkedHashMap<>();
                    category.put("id", each.get("wallpaperCategoryID"));
                    category.put("categoryName", each.get("categoryName"));
                    category.put("categoryImage", url(each, host));
                    data.add(json(category));
                }
            }
        } else if (path.equals("/wallpaperlist")) {
            final String key = "new".equals(params.get("sort")) ? "id" : params.get("sort") + "Count";
            if (wallpapers.get(0).containsKey(key)) {
                found.sort(new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        return Integer.parseInt(b.get(key)) - Integer.parseInt(a.get(key));
                    }
                });
            }
            // Highest first; a page holds two
            if (params.containsKey("pager")) {
                int from = Math.min((Integer.parseInt(params.get("pager")) - 1) * 2, found.size());
                found = found.subList(from, Math.min(from + 2, found.size()));
            }
            for (Map<String, String> each : found) {
                data.add(wallpaper(each, host));
            }
        } else if (path.equals("/wallpaperactions") && one) {
            for (String count : new String[]{"likedCount", "popularCount", "downloadCount"}) {
                if (params.containsKey(count.toLowerCase())) {
                    found.get(0).put(count, params.get(count.toLowerCase()));
                }
            }
            data.add(wallpaper(found.get(0), host));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = data.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String url(Map<String, String> wallpaper, String host) {
        return host + "wallpaperview.php/?id=" + wallpaper.get("id") + "&width=" + wallpaper.get("wallpaperResolution").replace("x", "&height=");
    }

    // A wallpaper as the app reads it: without category name and colour, with the URL of its image
    private static String wallpaper(Map<String, String> wallpaper, String host) {
        Map<String, String> datum = new LinkedHashMap<>(wallpaper);
        datum.remove("categoryName");
        datum.remove("colour");
        datum.put("wallpaperUrl", url(wallpaper, host));
        return json(datum);
    }

    private static String json(Map<String, String> datum) {
        StringJoiner object = new StringJoiner(",", "{", "}");
        for (Map.Entry<String, String> field : datum.entrySet()) {
            object.add("\"" + field.getKey() + "\":\"" + field.getValue().replace("\"", "\\\"") + "\"");
        }
        return object.toString();
    }
}
