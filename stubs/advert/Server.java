// Stand-in for the app's web server under http://apps.example/advert/: the ad config, the list of a
// developer account's apps, the privacy pages and the app icons, each answer computed from a data
// file of apps (apps.tsv beside this file; its first line names the columns) and the icons folder
// beside that file. It takes requests in proxy form, so the app reaches it through the JVM's
// http.proxyHost and http.proxyPort. Run: java advert.Server PORT DATA_FILE
package advert;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Server {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    /** Serves the data file on the given port of this machine (0 takes a free one). */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/advert/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring("/advert/".length());
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String type = "application/json";
        String text = null;
        byte[] body = null;
        try {
            List<String> lines = Files.readAllLines(data);
            String[] columns = lines.get(0).split("\t");
            List<String[]> apps = new ArrayList<>();
            for (String line : lines.subList(1, lines.size())) {
                if (!line.isEmpty()) {
                    apps.add(line.split("\t"));
                }
            }
            Path icon = data.resolveSibling(path);
            if (path.equals("api/video_subcategory.php") && query.containsKey("a")) {
                text = adConfig(columns, apps, query.get("a"));
            } else if (path.equals("api/video_subcategory.php") && query.containsKey("category")) {
                String icons = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/advert/icons/";
                text = appsOf(apps, query.get("category"), icons);
            } else if (path.equals("privacypolicy_view.php") && find(apps, query.get("a")) != null) {
                type = "text/html";
                text = "<html><body><h1>Privacy policy</h1><p>" + find(apps, query.get("a"))[1]
                        + " collects no personal data. Its ads come from Google AdMob and Facebook"
                        + " Audience Network, under their own policies.</p></body></html>";
            } else if (path.startsWith("icons/") && Files.isRegularFile(icon)) {
                type = "image/png";
                body = Files.readAllBytes(icon);
            } else {
                status = 404;
                type = "text/plain";
                text = "Not found: " + uri;
            }
        } catch (IOException | RuntimeException e) {
            status = 500;
            type = "text/plain";
            text = "The data file can't be read: " + e;
        }
        if (body == null) {
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String[] find(List<String[]> apps, String packageName) {
        for (String[] app : apps) {
            if (app[0].equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    /** The test mode flag and the seven ad ids of a package: the columns after the icon. */
    private static String adConfig(String[] columns, List<String[]> apps, String packageName) {
        String[] app = find(apps, packageName);
        if (app == null) {
            return failure("No app is listed for " + packageName);
        }
        StringBuilder fields = new StringBuilder();
        for (int i = 4; i < columns.length; i++) {
            fields.append(i > 4 ? "," : "").append(quote(columns[i])).append(':').append(quote(app[i]));
        }
        return "{\"success\":\"1\",\"body\":[{" + fields + "}]}";
    }

    /** The apps of an account in the data file's order: package, name and icon address each. */
    private static String appsOf(List<String[]> apps, String account, String icons) {
        StringBuilder list = new StringBuilder();
        for (String[] app : apps) {
            if (app[2].equals(account)) {
                list.append(list.length() > 0 ? "," : "").append("{\"vid_url\":").append(quote(app[0]))
                        .append(",\"subcategory\":").append(quote(app[1]))
                        .append(",\"subcategory_icon\":").append(quote(icons + app[3])).append('}');
            }
        }
        return list.length() == 0 ? failure("No apps are listed for " + account)
                : "{\"success\":\"1\",\"video\":[" + list + "]}";
    }

    private static String failure(String why) {
        return "{\"success\":\"0\",\"video\":" + quote(why) + "}";
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
