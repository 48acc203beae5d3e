/*
 * Sends a high score from the end of a game to the score server: the first send checks the name
 * and logs in, and the later one updates under the stored name. Tests run in name order because
 * the second relies on the name the first stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The first send runs before the later one, as the record store they share requires. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreSendTest extends Scores {

    @BeforeClass
    public static void startSaldirayAndServer() {
        startServer();
        start("Saldiray");
        waitForList("Yeni Oyun");
    }

    /** From the end of a game with this score, GONDER! on TEBRiKLER! opens the send form. */
    private static void sendFormAfterGameWith(int score) {
        play();
        gameOverWithScore(score);
        waitFor("TEBRiKLER!", () -> current() instanceof Form);
        command("GONDER!");
        waitFor("Skor Gonder!", () -> current() instanceof Form && ((Form) current()).getTitle().equals("Skor Gonder!"));
    }

    /**
     * Item 1 of the send form is the name field.
     */
    private static void sendAs(String name) {
        ((TextField) ((Form) current()).get(1)).setString(name);
        command("Skor Gonder");
    }

    @Test
    public void firstSendChecksTheNameThenLogsIn() throws IOException {
        sendFormAfterGameWith(40000);
        assertTrue(formText().contains("ilk kez paylasmak"));
        sendAs("");
        // An empty name and one with a space both get the same warning.
        waitFor("the empty name refused", () -> formText().contains("DiKKAT Lutfen isim bolumunde bosluk birakmayiniz."));
        sendAs("A B");
        waitFor("the name with a space refused", () -> formText().contains("DiKKAT Lutfen isim bolumunde bosluk birakmayiniz."));

        otherPlayerSends("ALI", 5);
        sendAs("ALI");
        // ALI is already taken by another player's send, so the server refuses it with K:997.
        waitFor("the taken name", () -> formText().contains("GONDERILEMEDI (K:997) Skor gonderilemedi. Bu nickname'de"));

        // Binding port 0 picks a free port, and closing it leaves nothing listening there, so the
        // send fails with K:999.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        sendAs("VELI");
        waitFor("no server", () -> formText().contains("GONDERILEMEDI (K:999)"));
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

        sendAs("VELI");
        waitForList("1.VELI-40000");
        // The first 33 characters cover the top three entries, "1.VELI-40000, 2.ALI-5,
        // 3.OYUNCU-8".
        assertEquals("1.VELI-40000, 2.ALI-5, 3.OYUNCU-8", entries().substring(0, 33));
        command("Geri");
    }

    @Test
    public void laterSendUpdates() {
        sendFormAfterGameWith(50000);
        assertTrue(formText().contains("yeniden paylasmak"));
        // The name field comes filled with VELI from the first send.
        assertEquals("VELI", ((TextField) ((Form) current()).get(1)).getString());
        command("Skor Gonder");
        waitForList("1.VELI-50000");
        assertEquals("1.VELI-50000, 2.ALI-5, 3.OYUNCU-8", entries().substring(0, 33));
        command("Geri");

        // A reply of OK with no gsm after it is still a success.
        sendFormAfterGameWith(60000);
        commandWhileTheServerHolds("Skor Gonder", "OK", "1.VELI-50000");
    }
}
