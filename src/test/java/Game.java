import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

/**
 * Brings the Saldiray MIDlet running in the emulator to a state of the game, the way a player
 * does, from wherever the last test left it.
 */
public class Game extends Emulator {

    public static NavalBattleCanvas canvas() {
        return ((Saldiray) midlet()).gameCanvas;
    }

    public static Target ship() {
        return field(canvas(), "ship");
    }

    public static Vector targets() {
        return field(canvas(), "targets");
    }

    public static Vector projectiles() {
        return field(canvas(), "projectiles");
    }

    public static void waitForState(int screenState) {
        waitFor("screen state " + screenState, () -> current() == canvas() && canvas().screenState == screenState);
    }

    /** Yeni Oyun from the main or the pause menu: the ship choice. */
    public static void newGame() {
        if (current() == canvas()) {
            press(-7);
        } else if (current() instanceof Form) {
            command("MENU");
        }
        waitForList("Yeni Oyun");
        select("Yeni Oyun");
        waitForState(7);
    }

    /** A new game with the first ship, its dialogue skipped, in play after the boat entry. */
    public static void play() {
        newGame();
        press(Canvas.KEY_NUM5);
        waitForState(1);
        press(-6);
        waitForState(2);
        onEventThread(() -> setField(canvas(), "spawnCounter", 0));
    }

    /** Clears the sea and the sky, and holds back new spawns until the next play(). */
    public static void quietSea() {
        targets().removeAllElements();
        projectiles().removeAllElements();
        setField(canvas(), "spawnCounter", -1000000);
    }

    /** Places a ship of the given kind below the player's boat, standing still, where a bomb hits it. */
    public static Ship targetBelowShip(int kind) {
        Ship target = new Ship(canvas().assets, 0, kind, ship().x + 10, 90, 0);
        target.speed = 0;
        targets().addElement(target);
        return target;
    }

    /** Ends a game in play through the pause menu's Oyunu Bitir with the given score. */
    public static void gameOverWithScore(int score) {
        onEventThread(() -> canvas().score = score);
        press(-7);
        waitForList("Yeni Oyun");
        select("Oyunu Bitir");
        waitForState(6);
        assertEquals(score, canvas().score);
    }
}
