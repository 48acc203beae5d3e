import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's servers, which can't be had here. It is an HTTP proxy on this machine:
 * the emulator is pointed at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so the URLs
 * in the code stay as they are. Requests for the score servlet ScoreMaster1 are answered from the
 * scores it keeps in memory; every request for the lock server games.example is refused (403).
 */
public class ScoreServer implements HttpHandler {

    private final Map<String, Integer> bestScores = new HashMap<>();
    private final Map<String, String> gsms = new HashMap<>();
    private HttpServer server;

    /**
     * Starts on the given port of 127.0.0.1; port 0 takes a free one.
     */
    public static ScoreServer start(int port) throws IOException {
        ScoreServer scores = new ScoreServer();
        scores.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        scores.server.createContext("/", scores);
        scores.server.start();
        return scores;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        int status = 200;
        String body = "";
        if ("games.example".equals(uri.getHost())) {
            status = 403;
        } else if (uri.getPath().endsWith("/ScoreMaster1")) {
            body = answer(query(uri.getRawQuery()));
        } else {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String answer(Map<String, String> query) {
        String command = query.get("command");
        String nickname = query.get("nickname");
        if ("top10".equals(command)) {
            List<Map.Entry<String, Integer>> rows = new ArrayList<>(bestScores.entrySet());
            rows.sort((a, b) -> b.getValue() - a.getValue());
            StringBuilder table = new StringBuilder();
            for (Map.Entry<String, Integer> row : rows.subList(0, Math.min(10, rows.size()))) {
                table.append(row.getKey()).append(':').append(row.getValue()).append(';');
            }
            return table.toString();
        }
        int score = Integer.parseInt(query.get("score"));
        if ("login".equals(command)) {
            if (bestScores.containsKey(nickname)) {
                return "ERROR";
            }
            String gsm = String.valueOf(gsms.size() + 1);
            gsms.put(nickname, gsm);
            bestScores.put(nickname, score);
            return "OK;" + gsm;
        }
        String gsm = gsms.get(nickname);
        if ("update".equals(command) && gsm != null && gsm.equals(query.get("gsm"))) {
            bestScores.put(nickname, Math.max(score, bestScores.get(nickname)));
            return "OK;" + gsm;
        }
        return "false";
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
