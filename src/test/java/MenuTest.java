/*
 * Drives the Saldiray main menu: closing and restarting the MIDlet, the help and about pages, and
 * the settings lists whose choices reach the canvas on Geri. One MIDlet is shared, and each test
 * begins at the main menu, which the @Before waits for.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest extends Game {

    @BeforeClass
    public static void startSaldiray() {
        start("Saldiray");
    }

    @Before
    public void atMainMenu() {
        waitForList("Yeni Oyun");
    }

    @Test
    public void kapatEndsTheMidletAndTheLeftSoftKeySkipsTheNextSplash() {
        Saldiray closed = (Saldiray) midlet();
        select("Kapat");
        // Kapat ends the MIDlet, and the emulator then shows its own launcher list.
        waitFor("the launcher", () -> midlet() != closed && current() instanceof List);
        start("Saldiray");
        waitFor("a new Saldiray on its splash", () -> midlet() instanceof Saldiray && midlet() != closed
                && current() == canvas() && canvas().screenState == 0);
        // Key -6 on the splash, state 0, goes straight to the main menu with the splash tune kept.
        press(-6);
        waitForList("Yeni Oyun");
        assertEquals("Yeni Oyun, Ayarlar, En Iyiler, Hakkinda, Yardim, Kapat", entries());
        // Only the key's way out of the splash keeps its tune; the timed end drops it.
        assertNotNull(field(canvas(), "music"));
    }

    @Test
    public void helpAndAboutPagesGoBackToTheMenu() {
        select("Yardim");
        waitFor("the help page", () -> current() instanceof Form);
        assertTrue(formText().startsWith("YARDIM"));
        assertTrue(formText().contains("Tuslar: 2 ile havaya 8 ile denize ates edebilirsiniz."));
        command("Geri");
        waitForList("Yeni Oyun");
        select("Hakkinda");
        waitFor("the about page", () -> current() instanceof Form);
        assertTrue(formText().startsWith("HAKKINDA\nnull SALDIRAY!"));
        command("Geri");
        waitForList("Yeni Oyun");
    }

    @Test
    public void settingsReachTheCanvasOnGeri() {
        select("Ayarlar");
        waitForList("Ses Ayarlari");
        select("Oyun Ayarlari");
        List game = waitForList("Oto Atis");
        // The game settings list starts with auto-fire off and the second flag on; Geri copies the
        // new flags to autoFire and vibrationOn.
        assertFalse(game.isSelected(0));
        assertTrue(game.isSelected(1));
        game.setSelectedFlags(new boolean[] {true, false});
        command("Geri");
        waitForList("Yeni Oyun");
        assertTrue(canvas().autoFire);
        assertFalse(canvas().vibrationOn);

        select("Ayarlar");
        waitForList("Ses Ayarlari");
        select("Ses Ayarlari");
        List sound = waitForList("Muzik Acik");
        // Entry 1 of the sound list turns music off and stops it but keeps sound on; entry 2 turns
        // sound off.
        sound.setSelectedIndex(1, true);
        command("Geri");
        waitForList("Yeni Oyun");
        assertTrue(canvas().soundEnabled);
        assertFalse(canvas().musicEnabled);
        assertTrue(canvas().musicStopped);

        select("Ayarlar");
        waitForList("Ses Ayarlari");
        select("Ses Ayarlari");
        waitForList("Muzik Acik").setSelectedIndex(2, true);
        command("Geri");
        waitForList("Yeni Oyun");
        assertFalse(canvas().soundEnabled);

        select("Ayarlar");
        waitForList("Ses Ayarlari");
        select("Ses Ayarlari");
        // Reopening the list shows entry 2 still chosen, and Geri without a change keeps sound
        // off.
        assertTrue(waitForList("Muzik Acik").isSelected(2));
        command("Geri");
        waitForList("Yeni Oyun");
        assertFalse(canvas().soundEnabled);
    }
}
