import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenMainMenu() {
        Emulator.start("Saldiray");
        assertEquals(0, Game.canvas().screenState);
        assertEquals(Game.canvas(), Emulator.current());
        Emulator.waitForList("Yeni Oyun");
        assertEquals("Yeni Oyun, Ayarlar, En Iyiler, Hakkinda, Yardim, Kapat", Emulator.entries());
    }
}
