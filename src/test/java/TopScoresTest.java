/*
 * Checks En Iyiler: the stored table first, then Guncelle replacing it with the server's, which
 * HighScoreStore keeps, and a Guncelle whose command returns before the held server answers.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class TopScoresTest extends Scores {

    @BeforeClass
    public static void startSaldirayAndServer() {
        startServer();
        start("Saldiray");
        waitForList("Yeni Oyun");
    }

    @Test
    public void enIyilerShowsTheStoredTableAndGuncelleStoresTheServers() {
        select("En Iyiler");
        waitForList("1.OYUNCU-10");
        assertEquals("1.OYUNCU-10, 2.OYUNCU-9, 3.OYUNCU-8, 4.OYUNCU-7, 5.OYUNCU-6, 6.OYUNCU-5, "
                + "7.OYUNCU-4, 8.OYUNCU-3, 9.OYUNCU-2, 10.OYUNCU-1", entries());
        command("Geri");
        waitForList("Yeni Oyun");

        otherPlayerSends("VELI", 700);
        otherPlayerSends("ALI", 40000);
        select("En Iyiler");
        waitForList("1.OYUNCU-10");
        command("Guncelle");
        // The two new scores take the top places and push out OYUNCU-10 and OYUNCU-9.
        waitForList("1.ALI-40000");
        assertEquals("1.ALI-40000, 2.VELI-700, 3.OYUNCU-8, 4.OYUNCU-7, 5.OYUNCU-6, 6.OYUNCU-5, "
                + "7.OYUNCU-4, 8.OYUNCU-3, 9.OYUNCU-2, 10.OYUNCU-1", entries());
        assertEquals(40000, HighScoreStore.getScore(0));

        // The held server's reply "CAN:90000;" shows as 1.CAN-90000.
        commandWhileTheServerHolds("Guncelle", "CAN:90000;", "1.CAN-90000");
        command("Geri");
        waitForList("Yeni Oyun");
    }
}
