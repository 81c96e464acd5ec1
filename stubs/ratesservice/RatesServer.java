// Stand-in for the wise.com rates history web service: local HTTPS server computing rates from a table.
package ratesservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RatesServer {
    static final long HOUR = 3600_000L;

    public static HttpsServer start() throws Exception {
        Map<String, Double> table = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("rates.table", "stubs/rates.tsv")))) {
            String[] f = line.trim().split("[\\t ,]+");
            if (f.length == 2 && !f[0].startsWith("#")) {
                table.put(f[0], Double.parseDouble(f[1]));
            }
        }
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/rates/history+live", ex -> answer(ex, table));
        server.start();
        return server;
    }

    static void answer(HttpExchange ex, Map<String, Double> table) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String src = q.get("source");
        String dst = q.get("target");
        int status = 200;
        String body;
        if (src == null || dst == null || !table.containsKey(src) || !table.containsKey(dst)) {
            status = 404;
            body = "Unknown currency";
        } else {
            // Span in days by unit, step by resolution; all points at the cross rate.
            String unit = q.getOrDefault("unit", "day");
            int days = unit.equals("year") ? 365 : unit.equals("month") ? 30 : unit.equals("week") ? 7 : 1;
            long step = "daily".equals(q.get("resolution")) ? 24 * HOUR : HOUR;
            long n;
            try {
                n = Math.max(1, Math.min(10000, Long.parseLong(q.getOrDefault("length", "1")) * days * 24 * HOUR / step));
            } catch (NumberFormatException e) {
                n = 24 * HOUR / step;
            }
            // Every point carries this one rate, dst/src from the table rounded to 7 significant
            // digits (USD 1 and EUR 0.9 give 0.9 for USD to EUR), unlike the live service's
            // changing history.
            String value = new BigDecimal(table.get(dst) / table.get(src)).round(new MathContext(7))
                    .stripTrailingZeros().toPlainString();
            long now = System.currentTimeMillis() / HOUR * HOUR;
            StringBuilder sb = new StringBuilder("[");
            for (long i = n - 1; i >= 0; i--) {
                sb.append(sb.length() > 1 ? "," : "").append("{\"source\":\"").append(src)
                        .append("\",\"target\":\"").append(dst).append("\",\"value\":").append(value)
                        .append(",\"time\":").append(now - i * step).append('}');
            }
            body = sb.append(']').toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("RatesServer listening on https://127.0.0.1:443/rates/history+live");
    }
}
