import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The score server stand-in started on a free port, with the emulator's HTTP pointed at it the way
 * the README's start command does.
 */
public class Scores extends Game {

    public static ScoreServer server;

    public static void startServer() {
        try {
            server = ScoreServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Points the emulator at a server that answers every request with the body, but not before the
     * command has come back (or 5 s have passed), and delivers the command. A command that waits
     * for the network on the UI thread fails here. Once the list starting with firstEntry shows,
     * the emulator is pointed back at the stand-in.
     */
    public static void commandWhileTheServerHolds(String label, String body, String firstEntry) {
        CountDownLatch commandBack = new CountDownLatch(1);
        try {
            HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            held.createContext("/", exchange -> {
                try {
                    commandBack.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                exchange.sendResponseHeaders(200, body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            held.start();
            System.setProperty("http.proxyPort", String.valueOf(held.getAddress().getPort()));
            long start = System.currentTimeMillis();
            command(label);
            assertTrue(System.currentTimeMillis() - start < 2000);
            commandBack.countDown();
            waitForList(firstEntry);
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            held.stop(0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Another player's first send, straight to the server. */
    public static void otherPlayerSends(String nickname, int score) {
        try {
            URL url = new URL("http://scores.example/cep/servlet/ScoreMaster1?command=login&game=SALDIRAY&nickname="
                    + nickname + "&gsm=&score=" + score + "&id=X&model=n");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream answer = connection.getInputStream()) {
                assertEquals('O', answer.read());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
