/*
 * Starts Saldiray and checks its splash: the canvas shows in state 0, its tune plays, and the main
 * menu follows on its own.
 */
import static org.junit.Assert.assertEquals;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class StartTest extends Game {

    @Test
    public void splashAndItsTuneThenMainMenu() {
        start("Saldiray");
        assertEquals(canvas(), current());
        assertEquals(0, canvas().screenState);
        waitFor("the splash tune", () -> ((Sound) field(canvas(), "music")).getState() == Sound.SOUND_PLAYING);
        waitForList("Yeni Oyun");
        assertEquals("Yeni Oyun, Ayarlar, En Iyiler, Hakkinda, Yardim, Kapat", entries());
    }
}
