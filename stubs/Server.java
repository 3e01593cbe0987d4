/*
 * Stand-in for the app's two servers, for running it on this machine: java stubs/Server.java PORT,
 * from the project's root; the app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=PORT), so each request names its whole URL.
 * - server.example, the suits server, a small working replacement: getSuit_api.php?folder_name=F
 *   lists the image files of stubs/data/server.example/galneno/photosuit/F, and serves them.
 * - ads.example, the ad service, a plain stand-in: wp_app_api.php answers stubs/data/ads.json,
 *   and the logos are served from stubs/data/ads.example/uploads.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

public class Server {

    public static void main(String[] args) throws Exception {
        File data = new File("stubs/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File file = new File(data, uri.getHost() + uri.getPath());
            byte[] body = null;
            if (file.getName().equals("getSuit_api.php")) {
                String folder = String.valueOf(uri.getQuery()).replaceFirst(".*folder_name=([^&]*).*", "$1");
                String[] names = new File(file.getParentFile(), folder).list((dir, name) -> name.matches("(?i).+\\.(png|jpe?g)"));
                names = names == null ? new String[0] : names;
                Arrays.sort(names);
                body = ("{\"data\":[" + (names.length == 0 ? "" : "\"" + String.join("\",\"", names) + "\"") + "]}").getBytes();
            } else if (file.getName().equals("wp_app_api.php")) {
                body = Files.readAllBytes(new File(data, "ads.json").toPath());
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.out.println("Stand-in servers on 127.0.0.1:" + args[0]);
    }
}
