/*
 * Plays Saldiray through the emulator as a player would, with one running MIDlet shared by all
 * tests, each of which brings the game to a known point with newGame or play. Screen states are
 * read from the canvas: 7 the ship choice, 1 the dialogue, 8 the boat entry, 2 play, 3 the
 * ship-lost screen, 5 level cleared and 6 game over. Changes to targets, projectiles and counters
 * go through onEventThread so they fall between frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest extends Game {

    @BeforeClass
    public static void startSaldiray() {
        start("Saldiray");
        waitForList("Yeni Oyun");
    }

    private static int playerShots() {
        int count = 0;
        // toArray gives a snapshot to count; shots of type 1 are the ones the player's keys fire
        // in these tests.
        for (Object shot : projectiles().toArray()) {
            count += ((Enemy) shot).getType() == 1 ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns null when no target of that kind is present, which is what the waitFor calls poll
     * on.
     */
    private static Ship firstOfKind(int kind) {
        for (Object target : targets().toArray()) {
            if (((Ship) target).kind == kind) {
                return (Ship) target;
            }
        }
        return null;
    }

    @Test
    public void shipChoiceLeadsThroughTheDialogueAndBoatEntryIntoPlay() {
        newGame();
        // The first game's loop is kept so the test can check that starting a second new game
        // stops it.
        RepaintThread firstLoop = field(canvas(), "gameLoop");
        press(-7);
        waitForList("Yeni Oyun");
        assertEquals("Yeni Oyun, Ayarlar, En Iyiler, Hakkinda, Yardim, Kapat", entries());
        select("Yeni Oyun");
        waitForState(7);
        assertFalse(firstLoop.running);
        press(Canvas.KEY_NUM6);
        // KEY_NUM6 steps to the second boat, and the keys -3 and -4 then step back and forward
        // again.
        waitFor("the second boat", () -> canvas().selectedBoat == 65);
        press(-3);
        waitFor("the first boat", () -> canvas().selectedBoat == 0);
        press(-4);
        waitFor("the second boat", () -> canvas().selectedBoat == 65);
        int scrollX = canvas().descriptionScrollX;
        // The description scrolls on its own, so any change from the value just read shows it
        // moving.
        waitFor("the description to scroll", () -> canvas().descriptionScrollX != scrollX);
        press(-6);
        waitForState(1);
        // Choosing the second boat gives the player's ship kind 1.
        assertEquals(1, ship().kind);
        waitForState(8);
        waitForState(2);
        // The ship ends centered: on a 176-pixel canvas with a 30-pixel ship, x is (176 - 30) / 2
        // = 73.
        assertEquals((canvas().getWidth() - ship().getWidth()) / 2, ship().x);
    }

    @Test
    public void playMovesTheShipFiresAtMostThreeShotsAndScoresHits() {
        play();
        int start = ship().x;
        hold(Canvas.KEY_NUM4);
        waitFor("the ship to move left", () -> ship().x < start);
        release(Canvas.KEY_NUM4);
        int left = ship().x;
        hold(Canvas.KEY_NUM6);
        waitFor("the ship to move right", () -> ship().x > left);
        release(Canvas.KEY_NUM6);

        // Projectiles are cleared first so only the five presses count; alternating 2 and 8 fire
        // into the air and the sea, and at most three shots are out at once.
        onEventThread(() -> projectiles().removeAllElements());
        for (int i = 0; i < 5; i++) {
            press(i % 2 == 0 ? Canvas.KEY_NUM2 : Canvas.KEY_NUM8);
        }
        onEventThread(() -> assertEquals(3, playerShots()));

        // Two ships in one place: the bomb hits only one of them.
        onEventThread(() -> {
            quietSea();
            targetBelowShip(3).health = 1000;
            targetBelowShip(3).health = 1000;
        });
        int score = canvas().score;
        press(Canvas.KEY_NUM8);
        waitFor("the bomb to hit", () -> canvas().score > score);
        // Checked on the event thread, exactly one more point, e.g. 12 to 13, means a single ship
        // was struck.
        onEventThread(() -> assertEquals(score + 1, canvas().score));
    }

    private static void reachesShip(int type, int subtype) {
        // Type 0 starts 10 pixels below the ship's y and other types 2 above it, 5 pixels in from
        // its x, so each meets the ship.
        onEventThread(() -> projectiles().addElement(
                new Enemy(canvas().assets, type, subtype, ship().x + 5, ship().y + (type == 0 ? 10 : -2))));
    }

    @Test
    public void enemyShotsHurtAndPickupsHealAndShield() {
        play();
        onEventThread(() -> {
            quietSea();
            ship().health = 95;
        });
        // From 95 health the pickup of type 2, subtype 9 would pass 100 and is capped there;
        // subtype 12 gives the shield.
        reachesShip(2, 9);
        waitFor("health capped at 100", () -> ship().health == 100 && projectiles().isEmpty());
        reachesShip(2, 12);
        waitFor("the shield", () -> ship().shielded);
        reachesShip(0, 3);
        // The shielded ship takes 40 - 30 = 10, leaving 100 - 10 = 90.
        waitFor("a 40-point shot less the 30 the shield absorbs", () -> ship().health == 90);
    }

    @Test
    public void levelTargetCallsTheBossAndSinkingItClearsTheLevel() {
        play();
        onEventThread(() -> {
            // At 79 points a single bomb hit is enough to reach state 4, after which play resumes.
            canvas().score = 79;
            quietSea();
            targetBelowShip(3);
        });
        press(Canvas.KEY_NUM8);
        waitForState(4);
        waitForState(2);
        onEventThread(() -> {
            targets().removeAllElements();
            // With every target gone and the spawn counter at zero, the next spawn brings the
            // boss, kind 9, checked for 1000 health, a 700 interval and 3 spawns.
            setField(canvas(), "spawnCounter", 0);
        });
        waitFor("the boss", () -> firstOfKind(9) != null);
        Ship boss = firstOfKind(9);
        assertEquals(1000, boss.health);
        assertEquals(700, boss.interval);
        assertEquals(3, boss.maxSpawns);
        onEventThread(() -> {
            targets().removeAllElements();
            Ship sinking = targetBelowShip(9);
            sinking.health = 1;
        });
        press(Canvas.KEY_NUM8);
        // Sinking the boss at 1 health clears the level, and key 5 opens the next dialogue with
        // level 1's enemy limits and spawn delay.
        waitForState(5);
        press(Canvas.KEY_NUM5);
        waitForState(1);
        assertEquals(1, (int) field(canvas(), "level"));
        assertEquals(2, (int) field(canvas(), "maxEnemies"));
        assertEquals(2, (int) field(canvas(), "maxPlanes"));
        assertEquals(40, (int) field(canvas(), "spawnDelay"));
    }

    /** Swaps the bosses on screen for one below the boat with 1 health left, and bombs it. */
    private static void sinkABoss() {
        onEventThread(() -> {
            quietSea();
            targetBelowShip(9).health = 1;
        });
        press(Canvas.KEY_NUM8);
    }

    @Test
    public void aTwoBossLevelIsClearedWhenItsSecondBossSinks() {
        play();
        onEventThread(() -> {
            quietSea();
            // Level 2 with bossSpawned already set brings bosses straight away; sinking the first
            // leaves remainingBosses at 1, and the level clears only on the second.
            setField(canvas(), "level", 2);
            setField(canvas(), "bossSpawned", true);
            setField(canvas(), "spawnCounter", 0);
        });
        waitFor("the first boss", () -> firstOfKind(9) != null);
        sinkABoss();
        waitFor("one boss left", () -> (int) field(canvas(), "remainingBosses") == 1);
        onEventThread(() -> setField(canvas(), "spawnCounter", 0));
        waitFor("the second boss", () -> firstOfKind(9) != null);
        sinkABoss();
        waitForState(5);
    }

    @Test
    public void levelClearedScreenShowsItsPictureAndEndsByItselfIntoAFreshDialogue() {
        // A new game paused from the ship-lost screen, and a dialogue skipped mid-line.
        play();
        onEventThread(() -> ship().health = 0);
        // stateFrames past 5 makes sure the ship-lost screen is under way, not just entered, when
        // newGame interrupts it.
        waitFor("the ship-lost screen under way", () -> canvas().screenState == 3 && (int) field(canvas(), "stateFrames") > 5);
        newGame();
        press(Canvas.KEY_NUM5);
        // charIndex at 12 or more means the dialogue line is half typed when it is skipped.
        waitFor("a line half typed", () -> canvas().screenState == 1 && (int) field(canvas(), "charIndex") >= 12);
        press(-6);
        waitForState(2);
        onEventThread(() -> {
            quietSea();
            Ship boss = targetBelowShip(9);
            // configureTarget gives the boss its kind's settings, and speed and health are set
            // after it so the boss stays still and sinks at one hit.
            canvas().configureTarget(0, boss);
            boss.speed = 0;
            boss.health = 1;
        });
        press(Canvas.KEY_NUM8);
        waitForState(5);
        waitFor("the level-cleared picture", () -> canvas().winImage != null);
        // Once shipHit is set, the level-cleared screen moves on to the dialogue without any key.
        onEventThread(() -> setField(canvas(), "shipHit", true));
        waitForState(1);
        // A charIndex below 12 shows the new dialogue types from its start rather than carrying on
        // the skipped line.
        onEventThread(() -> assertTrue((int) field(canvas(), "charIndex") < 12));
    }

    @Test
    public void diversSwimIntoViewAndUnderwaterTargetsComeAgain() {
        play();
        // Divers are kind 10; a growing posX shows the diver swimming in, and after it leaves
        // another underwater target, kind 7 or 10, appears.
        waitFor("a diver", () -> firstOfKind(10) != null);
        Ship diver = firstOfKind(10);
        int x = diver.posX;
        waitFor("the diver to swim in", () -> diver.posX > x);
        waitFor("the diver to leave", () -> !targets().contains(diver));
        waitFor("the next underwater target", () -> firstOfKind(7) != null || firstOfKind(10) != null);
    }

    @Test
    public void healthAtZeroCostsALifeAndTheLastLifeEndsTheGame() {
        play();
        onEventThread(() -> ship().health = 0);
        // Losing all health with lives left shows state 3 and refills health to 100 with 3 lives
        // left; key 5 returns to play.
        waitForState(3);
        assertEquals(3, ship().lives);
        assertEquals(100, ship().health);
        press(Canvas.KEY_NUM5);
        waitForState(2);
        onEventThread(() -> {
            // With one life left, losing health ends the game in state 6 and then returns to the
            // main menu.
            ship().lives = 1;
            ship().health = 0;
        });
        waitForState(6);
        waitForList("Yeni Oyun");
    }

    @Test
    public void pauseMenuResumesOrEndsTheGame() {
        play();
        press(-7);
        waitForList("Yeni Oyun");
        // The pause menu adds Devam Et and preselects it at index 1, while the main menu after
        // game over lists En Iyiler and Hakkinda instead.
        assertEquals("Yeni Oyun, Devam Et, Ayarlar, Yardim, Oyunu Bitir, Kapat", entries());
        assertEquals(1, ((List) current()).getSelectedIndex());
        select("Devam Et");
        waitForState(2);
        assertFalse(canvas().paused);
        gameOverWithScore(0);
        waitForList("Yeni Oyun");
        assertEquals("Yeni Oyun, Ayarlar, En Iyiler, Hakkinda, Yardim, Kapat", entries());
    }

    @Test
    public void highScoreOpensTebriklerWhoseMenuGoesBack() {
        play();
        gameOverWithScore(40000);
        waitFor("TEBRiKLER!", () -> current() instanceof Form);
        // 40000 reaches the TEBRiKLER! form, whose score item has no label, hence "null 40000".
        assertTrue(formText().startsWith("TEBRiKLER!\nnull 40000\nBu bir yuksek skor!"));
        command("MENU");
        waitForList("Yeni Oyun");
    }
}
