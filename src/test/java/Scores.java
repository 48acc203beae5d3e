import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The score server stand-in started on a free port, with the emulator's HTTP pointed at it the way
 * the README's start command does.
 */
public class Scores extends Game {

    public static ScoreServer startServer() {
        try {
            ScoreServer server = ScoreServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            return server;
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
