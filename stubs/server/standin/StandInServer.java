/*
 * Stand-in for the servers that the app's code names and that can't be reached here: github.com,
 * whose CSV pages the download tasks parse, and version-server.example, which serves the version
 * JSON and the APK. It serves a data folder whose paths mirror the URL paths, over HTTPS on
 * 127.0.0.1:443. The JVM's hosts file (-Djdk.net.hosts.file) sends both host names here and a trust
 * store made at build time (build-android.sh) trusts its certificate, so the code's URLs stay.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final String STARTED = "standin.server.started";
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Starts the server on dataDir once per JVM: Robolectric loads this class again in each of its
     * sandboxes, so the running server is remembered in a system property.
     */
    public static synchronized void ensureStarted(Path dataDir) throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        Path root = dataDir.toAbsolutePath().normalize();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("target/server.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> serve(root, exchange));
        server.start();
        System.setProperty(STARTED, root.toString());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = root.resolve(path.substring(1)).normalize();
        byte[] body;
        int status = 200;
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            status = 404;
            body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".csv")) {
            body = csvPage(Files.readAllLines(file, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The page that shows a CSV file: one element of class "js-file-line" per line, header first,
     * holding its line number and then one cell per field.
     */
    static String csvPage(List<String> lines) {
        StringBuilder html = new StringBuilder("<html><head><title>CSV</title></head><body><table>\n");
        int number = 0;
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            html.append("<tr class=\"js-file-line\"><td>").append(++number).append("</td>");
            for (String field : csvFields(line)) {
                html.append("<td>").append(escape(field)).append("</td>");
            }
            html.append("</tr>\n");
        }
        return html.append("</table></body></html>\n").toString();
    }

    /** Splits one CSV line; a quoted field may hold commas and doubled quotes. */
    static List<String> csvFields(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = false;
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
