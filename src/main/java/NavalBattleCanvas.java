/*
 * Runs a naval shooter on a full-screen canvas, where paint draws one scene per call chosen by
 * screenState: splash, captain dialogue, play, life lost, boss alarm, level end, game over, ship
 * selection and ship entry. Key handlers and the scenes themselves switch screenState, while a
 * RepaintThread built with this canvas carries running and paused flags that the canvas sets. In
 * play, one paint call moves and draws the projectiles vector of Enemy shots, bombs and pickups,
 * spawns, moves and fires the targets vector of Ship enemies, and tests both against the player's
 * Target ship. Reaching the level's score target starts the boss phase, and sinking
 * remainingBosses bosses leads through the level-end scene and dialogue to the next level.
 * startGame has to run before play, since it creates both vectors and opens ship selection, which
 * creates the ship.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most coordinates, clips and screen-edge tests assume a 128 by 128 screen, while a few fills and
 * the entry slide use getWidth and getHeight instead, so a different screen size needs both kinds
 * of code checked.
 */
public class NavalBattleCanvas extends FullCanvas {

    /**
     * Sprite holder passed to the Ship, Target and Enemy constructors; the full-screen scenes call
     * releaseImages before loading their one large picture and loadMissingImages before handing
     * back to play, so sprites and scene pictures are not held at the same time.
     */
    public ImageSet assets;
    /**
     * Live enemies as Ship objects: group 0 holds surface ships and bosses (kind 9), group 1
     * planes, group 2 the underwater kinds 7 and 10. New vectors are made at game start and at
     * each level change, so no target carries over between levels.
     */
    private Vector targets;
    /**
     * Moving projectiles as Enemy objects, told apart by getType: 0 rises from enemy ships, 1 is
     * the player's bomb (subtype 0) or rocket (subtype 2), and 2 falls from planes as bombs or
     * pickups.
     */
    private Vector projectiles;
    /**
     * Player ship; null until ship selection confirms a choice, and set back to null by reset and
     * after game over, so play-state code cannot run before a selection has been made.
     */
    private Target ship;
    /**
     * Surface y positions for regular ships and bosses, picked with randomBelow(10), so the array
     * needs at least ten entries and only the first ten can be picked.
     */
    private static int[] spawnHeights = {70, 75, 80, 85, 90, 95, 100, 105, 110, 113};
    /**
     * Depths for the group-2 kinds, picked with randomBelow(4), which matches its four entries.
     */
    private int[] boatHeights = {85, 90, 105, 110};
    /**
     * Plane altitudes, picked with randomBelow(3), which matches its three entries.
     */
    private int[] planeHeights = {0, 5, 10};
    //Leveller Puanları
    private int[] levelTargets = {80, 120, 200, 120, 250, 300, 320, 380, 150, 270};
    /**
     * Frame counter shared by the timed scenes 3, 4, 5 and 6. A value of 0 makes a scene release
     * sprites and load its picture, and each of these scenes sets it back to 0 when it hands over
     * to the next state, so the next scene starts fresh.
     */
    private int stateFrames = 0;
    /**
     * The lastSpawn values let spawnEnemy refuse a ship or plane identical in kind, side and
     * height to the previous spawn; ships and planes share them, so a plane spawn also changes
     * what a ship is compared with. animFrame runs 0 to 101 during play and picks the animation
     * cell for kinds 7 and 10.
     */
    private volatile int lastSpawnType = 0, lastSpawnSide = 0, lastSpawnHeight = 0, animFrame = 0; // otomatik efekt frame'leri//
    /**
     * System time of the last group-2 spawn attempt or group-2 exit; spawnBonusIfDue waits 20000
     * ms past it. At 0 the first check passes at once.
     */
    private long lastBonusTime = 0L;
    /**
     * explosionFrame advances in paint and is reset by drawExplosion when its cycle ends;
     * hitFlashFrames counts the 20 frames of the player's hit flash.
     */
    private volatile int explosionFrame = 0, hitFlashFrames = 0;
    /**
     * movingRight makes drawPlayerShip add minus the ship speed to ship.x and is set by KEY_NUM4;
     * movingLeft adds plus the speed and is set by KEY_NUM6. Releasing either key clears both.
     * shipHit starts the flash, and explosionActive the destruction animation at explosionX,
     * explosionY.
     */
    private volatile boolean movingLeft = false, movingRight = false, shipHit = false, explosionActive = false;
    /**
     * Signed step applied to ship.x in the current frame, derived from ship.speed with the sign of
     * the move.
     */
    private int shipStep = 0;
    /**
     * Default anchor for drawImage and drawString: the given coordinates name the top-left corner.
     */
    private static int anchorFlags = Graphics.LEFT | Graphics.TOP;
    private int scrollX = -85;
    private int scrollOffset = 0;
    private int explosionX = 0, explosionY = 0;
    private int bgOffset = 85;
    /**
     * x of the city backdrop; drawPlayerShip shifts it as the ship moves, and reset puts it back
     * to -36.
     */
    private int backgroundX = -36;
    private int spawnInterval = 10;
    public int score = 0;
    public boolean paused;
    /**
     * Further values read by paint: 1 dialogue, 2 play, 3 life lost, 4 boss alarm, 5 level end, 6
     * game over, 7 ship selection, 8 ship entry.
     */
    public int screenState;   // 0: Splash
    /**
     * Owning MIDlet; its menu, display and splash fields are used when leaving the canvas for the
     * menu screens.
     */
    private Saldiray midlet;
    /**
     * Loop thread built with this canvas; the canvas sets its running and paused flags, and reset
     * clears running before dropping it so startGame can make a new one.
     */
    private RepaintThread gameLoop;
    /**
     * Frames shown of the splash; at 250 the menu opens and the counter returns to 0.
     */
    private int introFrames;
    //Konuşma animasyonu//
    private int kaptanX = 87;
    /**
     * With kaptanX, top-left of the captain's 40 by 40 portrait window to the right under the
     * dialogue box.
     */
    private int kaptanY = 85;
    private int dialogStep = 1; // 1: karşı taraf konuşur, 2: kaptan konuşur
    /**
     * With dialogY, top-left of the caller's 40 by 40 portrait window at the lower left, drawn
     * flipped.
     */
    private int dialogX = 1;
    private int dialogY = 85;
    /**
     * Typed one character per frame by drawLevelIntro, so its length sets how many frames the
     * typing takes.
     */
    private String alarmText = " ALARM!";
    //Konuşma metinleri//

    private String[][] captainLines = {
            {" Saldiray yakinda.", " Acil duruma geciyoruz.", " Yarayacak."},
            {" Evet farkindayim", " Hallederiz", " Hmmm"},
            {" Saldiray, dinliyoruz..", " Destek icin yoldayiz", " Hava yardimi alin"},
            {" Savas durumundayiz", "Fuze rampalari hazir", "Dayanin yetisecegiz"},
            {" Saldiray yerinde", "Koruma onaylandi", "Balikadam destegi var"},};
    /**
     * Caller lines, one row per level % 5, paired by index with captainLines. drawDialogue reads
     * indexes 0 to 2 of a row, so each row of both tables needs at least three lines.
     */
    private String[][] callerLines = {
            {" Kaptan kusatildik!", " Yardiminiz gerek!", " Umarim ise yarar!"},
            {" Komutan heryerdeler!", " Denizaltilar var", " Yasasin Saldiray!"},
            {" S.O.S S.O.S", " Sinir ihlali var", " Cabuk olun!"},
            {" Kirmizi Alarm", " Hava destegi gerekli", " Sonarda denizaltilar!"},
            {" Tehlike devam ediyor", "Yavuz'u koruyun", "Mayinlara dikkat"},};

    private int textCounter;
    /**
     * Frames since the current dialogue line began; a character is added on frames that are
     * multiples of 3.
     */
    private int textFrame;
    /**
     * Index of the dialogue pair being typed, 0 to 2; reaching 3 ends the dialogue.
     */
    private int lineIndex;
    /**
     * Characters counted so far in the current line; the visible prefix lags it by one.
     */
    private int charIndex;
    /**
     * Source x offset of 0 or 40 that swaps between two 40-pixel portrait cells so the speaker
     * appears to talk.
     */
    private int typewriterShift;

    /**
     * Calls to spawnEnemy since the last spawn attempt, shared by all spawn groups.
     */
    private int spawnCounter;
    /**
     * spawnEnemy calls to wait before a spawn attempt, set per level by setupLevel.
     */
    private int spawnDelay;

    /**
     * Frames into the boss's current hold or climb; a new bossMove is rolled only while it is 0.
     */
    private int moveTimer;

    private Thread loaderThread;

    /**
     * One generator for every draw, so draws in the same millisecond still differ.
     */
    private Random rand = new Random();

    /**
     * Set once the level's score target is reached; from then on group 0 spawns bosses instead of
     * regular ships, planes stop spawning from updateTargets, and the target check does not
     * trigger again.
     */
    private boolean bossSpawned;

    /**
     * Zero-based level, shown as level + 1 and reduced with % 10, % 5 and % 3 to pick level
     * tables, dialogue rows and the city backdrop.
     */
    private int level; // Bölüm
    /**
     * Bosses still to sink; it caps how many group-0 targets may exist during the boss phase, and
     * reaching 0 opens the level-end scene.
     */
    private int remainingBosses; // Öldürülecek patron
    /**
     * Cap on regular group-0 ships before the boss phase, set by setupLevel.
     */
    private int maxEnemies; // max düşman gemisi
    /**
     * Cap on planes before the boss phase, set by setupLevel.
     */
    private int maxPlanes; // max düşman uçağı
    /**
     * Score when the level began; the progress bar and the boss trigger use score minus this, so
     * points carried over do not count toward the new target.
     */
    private int levelStartScore; // levele geçerken baz puanı alma
    /**
     * Starting health of the current boss, kept to split its health bar into sevenths.
     */
    private int maxLevelHealth; // bölüm çekirdek canını aldır

    /**
     * Picture for the life-lost scene, loaded on its first frame and dropped when the scene ends.
     */
    private Image loseImage;
    /**
     * When true, paint fires by itself every 10 frames and the fire keys do nothing.
     */
    public boolean autoFire;

    /**
     * Checked before the tune is restarted in play and in the dialogue.
     */
    public boolean soundEnabled;
    /**
     * Frames counted toward the next automatic shot, reset at 10.
     */
    private static int autoFireTimer;
    /**
     * Which shot the next automatic fire uses, 0 for the bomb and 1 for the rocket; it alternates
     * after each shot.
     */
    private static int autoFireShot;

    /**
     * Outline sprite drawn over the player's ship during the hit flash; chosen by ship kind when
     * the ship is selected.
     */
    private static Image boatOutlineImage;
    /**
     * Splash picture, dropped once the splash ends or a game starts.
     */
    private static Image menuImage;

    public boolean vibrationOn;
    /**
     * The play scene restarts its tune only while musicEnabled is true and musicStopped is false.
     */
    public boolean musicStopped;
    public boolean musicEnabled;
    /**
     * Frames since the shield or the firepower bonus began; each runs out when its counter passes
     * 1000.
     */
    private int shieldTimer = 0, repairTimer = 0;

    /**
     * Per-level cap on shots per regular enemy, indexed by level % 10 and compared with
     * boat.shotsFired.
     */
    private static int[] enemyShotLimits = {1, 2, 2, 2, 3, 1, 2, 2, 3, 2};
    /**
     * City backdrop picked by level % 3 when the dialogue ends; cleared by setupLevel and at the
     * end of a level.
     */
    private Image cityImage;
    /**
     * Top-view pictures for the ship selection screen, loaded by startGame and dropped once a ship
     * is chosen.
     */
    private static Image topShipImage1, topShipImage2;

    // 7: batış efekti, 10: sıçrayan dalgıç
    private static boolean sinkEffectActive = false;
    /**
     * Frames shown of the sinking effect; at 10 the effect ends.
     */
    private static int hitEffectTimer = 0;
    /**
     * Position of the sinking effect, copied from the kind-7 target that was hit.
     */
    private static int sinkX, sinkY;
    /**
     * Set when a kind-10 target is hit; while true spawnEnemy adds no new kind 10.
     */
    private static boolean splashActive = false;
    /**
     * Frames counted while the splash effect runs.
     */
    private static int splashTimer = 0;
    /**
     * Position of the splash effect; splashY itself moves down a pixel per frame.
     */
    private static int splashX, splashY;

    /**
     * True while the center message box is showing.
     */
    private boolean messageActive;
    /**
     * Frames shown of the current message; at 25 the box closes.
     */
    private int messageTimer;
    /**
     * Pickup captions: index 0 for health pickups, 2 for the firepower bonus, 3 for the shield.
     */
    private String[] messageTexts = {"Yardim", "Yardim", "Ates gucu", "Kalkan"};
    /**
     * Caption passed to drawMessage, set together with messageActive when a pickup is taken.
     */
    private String currentMessage;
    /**
     * Tone player; a new tune is created for the splash, at game start and when KEY_NUM5 confirms
     * a ship.
     */
    private Sound music;
    /**
     * Shield picture for the current ship kind, loaded on a shield pickup if not already held and
     * dropped when the shield ends, so the next shield loads it again.
     */
    private Image shieldImage;

    /**
     * Step of the scene picture's sway, +1 or -1, flipping when the offset reaches 15 or -15.
     */
    public int scrollDirection = 1;
    /**
     * Vertical offset of the scene picture, kept between -15 and 15 and set back to 0 when a scene
     * ends.
     */
    public int scrollOffsetY = 0;

    /**
     * Whether a boss has already set the level's boss count, so later bosses keep the count that
     * is left instead of restoring it.
     */
    private boolean bossCountSet = false;

    /**
     * Level-end picture, loaded on the scene's first frame and dropped when the next level is set
     * up.
     */
    public Image winImage;
    private Image sailorImage;
    private Image gameOverImage;

    public boolean levelReady;

    /**
     * Prefix of the line being typed, kept between frames and redrawn on each dialogue frame.
     */
    private String visibleText = "";
    /**
     * y of the caller's line being typed; moves down 20 px per pair.
     */
    public int textY = 2;
    /**
     * y of the captain's line being typed; starts 10 below textY and moves with it.
     */
    public int textLineY = 12;
    /**
     * Finished dialogue lines, drawn 10 px apart; three pairs fill indexes 0 to 5.
     */
    public String[] messageLines = new String[8];
    /**
     * Index of the last finished line, -1 before the first is done.
     */
    public int messageLineIndex = -1;
    /**
     * Portrait strip for both speakers, loaded for the dialogue and dropped when the dialogue
     * ends.
     */
    public Image captainImage;

    private int dialogCounter = 0;
    /**
     * HUD score text, rebuilt each frame with zeros in front up to five digits.
     */
    private String scoreText;

    /**
     * Boss move from the last roll: 0 advance, 1 hold, 2 climb, 3 turn. It keeps its value while
     * moveTimer is above 0.
     */
    public int bossMove;

    /**
     * Selected ship on the selection screen, 0 for the first and 65 for the second; the value is
     * also the x of the highlight box.
     */
    public int selectedBoat;
    /**
     * Top of the highlight box on the selection screen.
     */
    public int selectorY = 13;
    /**
     * Font of the center message box; its stringWidth sizes the box around the caption.
     */
    private static final Font messageFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    private int selectorX;

    /**
     * Blink color of the selection highlight.
     */
    private int highlightColor = 0xFF9900;

    // ----- Scrolling text for description -----
    private String boatDescription =
            "SALDIRAY: Vurus gucu yuksek ancak hareket hizi dusuk olan bu guclu hucumbot su ozelliklerdedir: (134,2x17,1x7,1) mt 3011 Standart , 3877-4200 tam y\u00fckl\u00fc 20 knot h?zla 4000 mil 4adet sabit lan\u00e7erinden f?rlat?lan Asroc Mk46 mod 5 roketi";
    /**
     * Font of the scrolling ship description; its stringWidth decides when the text starts over.
     */
    public Font descriptionFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Current x of the scrolling description; set to 128 so a new text enters from the right edge.
     */
    public int descriptionScrollX = 0;

    /**
     * Starts the loop thread with screenState 0, so the first paints show the splash; the menu
     * picture and splash tune are prepared here, and the level and spawn values get their level-0
     * starting points.
     */
    public NavalBattleCanvas(ImageSet assets,
                             Saldiray midlet) {
        this.assets = assets;

        spawnCounter = 0;
        spawnDelay = 50;
        bossSpawned = false;
        paused = false;
        moveTimer = 0;
        screenState = 0;
        typewriterShift = 0;

        gameLoop = new RepaintThread(this);
        introFrames = 0;
        gameLoop.start();
        this.midlet = midlet;
        dialogStep = 1;
        textCounter = 0;
        textFrame = 0;
        lineIndex = 0;
        charIndex = 0;
        level = 0;

        remainingBosses = 1;
        maxPlanes = 1;
        maxEnemies = 2;
        levelStartScore = 0;
        soundEnabled = true;

        musicEnabled = true;
        musicStopped = false;
        menuImage = loadImage("/img/menu.png");
        autoFire = false;
        autoFireTimer = 0;
        autoFireShot = 0;
        shieldTimer = 0;
        repairTimer = 0;

        vibrationOn = true;

        // Tone data for the splash tune; a null Sound from createSound is tolerated by the null
        // checks before each play.
        music = createSound("024A3A5D51C9D5B5C195D004001F1C834D495695695293695696698693895A96A9508000");

    }


    // hex yazılmış Nokia tone verisinden ses oluştur
    private final Sound createSound(String hex) {
        // Stays null when the hex text fails to parse or the Sound cannot be built; an exception
        // thrown after construction, such as from setGain, still returns the built Sound.
        Sound s = null;
        try {
            // Hex -> byte[]
            byte[] data = new byte[hex.length() / 2];
            // Two hex digits per byte: "0A" becomes 10 and "FF" becomes -1 after the byte cast. An
            // odd-length string drops its last digit, since the array length rounds down.
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            // Tone formatıyla aç
            s = new Sound(data, Sound.FORMAT_TONE);
            // tamponu bırak
            data = null;
            // Ses seviyesini artır (0‑255)
            s.setGain(255);
        } catch (Exception ignore) {
        }
        return s;
    }


    /*******************paint********************/
    protected final void paint(Graphics graphics) {
        // One scene per paint call; the play case runs the whole game step, so game speed follows
        // how often the canvas is repainted.
        switch (screenState) {
            case 0: // Açılış
                drawSplash(graphics);
                break;

            case 1: // NPC
                // level % 5 picks the dialogue row, so level 7 uses row 2 and the rows repeat
                // every five levels.
                drawDialogue(graphics, captainLines[level % 5], callerLines[level % 5]);
                break;

            case 2: // Level
                // Oyun müziğini başlat
                if (music != null && music.getState() == Sound.SOUND_STOPPED && !paused && musicEnabled
                        && !musicStopped && soundEnabled) {
                    // Restarts the play tune whenever it has stopped, unless the game is paused or
                    // sound or music is switched off.
                    music.play(0);
                }
                // animFrame goes 0, 1 ... 101 and back to 0: at 100 it still counts up to 101, and
                // only above 100 does it wrap, a cycle of 102 frames.
                if (animFrame > 100) {
                    animFrame = 0;
                } else {
                    animFrame++;
                }
                // The backlight is refreshed on animFrame values 0, 30, 60 and 90.
                if (animFrame % 30 == 0) {
                    DeviceControl.setLights(0, 100); // ekran
                }
                // zemin, gökyüzü ve gemi çiz
                graphics.drawImage(assets.skyImage, 0, 50, anchorFlags);
                graphics.drawImage(cityImage, backgroundX, 0, anchorFlags);
                graphics.setColor(0xCC);
                drawPlayerShip(graphics);
                // gemi hasar efekti
                if (shipHit) {
                    // The flash lasts 20 frames; the outline is drawn on odd frames, ten times in
                    // all, flipped when ship.facing is 0, and vibration is requested on each frame
                    // of the flash when enabled.
                    if (hitFlashFrames < 20) {
                        if (hitFlashFrames % 2 == 1) {
                            if (ship.facing == 0) {
                                DirectGraphics dgShip = DirectUtils.getDirectGraphics(graphics);
                                dgShip.drawImage(boatOutlineImage, ship.x, ship.getY(), anchorFlags, DirectGraphics.FLIP_HORIZONTAL);
                            } else {
                                graphics.drawImage(boatOutlineImage, ship.x, ship.getY(), anchorFlags);
                            }
                        }
                        // An IllegalStateException from startVibra is ignored so the frame still
                        // completes.
                        try {
                            if (vibrationOn) {
                                DeviceControl.startVibra(100, 100L);
                            }
                        } catch (IllegalStateException e) {
                        }
                        hitFlashFrames++;
                    } else {
                        hitFlashFrames = 0;
                        shipHit = false;
                    }
                }
                // mermileri hareket ettir ve çiz
                updateAndDrawProjectiles(graphics);
                // bot hareketleri, mermi yönetimi gibi ana güncelleme
                updateTargets(graphics);
                // bonus gemi
                spawnBonusIfDue();
                // mermi çarpışmaları
                updateProjectiles(graphics);
                // düşüş effekleri
                drawSinkEffect(graphics, sinkX, sinkY);
                drawSplashEffect(graphics, splashX, splashY);
                // metin mesajı
                graphics.setClip(0, 0, 128, 128);
                drawMessage(graphics, currentMessage);

                // progress
                drawProgressBar(graphics);
                // kalp puan
                drawHud(graphics);

                // Hızlı ateş
                if (autoFire) {
                    // Ten frames between automatic shots, alternating bomb and rocket, so each
                    // kind fires every 20 frames, still subject to the three-shot cap in fire.
                    autoFireTimer++;
                    if (autoFireTimer == 10) {
                        if (autoFireShot == 0) {
                            fire(0);
                            autoFireShot = 1;
                        } else {
                            fire(1);
                            autoFireShot = 0;
                        }
                        autoFireTimer = 0;
                    }
                }

                //Gemi kalkan
                if (ship.shielded) {
                    // After 1000 frames the shield ends and the normal image for the ship kind is
                    // restored.
                    shieldTimer++;
                    if (shieldTimer < 50 && shieldTimer % 2 == 0) {
                        graphics.setColor(0xFFFFF);
                    }
                    if (shieldTimer > 1000) {
                        if (ship.kind == 0) {
                            ship.image = assets.boatImage;
                        } else if (ship.kind == 1) {
                            ship.image = assets.boat2Image;
                        }
                        // Dropping shieldImage makes the next shield pickup load the picture again
                        // for whichever ship kind is in play.
                        shieldImage = null;
                        ship.shielded = false;
                        shieldTimer = 0;
                    }
                }
                // Ateş gücü süresi
                if (ship.firepowerBonus) {
                    // fire(0) bombs get 30 extra damage until this timer passes 1000 frames.
                    repairTimer++;
                    // A new firepower pickup sets repairTimer back to 0, so the 1000 frames start
                    // over.
                    if (repairTimer > 1000) {
                        ship.firepowerBonus = false;
                        repairTimer = 0;
                    }
                }
                // Patlama animasyonu
                if (explosionActive) {
                    // explosionFrame runs 0 to 25 here; drawExplosion ends the effect and resets
                    // the counter at step 18 or 23 depending on whether a plane or a ship
                    // exploded.
                    if (explosionFrame > 24) {
                        explosionFrame = 0;
                    } else {
                        explosionFrame++;
                    }
                    drawExplosion(graphics, explosionX, explosionY);
                }
                break;

            case 3: // Geminin yok edilmesi
                drawLostScreen(graphics);
                break;

            case 4: // Alarm, patron geliyor
                drawLevelIntro(graphics);
                break;

            case 5: // Bölüm bitti
                drawSurvivalScreen(graphics);
                break;

            case 6: // Oyun Bitti
                drawGameOver(graphics);
                break;

            case 7: // Gemi seçimi
                drawShipSelect(graphics);
                break;

            case 8: // Gemi giriş
                drawBoatEntry(graphics);
                break;
        }
    }

    /*********************************************/


    /*******************boatentry********************/
    public final void drawBoatEntry(Graphics graphics) {
        // A NullPointerException in this scene, such as from an unset ship or picture, is printed
        // and the rest of the frame is skipped.
        try {
            graphics.drawImage(assets.skyImage, 0, 50, anchorFlags);
            graphics.drawImage(cityImage, backgroundX, 0, anchorFlags);
            graphics.setColor(0xCC);
            drawPlayerShip(graphics);

            // Slides the ship right one pixel per frame until its left edge reaches the centering
            // x. A 40-pixel ship on a 128-pixel screen stops at 44, so starting from -60 the entry
            // takes 104 frames before play begins.
            if (ship.x < (getWidth() - ship.getWidth()) / 2) {
                ship.x++;
            } else {
                screenState = 2;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /*********************************************/


    /*******************loss********************/
    public final void drawLostScreen(Graphics graphics) {

        // sahne setuplori
        // Müziği durdur
        if (music != null && music.getState() == Sound.SOUND_PLAYING) {
            // Checked every frame; stop runs only while the tune is playing.
            music.stop();
        }
        // On the first frame, sprites are released and the scene picture loaded, then the garbage
        // collector is asked to run.
        if (stateFrames == 0) {
            assets.releaseImages();
            loseImage = loadImage("/img/cankaybetme.png");
            System.gc();
        }
        graphics.setColor(0);
        stateFrames++;
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0xFFFFFF);
        graphics.drawString("BiR GEMi KAYBETTiNiZ!", 64, 3, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(0x00ff00);
        // HAK shows ship.lives, already lowered by drawHud before this scene began.
        graphics.drawString("PUAN:" + score + " HAK:" + ship.lives, 64, 115, Graphics.TOP
                | Graphics.HCENTER);

        // For 199 frames the picture sways inside a clip below the header: from 0 up to 15, down
        // to -15 and back, 60 frames per full swing.
        if (stateFrames < 200) {
            graphics.setClip(0, 15, 128, 98);
            graphics.drawImage(loseImage, 0, scrollOffsetY, anchorFlags);
            scrollOffsetY += scrollDirection;
            if (scrollDirection > 0) {
                if (scrollOffsetY == 15) {
                    scrollDirection = -1;
                }

            } else if (scrollOffsetY == -15) {
                scrollDirection = 1;
            }
        } else {

            // Play resumes with the same level, targets, shots and score; drawHud has already
            // refilled health to 100.
            scrollOffsetY = 0;
            scrollDirection = 1;
            loseImage = null;
            shipHit = false;
            assets.loadMissingImages();
            screenState = 2;
            stateFrames = 0;
        }
    }

    /*********************************************/


    /*******************cancankurtar********************/
    public final void drawSurvivalScreen(Graphics graphics) {

        // sahne setuplori
        // Only play ends the hit flash, so a hit just before the last boss sank is cleared here.
        shipHit = false;
        // Müziği durdur
        if (music != null && music.getState() == Sound.SOUND_PLAYING) {
            music.stop();
        }
        if (stateFrames == 0) {
            assets.releaseImages();
            winImage = loadImage("/img/kurtulus.png");
            System.gc();
        }
        graphics.setColor(0);
        stateFrames++;
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0xffffff);
        // level is still the finished level here, so level 0 shows BOLUM 1.
        graphics.drawString("BOLUM " + (level + 1) + " BiTTi", 64, 3, Graphics.TOP
                | Graphics.HCENTER);
        graphics.setColor(0x00ff00);
        graphics.drawString("PUAN:" + score + " HAK:" + ship.lives, 64, 115, Graphics.TOP
                | Graphics.HCENTER);

        // Same 199-frame sway as the life-lost scene.
        if (stateFrames < 200) {
            graphics.setClip(0, 15, 128, 98);
            graphics.drawImage(winImage, 0, scrollOffsetY, anchorFlags);
            scrollOffsetY += scrollDirection;
            if (scrollDirection > 0) {
                if (scrollOffsetY == 15) {
                    scrollDirection = -1;
                }
            } else if (scrollOffsetY == -15) {
                scrollDirection = 1;
            }
        } else {
            // Sets up the next level in the same steps as pressing KEY_NUM5 on this scene, so a
            // change to one of the two needs the same change in the other.
            cityImage = null;
            winImage = null;
            captainImage = loadImage("/img/kaptan.png");
            scrollOffsetY = 0;
            scrollDirection = 1;
            shipHit = false;
            lineIndex = 0;
            introFrames = 0;
            // Goes to the dialogue, which leads to play once its three pairs are typed.
            screenState = 1;
            messageLineIndex = -1;
            stateFrames = 0;
            remainingBosses = 1;
            lastSpawnType = 0;
            lastSpawnSide = 0;
            lastSpawnHeight = 0;
            animFrame = 0;
            lastBonusTime = 0L;
            explosionFrame = 0;
            hitFlashFrames = 0;
            movingLeft = false;
            movingRight = false;
            shipHit = false;
            explosionActive = false;
            shipStep = 0;
            // level is raised before setupLevel and the new vectors, so the spawn limits come from
            // the new level's row.
            level++;
            lineIndex = 0;
            // The new level's score target is measured from the score carried over.
            levelStartScore = score;
            bossSpawned = false;
            setupLevel();
            projectiles = null;
            targets = null;
            projectiles = new Vector();
            targets = new Vector();
            textY = 2;
            textLineY = 12;
            dialogStep = 1;
            charIndex = 0;
        }
    }

    /*********************************************/


    /*******************levelintro********************/
    public final void drawLevelIntro(Graphics graphics) {
        // First frame: sprites released, the sailor strip loaded and the font set.
        if (stateFrames == 0) {
            assets.releaseImages();
            sailorImage = loadImage("/img/denizci.png");
            System.gc();
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        }
        graphics.setColor(0);
        stateFrames++;
        graphics.setColor(0);
        // Frames 1 to 49 draw a rectangle growing up from the bottom edge; frames 50 to 57 type
        // the alarm text one character per frame, from empty up to its full seven characters,
        // while the sailor sprite alternates between two 40-pixel cells. Frames 58 to 99 add
        // nothing.
        if (stateFrames < 100) {

            if (stateFrames < 50) {
                graphics.drawRect(0, 128 - stateFrames, 128, stateFrames);
            } else if (stateFrames - 50 < alarmText.length() + 1) {
                graphics.setColor(16777215);
                graphics.setClip(80, 80, 40, 40);
                graphics.drawImage(sailorImage, 80 - stateFrames % 2 * 40, 80, anchorFlags);
                graphics.setClip(0, 0, this.getWidth(), this.getHeight());
                graphics.drawString(alarmText.substring(0, (stateFrames - 50)), 1, 85, anchorFlags);
            }
        } else {
            // At frame 100 the sailor picture is dropped, sprites reload and play resumes, now in
            // the boss phase.
            sailorImage = null;
            assets.loadMissingImages();
            screenState = 2;
            stateFrames = 0;
        }
    }

    /*********************************************/


    /*******************Splash Açılış********************/
    public final void drawSplash(Graphics graphics) {
        // The splash tune starts on the first frame only; introFrames counts up to 250 before the
        // menu opens.
        if (introFrames == 0) {
            try {
                if (music != null) {
                    music.play(1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        introFrames++;
        if (introFrames < 250) {
            graphics.drawImage(menuImage, 0, 0, anchorFlags);
        } else {
            // The splash's tune, picture and loop reference are dropped here; startGame makes new
            // ones.
            if (music != null) {
                music.stop();
            }
            music = null;
            gameLoop = null;
            menuImage = null;
            midlet.menu.showScreen(midlet.display, 0);
            introFrames = 0;
        }
    }


    /*********************************************/

    public final void startGame() {

        // Clears the menu's new-game flag, then reset wipes the previous game, including ship,
        // vectors, level, score and effect state.
        midlet.menu.newGameStarted = false;
        reset();
        menuImage = null;
        topShipImage1 = null;
        topShipImage2 = null;
        assets.loadMissingImages();

        // Initial capacity of 10, growing by one element when full.
        targets = new Vector(10, 1); //Vektörleri belli bir boyutta oluştur başa//
        projectiles = new Vector();
        // reset leaves gameLoop null, so a new thread is made here; running is set before the
        // thread starts.
        if (gameLoop == null) {
            gameLoop = new RepaintThread(this);
        }

        topShipImage1 = loadImage("/img/ust-gemi1.png");
        topShipImage2 = loadImage("/img/ust-gemi2.png");
        gameLoop.running = true;
        // Tune held for the scenes after ship selection; confirming a ship with KEY_NUM5 replaces
        // it with another.
        music = createSound("024A3A4004002918A23023022C22C22C22D23023022D23022D23022C23022C22C22C22D000");
        // The game opens on ship selection, which is where the player ship is created.
        screenState = 7;
        Display.getDisplay(midlet).setCurrent(this);
        gameLoop.start();

    }

    /**
     * Game-over scene: 99 frames of swaying picture under a blinking score, then the menu, with
     * the ship dropped.
     */
    public final void drawGameOver(Graphics graphics) {

        // sahne setuplori
        // Müziği durdur
        if (music != null && music.getState() == Sound.SOUND_PLAYING) {
            music.stop();
        }
        if (stateFrames == 0) {
            assets.releaseImages();
            gameOverImage = loadImage("/img/batis.png");
            System.gc();
        }
        graphics.setColor(0);
        stateFrames++;
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0xFFFFFF);
        graphics.drawString("OYUN BITTI!", 64, 3, Graphics.TOP | Graphics.HCENTER);

        // Blinks by wall-clock time: the score shows while the millisecond count modulo 100 is
        // above 50, about half of each 100 ms.
        if (System.currentTimeMillis() % 100 > 50) {
            graphics.setColor(0xFF0000);
            graphics.drawString("PUAN:" + score, 64, 115, Graphics.TOP | Graphics.HCENTER);
        }

        if (stateFrames < 100) {
            graphics.setClip(0, 15, 128, 98);
            graphics.drawImage(gameOverImage, 0, scrollOffsetY, anchorFlags);
            scrollOffsetY += scrollDirection;
            if (scrollDirection > 0) {
                if (scrollOffsetY == 15) {
                    scrollDirection = -1;
                }
            } else if (scrollOffsetY == -15) {
                scrollDirection = 1;
            }
        } else {
            gameOverImage = null;
            stateFrames = 0;
            midlet.menu.newGameStarted = false;
            assets.releaseImages();
            midlet.splash = null;
            ship = null;

            System.gc();
            // A positive score above the value HighScoreStore returns for index 9 opens menu
            // screen 8; otherwise menu screen 0 opens.
            if (score > HighScoreStore.getScore(9) && score > 0) { // puan yüksekse bakılıyor //
                midlet.menu.showScreen(midlet.display, 8);
            } else {
                midlet.menu.showScreen(midlet.display, 0);
            }
        }

    }

    /**
     * Per-level spawn limits by level % 10. Case 0 tests level >= 10 and the other cases level >
     * 10, and the other cases can only meet levels 11 and up once level passes 9, so every level
     * from 10 up gets one extra ship and plane. The bonus is flat: level 14 and level 24 both get
     * 4 ships, 4 planes and spawnDelay 20.
     */
    public final void setupLevel() { //Bölüme göre setup//
        // Clearing bossCountSet lets the level's first boss set remainingBosses from
        // configureTarget.
        levelReady = false;
        bossCountSet = false;
        cityImage = null;
        switch (level % 10) {
            case 0:
                maxEnemies = 2;
                maxPlanes = 1;
                spawnDelay = 50;
                if (level >= 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 1:
                maxEnemies = 2;
                maxPlanes = 2;
                spawnDelay = 40;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 2:
                maxEnemies = 3;
                maxPlanes = 1;
                spawnDelay = 30;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 3:
                maxEnemies = 3;
                maxPlanes = 2;
                spawnDelay = 30;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 4:
                maxEnemies = 3;
                maxPlanes = 3;
                spawnDelay = 20;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 5:
                maxEnemies = 2;
                maxPlanes = 2;
                spawnDelay = 20;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 6:
                maxEnemies = 3;
                maxPlanes = 2;
                spawnDelay = 20;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;


            case 7:
                maxEnemies = 4;
                maxPlanes = 2;
                spawnDelay = 20;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 8:
                maxEnemies = 4;
                maxPlanes = 3;
                spawnDelay = 30;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;

            case 9:
                maxEnemies = 5;
                maxPlanes = 2;
                spawnDelay = 20;
                if (level > 10) {
                    maxEnemies += 1;
                    maxPlanes += 1;
                }
                break;
        }
    }

    /*********************************************/


    /*******************Menu ve Resume********************/
    public final void returnToMenu() {
        // Menuye al ve oyunu pause yap

        if (music != null && music.getState() == Sound.SOUND_PLAYING) {
            music.stop();
        }
        // Pauses both the loop thread and the canvas; resume clears both flags and shows the
        // canvas again.
        gameLoop.paused = true;
        paused = true;
        midlet.menu.showScreen(midlet.display, 0);
    }

    public final void resume() {
        // Oyuna devam et

        gameLoop.paused = false;
        paused = false;
        Display.getDisplay(midlet).setCurrent(this);
    }

    /*********************************************/

    public final void reset() {

        //Resetliyoruz//
        assets.releaseImages();
        ship = null;

        loaderThread = null;
        // The last game's loop is stopped before it is dropped, so loops do not pile up.
        if (gameLoop != null) {
            // Stopping the old thread's loop before dropping it means only the thread made in
            // startGame keeps running the game.
            gameLoop.running = false;
        }
        gameLoop = null;
        scrollDirection = 1;
        scrollOffsetY = 0;
        musicEnabled = true;
        musicStopped = false;

        targets = null;
        projectiles = null;
        explosionActive = false;
        explosionFrame = 0;
        level = 0;
        paused = false;
        // screenState returns to 0 here, though startGame moves straight on to ship selection.
        screenState = 0;
        stateFrames = 0;
        bossCountSet = false;

        typewriterShift = 0;
        introFrames = 0;
        dialogStep = 1;
        textCounter = 0;
        textFrame = 0;
        lineIndex = 0;
        charIndex = 0;

        textY = 2;
        textLineY = 12;
        // Six slots, enough for the three caller and three captain lines of one dialogue.
        messageLines = new String[6];
        messageLineIndex = -1;
        bossSpawned = false;
        score = 0;
        movingRight = false;
        movingLeft = false;
        shipHit = false;
        scrollX = -85;
        scrollOffset = 0;
        explosionX = 0;
        explosionY = 0;
        bgOffset = 85;
        backgroundX = -36;
        spawnInterval = 10;
        remainingBosses = 1;
        maxPlanes = 1;
        maxEnemies = 2;
        levelStartScore = 0;
        cityImage = null;
        boatOutlineImage = null;

        sinkEffectActive = false;
        hitEffectTimer = 0;

        messageTimer = 0;
        messageActive = false;

        splashActive = false;
        splashTimer = 0;
        captainImage = null;

        System.gc();
    }


    /*****************Mesaj*****************/

    public final void drawMessage(Graphics graphics, String message) { //Ekrana gelen mesaj
        // ortada yanıp sönen mesaj kutusu
        final int screenW = 128, screenH = 128;
        // Runs while messageActive: the timer counts frames 1 to 24, the box shows on 4 of every 7
        // (timer % 7 below 4), and at 25 the message clears itself.
        if (messageActive) {
            messageTimer++;
            graphics.setFont(messageFont);
            int textWidth = messageFont.stringWidth(message);

            if (messageTimer < 25) {

                if (((messageTimer % 7) < 4)) {
                    graphics.setColor(0);

                    // Box centered on x 64 and 10 px wider than the text: a 30-pixel caption gives
                    // a box from x 44, 40 wide and 13 tall from y 63, with the text baseline at
                    // 72.
                    graphics
                            .fillRect(
                                    screenW / 2 - textWidth / 2 - 5,
                                    screenH / 2 - 1, textWidth + 10, 13);

                    graphics.setColor(0xFFFFFF);

                    graphics
                            .drawRect(
                                    screenW / 2 - textWidth / 2 - 5,
                                    screenH / 2 - 1, textWidth + 10, 13);

                    graphics
                            .setFont(messageFont);

                    graphics.setColor(
                            0xFFFFFF);

                    graphics
                            .drawString(message,
                                    screenW / 2,
                                    (screenH / 2 + 8)
                                            , Graphics.HCENTER
                                    | Graphics.BASELINE);
                }

            } else {
                messageActive = false;
                messageTimer = 0;
            }
        }
    }

    /*********************************************/
    public final void drawShipSelect(Graphics graphics) {


        // Selection screen: header, footer labels, two ship cards split by a line at x 64, a
        // blinking highlight behind the chosen card, and the scrolling description bar.
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        // Background
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, 128, 128);


        //Header
        graphics.setColor(0);
        graphics.fillRect(0, 0, 128, 13);

        //Control buttons
        graphics.fillRect(0, 115, 128, 13);
        //Text
        graphics.setColor(0xffffff);
        graphics.drawString("GEMiNiZi SECiN!", 64, 2, Graphics.TOP | Graphics.HCENTER);


        graphics.drawString("TAMAM", 1, 117, anchorFlags);
        graphics.drawString("GERi", 127, 117, Graphics.RIGHT | Graphics.TOP);

        // Description bar
        graphics.setColor(0x000099);
        graphics.fillRect(0, 100, 128, 15);
        drawScrollingText(graphics, boatDescription,

                0xffffff, 0, 102);
        graphics.setColor(0);
        graphics.drawLine(64, 10, 64, 100);

        // Yanıp sönen render
        if (System.currentTimeMillis() % 100 > 50) {
            // The highlight blinks by wall-clock time, showing while the millisecond count modulo
            // 100 exceeds 50; its x is selectedBoat, 0 or 65, so it sits behind the left or right
            // card.
            graphics.setColor(highlightColor);
            graphics.fillRect(selectedBoat, selectorY, 64, 87);
        }
        // Selectable boat 1
        graphics.drawImage(assets.boatImage,
                1,
                20, anchorFlags);
        graphics.drawImage(topShipImage1,
                1,
                40, anchorFlags);
        graphics.setColor(0xff0000);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.drawString("SALDIRAY",
                4,
                60, anchorFlags);

        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0);
        // Verinin yanındaki alan
        graphics.drawString("HIZ & GUC:", 4, 74, anchorFlags);


        // Two fixed bars per card inside 30-pixel frames: 12 and 29 pixels filled for the first
        // ship, 24 and 15 for the second.
        graphics.drawRect(4, 85, 30, 5);

        graphics.setColor(0xff0000);
        graphics.fillRect(5, 86, 12, 4);

        graphics.setColor(0);
        graphics.drawRect(4, 92, 30, 5);

        graphics.setColor(0xff0000);
        graphics.fillRect(5, 93, 29, 4);


        // Selectable boat 2
        graphics.drawImage(assets.boat2Image,
                71,
                20, anchorFlags);
        graphics.drawImage(topShipImage2,
                71,
                41, anchorFlags);
        graphics.setColor(0xff0000);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.drawString("YAVUZ",
                71,
                60, anchorFlags);
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0);
        // Verinin yanındaki alan
        graphics.drawString("HIZ & GUC:", 71, 74, anchorFlags);


        graphics.drawRect(71, 85, 30, 5);

        graphics.setColor(0xff0000);
        graphics.fillRect(72, 86, 24, 4);

        graphics.setColor(0);
        graphics.drawRect(71, 92, 30, 5);

        graphics.setColor(0xff0000);
        graphics.fillRect(72, 93, 15, 4);


    }

    /**
     * Moves the text 11 px left per frame until it is more than 15 px past fully off the left
     * edge, then restarts at 128. A 400-pixel text keeps scrolling while its x is above -415.
     */
    private final void drawScrollingText(Graphics graphics, String text, int color, int x, int y) { // açıklama kayan yazı
        graphics.setColor(0x110FFF);
        graphics.drawLine(0, y - 1, 128, y - 1);
        graphics.drawLine(0, y + 12, 128, y + 12);
        graphics.setFont(descriptionFont);
        int textWidth = descriptionFont.stringWidth(text);
        if (descriptionScrollX > (-1 * (textWidth + 15))) {
            descriptionScrollX -= 11;
        } else {
            descriptionScrollX = 128;
        }
        graphics.setColor(color);
        graphics.drawString(text, descriptionScrollX, y + 1, anchorFlags);
    }

    /*********************************************/

    /*******************Tuş Algılama********************/
    protected void keyReleased(int keyCode) {

        // Releasing either move key stops movement in both directions.
        switch (keyCode) {
            case KEY_NUM4:
                movingLeft = false;
                movingRight = false;
                break;

            case KEY_NUM6:
                movingLeft = false;
                movingRight = false;
                break;
            default:
        }
    }

    /*********************************************/
    protected void keyPressed(int keyCode) {
        // Any key press drops the MIDlet's splash reference.
        midlet.splash = null;

        switch (keyCode) {

            // From ship selection this opens menu screen 0 without pausing; from other scenes
            // except the splash it goes through returnToMenu, which stops the tune and pauses.
            case -7:
                midlet.menu.newGameStarted = false;
                if (screenState == 7) {
                    midlet.menu.showScreen(midlet.display, 0);
                } else if (screenState != 0) {
                    returnToMenu();
                }
                break;

            // Confirms the current scene: skips the splash, skips the rest of the dialogue, or
            // accepts the selected ship.
            case -6:
                // Skipping the splash stops its tune and drops the loop reference before opening
                // menu screen 0.
                if (screenState == 0) { // açılış
                    if (music != null) {
                        music.stop();
                    }
                    gameLoop = null;
                    midlet.menu.showScreen(midlet.display, 0);
                } else if (screenState == 1) { // NPC
                    captainImage = null;
                    if (music != null && music.getState() == Sound.SOUND_PLAYING) {
                        music.stop();
                    }
                    // The first level goes through the entry slide; later levels start play
                    // directly.
                    if (level == 0) {
                        screenState = 8;
                        gameLoop.paused = false;
                    } else {
                        screenState = 2;
                        gameLoop.paused = false;
                    }

                    // City by level % 3: level 4 gives 4 % 3 = 1, the second of the three cities.
                    if (level % 3 == 0) {
                        cityImage = loadImage("/img/londoncity.png");
                    } else if (level % 3 == 1) {
                        cityImage = loadImage("/img/newyorkcity.png");
                    } else if (level % 3 == 2) {
                        cityImage = loadImage("/img/istanbulcity.png");
                    }
                    assets.loadMissingImages();

                } else if (screenState == 7) {
                    topShipImage1 = null;
                    topShipImage2 = null;
                    // Kind 0 starts off screen at x -60 and kind 1 at -45; the entry slide brings
                    // either to the center.
                    if (selectedBoat == 0) {
                        ship = new Target(assets, -60, 36, 0);
                        boatOutlineImage = loadImage("/img/boatoutline.png");
                    } else if (selectedBoat == 65) {
                        // bot 2
                        ship = new Target(assets, -45, 36, 1);
                        boatOutlineImage = loadImage("/img/boatoutline_.png");
                    }
                    captainImage = loadImage("/img/kaptan.png");
                    screenState = 1;


                }
                break;

            // On selection, picks the second ship and restarts its description scroll from the
            // right edge.
            case -4: // Gemi 2
                if (screenState == 7) {
                    selectedBoat = 65;

                    boatDescription =

                            "YAVUZ: Hareket kabiliyeti yuksek olan bu hucumbotun ozellikleri: (115,5 x 14,2 x 4,1) mt Standart : 2414 t. Tam y\u00fck : 2919 t CODAD / 4 MTU Dizel/ 30.000 HP/ 2 Pervane 8 Harpoon SSM, 1 adet 8li Sea Sparrow SAM (16 f\u00fczemanuel tekrar yukleme) 24 Subay , 156 Astsubay / Er";
                    descriptionScrollX = 128; // scroll texti başlangış konumuna al
                }
                break;

            case -3: // Gemi 1
                if (screenState == 7) {
                    selectedBoat = 0;
                    boatDescription =
                            "SALDIRAY: Vurus gucu yuksek ancak hareket hizi dusuk olan bu guclu hucumbot su ozelliklerdedir: (134,2x17,1x7,1) mt 3011 Standart , 3877-4200 tam y\u00fckl\u00fc 20 knot hizla 4000 mil 4adet sabit lancerinden firlatilan Asroc Mk46 mod 5 roketi";
                    descriptionScrollX = 128; // scroll texti başlangış konumuna al
                }
                break;

            // Upward rocket, ignored while autoFire is on.
            case KEY_NUM2:
                if ((screenState == 2) && !autoFire) {
                    fire(1);
                }
                break;

            // During play this moves the ship by minus its speed through movingRight; on selection
            // it picks the first ship.
            case KEY_NUM4:
                if (screenState == 2) {
                    movingLeft = false;
                    movingRight = true;
                }
                if (screenState == 7) {
                    // GEMI 1 button
                    selectedBoat = 0;

                    boatDescription =
                            "SALDIRAY: Vurus gucu yuksek ancak hareket hizi dusuk olan bu guclu hucumbot su ozelliklerdedir: (134,2x17,1x7,1) mt 3011 Standart , 3877-4200 tam y\u00fckl\u00fc 20 knot hizla 4000 mil 4adet sabit lancerinden firlatilan Asroc Mk46 mod 5 roketi";
                    descriptionScrollX = 128; // scroll texti başlangış konumuna al
                }
                break;

            // Confirms the current scene: accepts the ship with a new tune, skips the rest of the
            // life-lost scene, or skips the rest of the level-end scene.
            case KEY_NUM5:
                if (screenState == 7) {
                    topShipImage1 = null;
                    topShipImage2 = null;
                    if (selectedBoat == 0) {
                        ship = new Target(assets, -60, 36, 0);
                        boatOutlineImage = loadImage("/img/boatoutline.png");
                    } else if (selectedBoat == 65) {
                        // bot 2
                        ship = new Target(assets, -45, 36, 1);
                        boatOutlineImage = loadImage("/img/boatoutline_.png");
                    }
                    captainImage = loadImage("/img/kaptan.png");
                    music = createSound("024A3A5989C985D994C80400732A54A70A718A22C49C61A61729A01341529801541A0A0E21254A70A718A22C49C61A6172932A0D10E05254A70A718A22C49C61A61729A01341529801541A09529C29C6288B127186985C2000");
                    screenState = 1;
                } else
                if (screenState == 3) { // kaybetme
                    // Same exit to play as drawLostScreen uses at frame 200.
                    scrollOffsetY = 0;
                    scrollDirection = 1;
                    loseImage = null;
                    shipHit = false;
                    assets.loadMissingImages();
                    screenState = 2;
                    stateFrames = 0;

                } else if (screenState == 5) {
                    // Same next-level setup as the end of drawSurvivalScreen.
                    cityImage = null;
                    winImage = null;
                    captainImage = loadImage("/img/kaptan.png");
                    scrollOffsetY = 0;
                    scrollDirection = 1;
                    shipHit = false;
                    lineIndex = 0;
                    introFrames = 0;
                    screenState = 1;
                    messageLineIndex = -1;
                    stateFrames = 0;
                    remainingBosses = 1;
                    lastSpawnType = 0;
                    lastSpawnSide = 0;
                    lastSpawnHeight = 0;
                    animFrame = 0;
                    lastBonusTime = 0L;
                    explosionFrame = 0;
                    hitFlashFrames = 0;
                    movingLeft = false;
                    movingRight = false;
                    shipHit = false;
                    explosionActive = false;
                    shipStep = 0;
                    level++;
                    levelStartScore = score;
                    bossSpawned = false;
                    setupLevel();
                    projectiles = null;
                    targets = null;
                    projectiles = new Vector();
                    targets = new Vector();
                    textY = 2;
                    textLineY = 12;
                    dialogStep = 1;
                    lineIndex = 0;
                    charIndex = 0;
                }
                break;

            // During play this moves the ship by plus its speed through movingLeft; on selection
            // it picks the second ship.
            case KEY_NUM6:
                if (screenState == 2) {
                    // Gemiyi sağa çekme komutu
                    movingLeft = true;
                    movingRight = false;
                }
                if (screenState == 7) {
                    // Gemi 2'yi seç
                    selectedBoat = 65;

                    boatDescription =

                            "YAVUZ: Hareket kabiliyeti yuksek olan bu hucumbotun ozellikleri: (115,5 x 14,2 x 4,1) mt Standart : 2414 t. Tam y\u00fck : 2919 t CODAD / 4 MTU Dizel/ 30.000 HP/ 2 Pervane 8 Harpoon SSM, 1 adet 8li Sea Sparrow SAM (16 f\u00fczemanuel tekrar yukleme) 24 Subay , 156 Astsubay / Er";
                    descriptionScrollX = 128; // scroll texti başlangış konumuna al
                }
                break;

            // Downward bomb, ignored while autoFire is on.
            case KEY_NUM8:
                if ((screenState == 2) && !autoFire) {
                    fire(0);
                }
                break;
            default:
        }
    }

    /*********************************************/


    /*******************Konuşma********************/
    public final void drawDialogue(Graphics graphics, String[] captain, String[] caller) {
        // Releases sprites and requests garbage collection on each dialogue frame, and restarts
        // the tune if it has stopped.
        assets.releaseImages();
        System.gc();
        // Müzik durmuşsa çal
        if (music != null && soundEnabled && music.getState() == Sound.SOUND_STOPPED) {
            music.play(1);
        }

        // Caller line first, then captain line, for three pairs. Each line is typed one character
        // every third frame; once finished it joins messageLines and the other speaker starts.
        if (lineIndex < 3) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            textFrame++;
            graphics.setColor(0xFFFFFF);
            graphics.fillRoundRect(1, 1, 126, 80, 10, 10);
            graphics.setColor(0);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            // Tamamlanan satırlar
            for (int i1 = 0; i1 <= messageLineIndex; i1++) {
                // Finished lines alternate red and black, even indexes being the caller's, at y 2
                // + 10 per index. These match the typing rows: caller line k types at textY = 2 +
                // 20k, the y of index 2k, and the captain's at textLineY = 12 + 20k, the y of
                // index 2k + 1.
                if ((i1 % 2) == 0) {
                    graphics.setColor(0xFF0000);
                } else {
                    graphics.setColor(0);
                }
                graphics.drawString(messageLines[i1], 3, (2 + i1 * 10), anchorFlags);
            }
            // Aktif satır
            graphics.setColor(0);
            if (dialogStep == 2) {
                // textFrame is raised before this test, so the first step lands on frame 3; a
                // five-character line finishes on frame 15.
                if (textFrame % 3 == 0) {
                    // (textFrame % 2) * 40 flips on each step: frame 3 gives 40, 6 gives 0, 9
                    // gives 40.
                    typewriterShift = (textFrame % 2) * 40;
                    visibleText = captain[lineIndex].substring(0, charIndex);

                    charIndex++;
                    // When charIndex reaches the length, the full line is stored and the turn
                    // passes; visibleText lags by one, so the last character appears only through
                    // messageLines.
                    if (charIndex == captain[(lineIndex)].length()) {
                        messageLineIndex++;
                        messageLines[messageLineIndex] = captain[lineIndex];
                        lineIndex++;
                        // After the third pair the tune stops, the portrait is dropped, sprites
                        // reload, the city is picked by level % 3, and the entry slide or play
                        // begins.
                        if (lineIndex >= 3) {
                            if (music != null
                                    && music.getState() == Sound.SOUND_PLAYING) {
                                music.stop();
                            }

                            if (level == 0) {
                                captainImage = null;
                                assets.loadMissingImages();
                                screenState = 8;
                            } else {
                                captainImage = null;
                                assets.loadMissingImages();
                                screenState = 2;
                            }

                            if (level % 3 == 0) {
                                cityImage = loadImage("/img/londoncity.png");
                            } else if (level % 3 == 1) {
                                cityImage = loadImage("/img/newyorkcity.png");
                            } else if (level % 3 == 2) {
                                cityImage = loadImage("/img/istanbulcity.png");
                            }

                            lineIndex = 0;
                            charIndex = 0;
                            return;
                        }
                        // Moves both typing rows down 20 px to the next pair's rows.
                        if (lineIndex > 0) {
                            textLineY += 20;
                            textY += 20;
                        }
                        charIndex = 0;
                        dialogStep = 1;
                        textFrame = 0;
                    }

                }
                // visibleText still holds the previous line until the first step, so the captain's
                // row is drawn only once charIndex is above 0.
                if (charIndex > 0) {
                    graphics.drawString(visibleText, 2, textLineY, anchorFlags);
                }
                // The captain's window is 40 by 40; shifting the source by typewriterShift shows
                // the second cell of the strip on alternate steps.
                graphics.setClip(kaptanX, kaptanY, 40, 40);
                graphics.drawImage(captainImage, kaptanX - typewriterShift, kaptanY, anchorFlags);

            } else {
                graphics.setClip(kaptanX, kaptanY, 40, 40);
                graphics.drawImage(captainImage, kaptanX, kaptanY, anchorFlags);

            }
            graphics.setClip(0, 0, this.getWidth(), this.getHeight());
            graphics.setColor(0xff0000);
            DirectGraphics dg = DirectUtils.getDirectGraphics(graphics);

            if (dialogStep == 1) {
                if (textFrame % 3 == 0) {
                    typewriterShift = (textFrame % 2) * 40;
                    visibleText = caller[lineIndex].substring(0, charIndex);

                    charIndex++;
                    if (charIndex == caller[(lineIndex)].length()) {
                        messageLineIndex++;
                        messageLines[messageLineIndex] = caller[lineIndex];
                        textFrame = 0;
                        charIndex = 0;
                        dialogStep = 2;
                    }

                }
                graphics.drawString(visibleText, 3, textY, anchorFlags);
                graphics.setClip(dialogX, dialogY, 40, 40);
                // The caller uses the same strip flipped, shifted left a further 80 px per level %
                // 3, so a different part of the strip appears from level to level.
                dg.drawImage(captainImage, dialogX - typewriterShift - ((level % 3) * 80), dialogY, anchorFlags, DirectGraphics.FLIP_HORIZONTAL);
            } else {
                graphics.setClip(dialogX, dialogY, 40, 40);
                dg.drawImage(captainImage, dialogX - ((level % 3) * 80), dialogY, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
            }
            graphics.setClip(0, 0, this.getWidth(), this.getHeight());

            graphics.setColor(0xFFFFFF);
            // One-based level number shown under the dialogue box.
            graphics.drawString("Bolum", 64, 85,
                    Graphics.TOP | Graphics.HCENTER);
            graphics.drawString(level + 1 + "", 64, 95,
                    Graphics.TOP | Graphics.HCENTER);

        } else {
            captainImage = null;
            gameLoop.paused = true;
            lineIndex = 0;
            charIndex = 0;
        }

    }

    /*********************************************/

    /*******************Hud********************/
    // Kalp Puan Bar
    private final void drawHud(Graphics graphics) {
        // Draws the health bar, hearts and padded score with level, and also applies a life loss
        // when health runs out, so it has to run in each play frame.
        graphics.setColor(0);
        graphics.drawRect(1, 1, 19, 5);
        graphics.setColor(0xFF6000);

        int h = 0;
        // Health at or below 0 costs a life. The loss screen shows, health refills to 100, and
        // ship.lives drops by one. At 0 lives the game-over screen
        // replaces the loss screen.
        if (ship.getHealth() <= 0) {
            // Health at or below 0 opens the life-lost scene with health back at 100; with one
            // life left, lives reach 0 and the game-over scene takes its place.
            screenState = 3;
            ship.health = 100;
            ship.lives--;
            if (ship.getLives() == 0) {
                screenState = 6;
            }
        } else if (ship.getHealth() <= 10 && ship.getHealth() > 0) {
            // Health maps to a bar width from 2 to 18 px in an 18-pixel track; health 45 falls in
            // 41 to 50 and gives 9.
            h = 2;
        } else if (ship.getHealth() <= 20 && ship.getHealth() > 10) {
            h = 4;
        } else if (ship.getHealth() <= 30 && ship.getHealth() > 20) {
            h = 6;
        } else if (ship.getHealth() <= 40 && ship.getHealth() > 30) {
            h = 8;
        } else if (ship.getHealth() <= 50 && ship.getHealth() > 40) {
            h = 9;
        } else if (ship.getHealth() <= 60 && ship.getHealth() > 50) {
            h = 10;
        } else if (ship.getHealth() <= 70 && ship.getHealth() > 60) {
            h = 12;
        } else if (ship.getHealth() <= 80 && ship.getHealth() > 70) {
            h = 14;
        } else if (ship.getHealth() <= 90 && ship.getHealth() > 80) {
            h = 16;
        } else if (ship.getHealth() > 90) {
            h = 18;
        }
        graphics.setColor(0xFFEBAF);
        graphics.fillRect(2, 2, 18, 4);
        graphics.setColor(0xFF6000);
        graphics.fillRect(2, 2, h, 4);
        // Hearts run right to left from x 120, 6 px apart, one per life.
        int x = 120;
        for (int i = 0; i < ship.getLives(); i++) {
            graphics.drawImage(assets.heartImage, x, 1, anchorFlags);
            x -= 6;

        }

        scoreText = "";

        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(0xFFFFFF);
        Integer intValue = new Integer(score);
        // Pads the score with zeros to five digits: 42 becomes 00042, and a score of six or more
        // digits gets no padding.
        for (int i = 0; i < 5 - intValue.toString().length(); i++) {
            scoreText = scoreText + "0";
        }
        scoreText = scoreText + intValue.toString();
        scoreText = scoreText + " : B";
        // Black text one pixel right and down, then white on top, giving a shadow.
        graphics.setColor(0);
        graphics.drawString(scoreText + (level + 1), 65, 1, Graphics.TOP
                | Graphics.HCENTER);
        graphics.setColor(0xFFFFFF);
        graphics.drawString(scoreText + (level + 1), 64, 0, Graphics.TOP
                | Graphics.HCENTER);
    }

    /*********************************************/
    public final void drawProgressBar(Graphics graphics) {

        graphics.setColor(0);
        graphics.fillRect(1, 123, 127, 4); // Dış alan of bölüm çubuğu

        //Bar//
        graphics.setColor(0xffffff);
        // Bölüm çizgisi
        graphics.drawLine(1, 125, 128 - 128 * ((score - levelStartScore) * 100 / levelTargets[(level % 10)]) / 100, 125);
    }

    /*********************************************/


    /*******************Doğruluk tespiti********************/
    private final void updateProjectiles(Graphics graphics) {
        // Resolves collisions for one frame: player shots go to handleProjectileHit, and enemy
        // shots and plane drops are tested against the player's ship.
        compactVector(projectiles);

        if (projectiles.size() > 0) {
            Enumeration enumeration = projectiles.elements();
            while (enumeration.hasMoreElements()) {
                Enemy p = (Enemy) enumeration.nextElement();

                // player shot hitting enemies
                if (p.getType() == 1) {
                    handleProjectileHit(graphics, p);
                    continue;
                }
                // enemy shot / bomb vs boat
                if (p.getType() == 0 || p.getType() == 2) {
                    // Enemy shots and drops must be at y 55 or above and have their top-left point
                    // strictly inside the ship's rectangle.
                    if (p.y <= 55 && hitsRect(p.x, p.y, ship.x, ship.getY(),
                            ship.getWidth(), ship.getHeight(), 1)) {
                        projectiles.removeElement(p);

                        // Health pickups (subtypes 9 and 10) do not start the hit flash.
                        if (p.getSubtype() == 9 || p.getSubtype() == 10) {
                            shipHit = false;
                        } else {
                            shipHit = true;
                        }

                        // --- Heart (life) ---
                        if (p.getSubtype() == 9 || p.getSubtype() == 10) {

                            messageActive = true;
                            messageTimer = 0;
                            currentMessage = messageTexts[0];

                            // p.score holds the amount healed; health is capped at 100.
                            ship.health += p.score;
                            if (ship.health > 100) {
                                ship.health = 100;
                            }

                            // --- Bubble (shield) ---
                        } else if (p.getSubtype() == 12) {

                            messageActive = true;
                            messageTimer = 0;
                            currentMessage = messageTexts[3];
                            shipHit = false;
                            // The shield swaps the ship's picture for the tinted one of its kind
                            // and restarts shieldTimer; continue skips the damage branch.
                            ship.shielded = true;
                            if (ship.kind == 0) {
                                if (shieldImage == null) {
                                    shieldImage = loadImage("/img/gemi-kalkan.png");
                                }
                            } else {
                                if (shieldImage == null) {
                                    shieldImage = loadImage("/img/boat2-kalkan.png");
                                }
                            }
                            ship.image = shieldImage;
                            shieldTimer = 0;
                            continue;

                            // --- Plus (tech) ---
                        } else if (p.getSubtype() == 13) {

                            messageActive = true;
                            messageTimer = 0;
                            currentMessage = messageTexts[2];
                            shipHit = false;
                            // Firepower adds 30 to later bombs from fire(0) until repairTimer
                            // passes 1000.
                            ship.firepowerBonus = true;
                            repairTimer = 0;
                            continue;

                            // --- Ateş ve Bombalar ---
                        } else {
                            // A shield takes 30 off each hit, clamped at 0: a 50-point shot does
                            // 20 damage and a 25-point shot none.
                            int dmg = p.score;
                            if (ship.shielded) { // blok hasarı
                                dmg -= 30;
                            }
                            if (dmg < 0) {
                                dmg = 0;
                            }
                            ship.health -= dmg;
                        }
                    }
                } else if (p.getType() == 1 && p.y <= 55 && hitsRect(p.x, p.y, ship.x, ship.getY(),
                        ship.getWidth(), ship.getHeight(), 1)) {
                    projectiles.removeElement(p);
                    ship.health += 50;
                }
            }
            enumeration = null;
        }
    }

    /*********************************************/


    /*******************Düşmana isabet tespiti********************/
    private final void handleProjectileHit(Graphics graphics, Enemy p) {
        // Checks one player shot against every target. The shot is removed from the list on its
        // first hit, and that ends the checks.
        Enumeration targetsEnumeration = targets.elements();

        while (targetsEnumeration.hasMoreElements() && projectiles.contains(p)) {
            final Ship boat = (Ship) targetsEnumeration.nextElement();
            switch (boat.group) {
                case 0:// gemiye mermi
                    // Ships are skipped while the shot is more than 10 px above their top.
                    if ((p.y + 10 < boat.posY) || p.getType() != 1) {
                        break;
                    }

                    if (collides(p, boat)) {
                        // Points are added on each hit, lethal or not, and the boss phase begins
                        // when the level's gain reaches levelTargets[level % 10].
                        score += boat.points;
                        if ((score >= (levelStartScore + levelTargets[level % 10])) && !bossSpawned) {
                            bossSpawned = true;
                            screenState = 4;
                        }
                        // Boss hit: health drops by the shot's damage; at 0 or below one boss is
                        // counted off, and the level-end scene begins when none remain.
                        if (boat.kind == 9) {
                            boat.health -= p.score;
                            projectiles.removeElement(p);
                            if (boat.health <= 0) {
                                remainingBosses--;
                                if (remainingBosses == 0) {
                                    screenState = 5;
                                }
                                boat.active = false;
                                explosionActive = true;
                                explosionX = boat.posX;
                                explosionY = boat.posY;
                                projectiles.removeElement(p);
                                targets.removeElement(boat);
                            } else {
                                // Hit but still alive: drawTargets shows a short explosion overlay
                                // on it.
                                boat.hit = true;
                                boat.timer = 0;
                                // Sets the boss bar width, 2 to 14 px, from health in sevenths of
                                // maxLevelHealth. With 1000, a seventh is 142: health 100 gives 2,
                                // and health 500 lies between 426 and 568 and gives 8. A health
                                // equal to a boundary such as 142 matches no branch and keeps the
                                // previous width.
                                if (boat.health > 0 && boat.health < maxLevelHealth / 7) {
                                    boat.state = 2;
                                } else if (boat.health > maxLevelHealth / 7 && boat.health < maxLevelHealth / 7 * 2) {
                                    boat.state = 4;
                                } else if (boat.health > maxLevelHealth / 7 * 2 && boat.health < maxLevelHealth / 7 * 3) {
                                    boat.state = 6;
                                } else if (boat.health > maxLevelHealth / 7 * 3 && boat.health < maxLevelHealth / 7 * 4) {
                                    boat.state = 8;
                                } else if (boat.health > maxLevelHealth / 7 * 4 && boat.health < maxLevelHealth / 7 * 6) {
                                    boat.state = 10;
                                } else if (boat.health > maxLevelHealth / 7 * 6 && boat.health < maxLevelHealth / 7 * 7) {
                                    boat.state = 12;
                                } else if (boat.health > maxLevelHealth / 7 * 5 && boat.health <= 1000) {
                                    boat.state = 14;
                                }
                            }
                        } else {
                            // Regular ship: the shot's damage comes off its health; it sinks at 0
                            // or below, otherwise it shows the hit overlay.
                            boat.health -= p.score;
                            projectiles.removeElement(p);
                            if (boat.health <= 0) {
                                boat.active = false;
                                explosionActive = true;
                                explosionX = boat.posX;
                                explosionY = boat.posY;
                                projectiles.removeElement(p);
                                targets.removeElement(boat);
                            } else {
                                boat.hit = true;
                                boat.timer = 0;
                            }
                        }
                    }
                    break;

                // Planes go down to a single hit.
                case 1:// uçak
                    if (collides(p, boat)) {
                        score += boat.points;
                        if ((score >= (levelStartScore + levelTargets[level % 10])) && !bossSpawned) {
                            bossSpawned = true;
                            screenState = 4;
                        }
                        boat.active = false;
                        explosionActive = true;
                        explosionX = boat.posX;
                        explosionY = boat.posY;
                        projectiles.removeElement(p);
                        targets.removeElement(boat);
                    }
                    break;

                // Underwater kinds: kind 7 starts the sinking effect and kind 10 the splash
                // effect; after kind 10's points the score is raised back to 0 if it went below.
                case 2: // sualtı etkileri
                    if (collides(p, boat)) {
                        if (boat.kind == 7) {
                            score += boat.points;
                            if ((score >= (levelStartScore + levelTargets[level % 10])) && !bossSpawned) {
                                bossSpawned = true;
                                screenState = 4;
                            }
                            boat.active = false;
                            sinkEffectActive = true;
                            sinkX = boat.posX;
                            sinkY = boat.posY;
                            projectiles.removeElement(p);
                            targets.removeElement(boat);
                        }
                        if (boat.kind == 10) {
                            score += boat.points;
                            if (score < 0) {
                                score = 0;
                            }
                            if ((score >= (levelStartScore + levelTargets[level % 10])) && !bossSpawned) {
                                bossSpawned = true;
                                screenState = 4;
                            }
                            boat.active = false;
                            splashActive = true;
                            splashX = boat.posX;
                            splashY = boat.posY;
                            projectiles.removeElement(p);
                            targets.removeElement(boat);
                        }
                    }
                    break;
            }
        }
        p = null;
        targetsEnumeration = null;
    }

    /*********************************************/


    /*******************Sualtı etkileri********************/
    public final void drawSinkEffect(Graphics g, int x, int y) {
        // For 9 frames draws the 26 by 11 cell at x offset 52 of the shark strip at the hit point,
        // then clears itself.
        if (sinkEffectActive) {
            hitEffectTimer++;
            int frameW = 26, frameH = 11;
            if (hitEffectTimer < 10) {
                g.setClip(x, y, frameW, frameH);
                g.drawImage(assets.sharkImage, x - 52, y,
                        Graphics.LEFT | Graphics.TOP);
            } else {
                sinkEffectActive = false;
                hitEffectTimer = 0;
            }
        }
    }

    /*********************************************/
    // 10: sıçrayan dalgıç
    public final void drawSplashEffect(Graphics g, int x, int y) {
        // Moves the effect down one pixel per frame until splashY reaches 128, drawing a 33 by 11
        // part of the diver picture flipped upside down.
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        if (splashActive) {
            splashTimer++;
            int frameW = 33, frameH = 11;

            if (splashY < 128) {
                splashY++;
                g.setClip(x,
                        splashY, frameW, frameH);
                dg.drawImage(assets.diverImage, x,
                        splashY, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_VERTICAL);
            } else {
                splashActive = false;
                splashTimer = 0;
            }
        }
    }

    private final void dodgeProjectiles(Vector projectiles, Ship boat, int side) {
        Enumeration enumeration = projectiles.elements();

        while (enumeration.hasMoreElements()) {

            Enemy enemy = (Enemy) enumeration.nextElement();

            if (!enemy.isFlying()) {
                if ((enemy.y > (boat.posY - 25)) && (enemy.x > boat.posX) &&
                        (enemy.x < (boat.posX + boat.width))) {
                    if (side == 0) {
                        if ((enemy.x > (boat.posX + boat.width / 2)) &&
                                (randomRange(0, 100) > 80)) {
                            boat.side = 1;                                    // 20%
                        }
                    } else {
                        if (enemy.x < (boat.posX + boat.width / 2) &&
                                (randomRange(0, 100) > 80)) {
                            boat.side = 0;
                        }
                    }
                }
            }
        }
    }

    /*********************************************/


    /*******************Ana Spawnlayıcı metodu********************/
    private final void updateTargets(Graphics g) {
        // Per-frame target step: a collision pass, drawing, spawning up to the caps, then moving,
        // turning at screen edges and firing for each target.
        updateProjectiles(g);
        drawTargets(g);

        // Before the boss phase group 0 fills to maxEnemies; after it, group 0 fills only to
        // remainingBosses, with regular ships still present counting toward that.
        if (!bossSpawned) {
            if (countTargetsOfGroup(0) < maxEnemies) {
                spawnEnemy(0);
            }
        } else {
            if (countTargetsOfGroup(0) < remainingBosses) {
                spawnEnemy(0);
            }
        }

        // Planes and the automatic group-2 spawn stop in the boss phase; spawnBonusIfDue can still
        // add a group-2 target.
        if (!bossSpawned) {
            if (countTargetsOfGroup(1) < maxPlanes) {
                spawnEnemy(1);
            }
        }

        if (!bossSpawned) {
            if (countTargetsOfGroup(2) < 1) {
                spawnEnemy(2);
            }
        }

        Enumeration enumeration = targets.elements();
        while (enumeration.hasMoreElements()) {
            Ship boat = (Ship) enumeration.nextElement();
            int xDir = boat.side;

            if (xDir == 0) {
                if (boat.active) { // gemi
                    // moveRoll is 0 to 99 and is used only at moveTimer 0: 71 to 79 hold, 81 to 89
                    // climb, 91 to 99 turn, and the rest, including 70, 80 and 90, advance.
                    if (boat.kind == 9) {
                        int moveRoll = randomRange(0, 100);
                        if (moveTimer == 0) {
                            // patron hareket yönü
                            if (moveRoll > 70 && moveRoll < 80) {
                                bossMove = 1;
                            } else if (moveRoll > 80 && moveRoll < 90) {
                                bossMove = 2;
                            } else if (moveRoll > 90 && moveRoll < 100) {
                                bossMove = 3;
                            } else {
                                bossMove = 0;
                            }
                        }
                        if (bossMove == 1 && boat.posX > 0) {
                            // Holds position for 9 frames.
                            moveTimer++;
                            if (moveTimer >= 10) {
                                moveTimer = 0;
                            }
                        } else if (bossMove == 2 && boat.posY > 80
                                && boat.posX > 0) {
                            // Climbs one pixel per frame for 9 frames while below y 80; once its y
                            // is 80 or less the boss advances instead.
                            moveTimer++;
                            if (moveTimer < 10) {
                                boat.posY--;
                            } else {
                                moveTimer = 0;
                            }
                        } else if (bossMove == 3) {
                            // A turn flips the side; moveTimer stays 0, so the next frame rolls
                            // again.
                            if (boat.side == 0) {
                                boat.side = 1;
                            } else {
                                boat.side = 0;
                            }
                        } else {
                            boat.posX += boat.speed;
                        }
                    } else {
                        boat.posX += boat.speed;
                    }
                    // Right-moving targets dodge when projectiles with isFlying false exist, for
                    // bosses and for any target from level 4 on; left-moving targets dodge only
                    // when they are bosses.
                    if (countProjectiles(false) > 0 && (boat.kind == 9 || level > 3)) {
                        dodgeProjectiles(projectiles, boat, xDir);
                    }
                }
                // Past the right edge a living boss re-enters from a random side and height; other
                // targets are removed, and a group-2 exit restarts the bonus timer.
                if (boat.posX > 128) {
                    if (boat.kind == 9) {
                        if (boat.health > 0) {
                            int direction = randomBelow(2);
                            int randomHeight = spawnHeights[randomBelow(10)];
                            int randomX = -40;
                            if (direction == 0) {
                                randomX = -40;
                            } else {
                                randomX = 130;
                            }
                            boat.posX = randomX;
                            boat.posY = randomHeight;
                            boat.side = direction;

                        }
                    } else {
                        targets.removeElement(boat);
                        if (boat.group == 2) {
                            lastBonusTime = System.currentTimeMillis();
                        }
                    }

                }
            } else {
                if (boat.active) { // sol gemi
                    boat.posX -= boat.speed;
                    if (countProjectiles(false) > 0 && boat.kind == 9) {
                        dodgeProjectiles(projectiles, boat, xDir);
                    }
                }

                // Past the left edge, at minus its width, the same rules apply; a boss without
                // health here starts the explosion effect.
                if (boat.posX < -1 * (boat.width)) {
                    if (boat.kind == 9) {
                        if (boat.health > 0) {
                            int direction = randomBelow(2);
                            int randomHeight = spawnHeights[randomBelow(10)];
                            int randomX = -40;
                            if (direction == 0) {
                                randomX = -40;
                            } else {
                                randomX = 130;
                            }
                            boat.posX = randomX;
                            boat.posY = randomHeight;
                            boat.side = direction;
                        } else {
                            explosionActive = true;
                        }
                    } else {
                        targets.removeElement(boat);
                        if (boat.group == 2) {
                            lastBonusTime = System.currentTimeMillis();
                        }
                    }

                }
            }

            if (boat.kind == 9) { // patron
                int fire = randomRange(0, 100);
                // The boss fires on rolls 94 to 99, 6 in 100 per frame, while fewer than maxSpawns
                // projectiles of type 0 exist; that count includes shots from other ships.
                if ((countProjectilesFor(boat) < boat.maxSpawns) && (fire > 93)) {
                    shootFromTarget(boat);
                }
            } else {
                // Regular targets fire while fewer than 10 projectiles have isFlying true and the
                // target overlaps the ship's x.
                if ((countProjectiles(true) < 10) && isInShipRange(boat)) {
                    // boat.shotsFired counts this boat's shots, so enemyShotLimits caps how often
                    // one regular enemy can fire on this level. On level 0 each gets one shot.
                    if (boat.shotsFired < enemyShotLimits[level % 10]) {
                        shootFromTarget(boat);
                    }
                }
            }
            if (boat.health <= 0) {
                boat.active = false;
            }
        }
    }

    /*********************************************/


    /*******************isabet edip etmeme tespiti********************/
    private boolean collides(Enemy p, Ship target) {

        // Only player shots (type 1) can hit; the shot's top-left point is tested against the
        // target's rectangle, with a fixed width of 26 for group 2.
        int px = p.x;
        int py = p.y;
        int w1 = target.width;
        int h1 = target.height;
        int dx = 5;
        if (p.getType() == 1 && target.group == 0) { // gemi ise
            if (hitsRect(px, py, target.posX, target.posY, w1, h1, dx)) {
                return true;
            }
            return false;
        } else if (p.getType() == 1 && target.group == 2) { // sualti ise
            if (hitsRect(px, py, target.posX, target.posY, 26, h1, dx)) {
                return true;
            }
            return false;
        } else if (p.getType() == 1 && target.group == 1) { // uçak ise

            if (hitsRect(px, py, target.posX, target.posY, w1, h1, dx)) {
                return true;
            }
            return false;

        }
        return false;
    }

    /*********************************************/


    /*******************Oyuncu ateş********************/
    private final void fire(int ownerType) { // sadece oyuncu mermisi ekler
        // At most three projectiles with isFlying false at once; a fourth fire call adds nothing.
        compactVector(projectiles);
        int numberOfProjectiles = countProjectiles(false);
        if (numberOfProjectiles < 3) {
            switch (ownerType) {
                case 0: // Gemi Mermi
                    if (ship.getMaxEnergy() != 0) {
                        // The bomb leaves the ship's bottom center; damage is 150 for kind 0 and
                        // 750 for kind 1, plus 30 under the firepower bonus.
                        Enemy b = new Enemy(assets, 1, 0, ship.x + ship.getWidth() / 2, ship.getY() + ship.getHeight());
                        if (ship.kind == 0) {
                            b.score = 150;
                        } else if (ship.kind == 1) {
                            b.score = 750;
                        }
                        if (ship.firepowerBonus) {
                            b.score += 30;
                        }
                        projectiles.addElement(b);
                    }
                    break;
                case 1: // Gemi roket serisi
                    if (ship.getMaxHealth() != 0) {
                        // The rocket leaves the ship's center 4 px below its top; its damage comes
                        // from the Enemy constructor.
                        projectiles.addElement(new Enemy(assets, 1, 2, ship.x
                                + ship.getWidth() / 2, ship.getY() + 4));
                    }
                    break;

            }
        }
    }

    /*********************************************/


    /*******************Düşman ateş********************/
    private final void shootFromTarget(Ship boat) {

        // A target fires at most once per boat.interval milliseconds; shotsFired counts the
        // attempts that pass this test, even when a plane adds nothing.
        if (boat.startTime + boat.interval < System.currentTimeMillis()) {
            if (boat.group == 0) {
                // Boss shot subtype: 3 to 5, or 11 on rolls 96 to 99.
                int c = randomRange(3, 6);
                int b = randomRange(0, 100);
                if (b > 95) {
                    c = 11;
                }
                if (boat.kind == 9) {
                    projectiles.addElement(new Enemy(assets, boat.group, c, boat.posX,
                            boat.posY));
                } else {
                    projectiles.addElement(new Enemy(assets, boat.group, boat.kind, boat.posX,
                            boat.posY));
                }
            } else if (boat.group == 1) {
                if (boat.kind == 0) {
                    // Kind 0 planes drop a bomb whose drift direction is the plane's side, stored
                    // in the shot's state.
                    projectiles.addElement(new Enemy(assets, 2, 7, boat.posX,
                            boat.posY));
                    Enemy shot = (Enemy) projectiles.lastElement();
                    shot.state = boat.side;
                } else if (boat.kind == 1 && boat.shotsFired == 0) {
                    projectiles.addElement(new Enemy(assets, 2, 8, boat.posX,
                            boat.posY));
                } else if (boat.kind == 2 && boat.shotsFired == 0) {
                    // Kind 2 drops pickups: health subtypes on rolls 0 to 89, shield or firepower
                    // subtypes on 90 to 99.
                    int r = randomRange(0, 100);
                    if (r < 90) {
                        projectiles.addElement(new Enemy(assets, 2, randomRange(9, 10), boat.posX,
                                boat.posY));
                    } else {
                        projectiles.addElement(new Enemy(assets, 2, randomRange(12, 13), boat.posX,
                                boat.posY));
                    }
                }
            }
            boat.shotsFired++;
            boat.startTime = System.currentTimeMillis();
        }
    }

    /*********************************************/


    /*******************Mermi algılama********************/
    private final void updateAndDrawProjectiles(Graphics g) {

        // Moves then draws each projectile: enemy ship shots rise 4 px, player bombs fall 4 px,
        // rockets rise 4 px and plane drops fall 3 px. A projectile leaving its range is removed
        // but still drawn this frame.
        compactVector(projectiles);

        Enumeration enumeration = projectiles.elements();

        while (enumeration.hasMoreElements()) {
            Enemy p = (Enemy) enumeration.nextElement();
            if (p.getType() == 0) {

                p.y -= 4;
                if (p.y <= 0) {
                    projectiles.removeElement(p);
                }

                g.drawImage(p.getImage(), p.x, p.y, anchorFlags);
            } else if (p.getType() == 1) { // kendi mermilerimiz
                if (p.getSubtype() == 0) { // gemi bombasi
                    p.y += 4;
                    if (p.y > 128) {
                        projectiles.removeElement(p);
                    }
                    g.drawImage(assets.boatBombImage, p.x, p.y, anchorFlags);

                } else if (p.getSubtype() == 2) { // gemi roketi (yukarı)
                    p.y -= 4;
                    if (p.y < 0) {
                        projectiles.removeElement(p);
                    }
                    g.drawImage(assets.bomb3ImageTwo, p.x, p.y, anchorFlags);
                }

            } else if (p.getType() == 2) { // düşman bombaları ve bonuslar
                if (p.getSubtype() == 7) {
                    if (p.state == 0) {
                        p.y += 3;
                        // Subtype 7 also drifts 3 px sideways per frame, right for state 0 and
                        // left otherwise.
                        p.x += 3;
                        g.drawImage(assets.planeBomb1Image, p.x, p.y, anchorFlags);
                    } else {
                        p.y += 3;
                        p.x -= 3;
                        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                        dg.drawImage(assets.planeBomb1Image, p.x, p.y, anchorFlags, DirectGraphics.FLIP_HORIZONTAL);
                    }
                } else if (p.getSubtype() == 8) {

                    p.y += 3;
                    g.drawImage(assets.planeBomb2Image, p.x, p.y, anchorFlags);

                } else if (p.getSubtype() == 9) {
                    p.y += 3;
                    g.drawImage(assets.helpImage, p.x, p.y, anchorFlags);

                } else if (p.getSubtype() == 10) {		//can bonusu
                    p.y += 3;

                    g.drawImage(assets.reserveImageO, p.x, p.y, anchorFlags);

                } else if (p.getSubtype() == 12) {
                    p.y += 3;

                    g.drawImage(assets.help3Image, p.x, p.y, anchorFlags);
                } else if (p.getSubtype() == 13) {
                    p.y += 3;

                    g.drawImage(assets.reserveImageH, p.x, p.y, anchorFlags);
                }
                // Plane drops are removed once p.y passes 50 minus the sprite height, that is once
                // the sprite's bottom edge passes y 50.
                if (p.y > (50 - p.getSpriteHeight())) {
                    projectiles.removeElement(p);
                }


            }

        }
    }

    /*********************************************/


    /*******************Bonus gemi********************/
    private final void spawnBonusIfDue() {
        // Every 20 seconds, if no group-2 target exists, tries a spawn; lastBonusTime resets even
        // when the spawn counter blocks it, so the next try waits another 20 seconds.
        if (lastBonusTime + 20000L < System.currentTimeMillis()) { // 20 sn
            if (countTargetsOfGroup(2) < 1) {
                spawnEnemy(2);

                lastBonusTime = System.currentTimeMillis();
            }
        }
    }

    /*********************************************/


    /*******************Patlama efekti********************/
    private final void drawExplosion(Graphics g, int ex, int ey) {
        // Cell index from explosionFrame. Plane explosions (ey below 36) use 19 steps and 4 cells,
        // ship explosions 24 steps and 8 cells 35 px apart: eFrame 13 gives cell 4, drawn from x
        // ex - 140. The effect ends at step 18 or 23.
        int frame = 0;
        if (ey < 36) // uçak patlama
        {
            int eFrame = explosionFrame % 19;
            if (eFrame > 15) {
                frame = 3;
            } else if (eFrame > 11) {
                frame = 2;
            } else if (eFrame > 7) {
                frame = 1;
            } else if (eFrame > 4) {
                frame = 0;
            }
            // Plane cells are 35 px apart in the strip but clipped to 19 by 9.
            g.setClip(ex, ey, 19, 9);
            g.drawImage(assets.planeExplosionImage, ex - frame * 35, ey, Graphics.LEFT | Graphics.TOP);
            if (eFrame == 18) {
                explosionFrame = 0;
                explosionActive = false;

            }
        } else //  gemi patlama
        {
            int eFrame = explosionFrame % 24;
            if (eFrame > 20) {
                frame = 7;
            } else if (eFrame > 17) {
                frame = 6;
            } else if (eFrame > 14) {
                frame = 5;
            } else if (eFrame > 11) {
                frame = 4;
            } else if (eFrame > 8) {
                frame = 3;
            } else if (eFrame > 5) {
                frame = 2;
            } else if (eFrame > 2) {
                frame = 1;
            } else if (eFrame >= 0) {
                frame = 0;
            }
            g.setClip(ex, ey, 35, 24);
            g.drawImage(assets.explosionImage, ex - frame * 35, ey, Graphics.LEFT | Graphics.TOP);

            if (eFrame == 23) {
                explosionFrame = 0;
                explosionActive = false;

            }
        }

    }

    /*********************************************/


    /*******************Oyuncu çizme********************/
    private final void drawPlayerShip(Graphics g) {
        // Draws the ship and applies movement. When idle, getSpeed() of 1 draws it unflipped;
        // while moving, ship.x changes only while above -10 or below 138 minus the width, and the
        // city shifts 2 px per frame for kind 0 or 4 otherwise.
        int direction = ship.getSpeed();

        if (!movingLeft && !movingRight) {
            if (direction == 1) {
                g.drawImage(ship.getImage(), ship.x, ship.getY(), anchorFlags);
            } else {
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                dg.drawImage(ship.getImage(), ship.x, ship.getY(), Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
            }
        } else if (movingRight && !movingLeft) {

            // Step is minus the speed, so ship.x falls.
            shipStep = (ship.speed) * -1;

            if (direction == 1) {
                // kaydırmama hudutları
                if (ship.x > -10) {
                    ship.x += shipStep;
                    if (ship.kind == 0) {
                        scrollX += 6;
                    } else {
                        scrollX += 11;
                    }
                    if ((backgroundX + 200) > 128) {
                        if (ship.kind == 0) {
                            backgroundX += 2;
                        } else {
                            backgroundX += 4;
                        }
                    }
                }

                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                dg.drawImage(ship.getImage(), ship.x, ship.getY(), Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                // facing 0 makes the hit flash draw its outline flipped.
                ship.facing = 0;
            } else {
                if (ship.x > -10) {
                    ship.x += shipStep;
                    if (ship.kind == 0) {
                        scrollX += 6;
                    } else {
                        scrollX += 11;
                    }
                    if ((backgroundX + 200) > 128) {
                        if (ship.kind == 0) {
                            backgroundX += 2;
                        } else {
                            backgroundX += 4;
                        }
                    }
                }
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                dg.drawImage(ship.getImage(), ship.x, ship.getY(), Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                ship.facing = 0;
            }
        } else if (!movingRight && movingLeft) {
            // Step is plus the speed, so ship.x rises.
            shipStep = (ship.speed);

            if (direction == 1) {
                if (ship.x < 138 - ship.getWidth()) {
                    ship.x += shipStep;
                    if (ship.kind == 0) {
                        scrollX -= 6;
                    } else {
                        scrollX -= 11;
                    }
                    if (backgroundX < 0) {
                        if (ship.kind == 0) {
                            backgroundX -= 2;
                        } else {
                            backgroundX -= 4;
                        }
                    }
                }

                g.drawImage(ship.getImage(), ship.x, ship.getY(), anchorFlags);
            } else {
                if (ship.x < 138 - ship.getWidth()) {
                    ship.x += shipStep;
                    if (ship.kind == 0) {
                        scrollX -= 6;
                    } else {
                        scrollX -= 11;
                    }
                    if (backgroundX < 0) {
                        if (ship.kind == 0) {
                            backgroundX -= 2;
                        } else {
                            backgroundX -= 4;
                        }
                    }
                }

                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                dg.drawImage(ship.getImage(), ship.x, ship.getY(), Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                // facing 1 makes the hit flash draw its outline unflipped.
                ship.facing = 1;
            }

        }
    }

    /*********************************************/


    /*******************Gemi menzili********************/
    private final boolean isInShipRange(Ship b) {
        // True when the target's span overlaps ship.x plus or minus reach, with reach 2 to 4. With
        // ship.x 50 and reach 3, a target at x 20 and width 30 overlaps, since 50 > 47 and 20 <
        // 53.
        int side = b.side;
        int bx = b.posX, by = b.posY, bw = b.width, shipx = ship.x;
        int reach = randomRange(2, 5);
        if (side == 0) {
            // Hareket yönüne doğru yaklaşıyorsa
            if ((bx + bw > shipx - reach) && (bx < (shipx + reach))) {
                return true;
            }
        } else {
            if ((bx < (shipx + reach)) && ((bx + bw) > shipx - reach)) {
                return true;
            }

        }
        return false;
    }

    /*********************************************/


    /*******************Botları çizme********************/
    protected void drawTargets(Graphics g) {
        // Draws each target by kind; the clip is reset per target because the hit overlay and
        // animation cells narrow it.
        compactVector(targets);

        Enumeration en = targets.elements();


        Ship s = null;
        Image img = null;
        int x2 = 0;
        int y2 = 0;

        while (en.hasMoreElements()) {
            s = (Ship) en.nextElement();
            x2 = s.posX;
            y2 = s.posY;

            img = s.pickImage(s.kind);


            g.setClip(0, 0, 128, 128);

            switch (s.kind) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    //patron
                case 9:

                    g.setColor(0xFFFFFF);
                    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                    if (s.side == 0) {
                        g.drawImage(img, x2, y2, anchorFlags);

                        // A hit target shows the second 35-pixel cell of the explosion strip near
                        // its middle for 9 frames.
                        if (s.hit) {
                            s.timer++;
                            if (s.timer < 10) {
                                g.setClip(s.posX + (s.width / 2 - 10), s.posY - 6, 35, 24);
                                g.drawImage(assets.explosionImage, (s.posX + s.width / 2 - 10) - 35, s.posY - 6, Graphics.LEFT
                                        | Graphics.TOP);
                            } else {
                                s.hit = false;
                                s.timer = 0;
                            }
                        }
                        s.scale = 1;

                    } else {
                        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                        dg.drawImage(img, x2, y2, anchorFlags, DirectGraphics.FLIP_HORIZONTAL);

                        if (s.hit) {
                            s.timer++;
                            if (s.timer < 10) {
                                g.setClip(s.posX + s.width / 2 - 10, s.posY - 6, 35, 24);
                                g.drawImage(assets.explosionImage, (s.posX + s.width / 2 - 10) - 35, s.posY - 6, Graphics.LEFT
                                        | Graphics.TOP);
                            } else {
                                s.hit = false;
                                s.timer = 0;
                            }

                        }
                        s.scale = 0;
                    }

                    // Boss bar: a red fill of state pixels inside a 14-pixel white frame, 5 px
                    // above the boss and centered on it.
                    if (s.kind == 9) {
                        g.setColor(0xFF0000);
                        g.fillRect(s.posX + (s.width - 14) / 2, s.posY - 5, s.state, 4);
                        g.setColor(0xFFFFFF);
                        g.drawRect(s.posX + (s.width - 14) / 2, s.posY - 5, 14, 4);
                    }

                    break;

                case 7:
                    if (s.side == 0) {

                        // Moving right, kinds 7 and 10 show one half of their picture, switching
                        // halves every 5 values of animFrame.
                        g.setClip(x2, y2, s.width / 2, s.height);
                        if (animFrame % 10 > 4) {
                            g.drawImage(img, x2, y2, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.drawImage(img, x2 - s.width / 2, y2, Graphics.LEFT
                                    | Graphics.TOP);
                        }
                        s.scale = 1;
                    } else {
                        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                        dg.drawImage(img, x2, y2, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                        s.scale = 0;
                    }
                    break;

                case 10:
                    if (s.side == 0) {
                        g.setClip(x2, y2, s.width / 2, s.height);
                        if (animFrame % 10 > 4) {
                            g.drawImage(img, x2, y2, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.drawImage(img, x2 - s.width / 2, y2, Graphics.LEFT
                                    | Graphics.TOP);
                        }
                        s.scale = 1;
                    } else {
                        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                        dg.drawImage(img, x2, y2, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                        s.scale = 0;
                    }
                    break;
                default:

                    break;
            }

        }
    }

    /*********************************************/


    /*******************Geri sarmadan önce sıkıştırılmış dizi********************/
    private final void compactVector(Vector v) {
        // trimToSize cuts the vector's capacity to its size before the walk.
        v.trimToSize();
        Enumeration e = v.elements();

        while (e.hasMoreElements()) {
            if (e.nextElement() == null) {
                v.removeElementAt(v.indexOf(e.nextElement()));
            }
        }
        e = null;


    }

    /*********************************************/


    /*******************Hedefin tipini saymak********************/
    private final int countTargetsOfGroup(int group) {
        // Counts targets of one group; the spawn caps in updateTargets and spawnBonusIfDue rely on
        // it.
        int count = 0;
        Enumeration e = targets.elements();
        Ship s = null;
        while (e.hasMoreElements()) {
            s = (Ship) e.nextElement();
            if (s.group == group) {
                count++;
            }
        }
        s = null;
        e = null;
        return count;
    }

    /*********************************************/


    /*******************Sayaçlı tespit projesi********************/
    private int countProjectiles(boolean enemyShot) {
        // Counts projectiles whose isFlying() equals the argument: fire caps the false ones at 3
        // and regular targets the true ones at 10.
        compactVector(projectiles);

        int c = 0;
        Enumeration en = projectiles.elements();
        while (en.hasMoreElements()) {
            Enemy p = (Enemy) en.nextElement();
            if (p.isFlying() == enemyShot) {
                c++;
            }
        }
        en = null;
        return c;
    }

    /*********************************************/


    /*******************Saydırma projesi********************/
    private int countProjectilesFor(Ship boat) {
        // Maps the target's group to a projectile type, 0 for group 0, 1 for group 1 and 0 for
        // others, and counts projectiles of that type.
        int count = 0;
        int wantedShotType = 0;
        compactVector(projectiles);

        Enumeration projectilesEnumeration = projectiles.elements();
        switch (boat.group) {
            case 0:
                wantedShotType = 0;
                break;

            case 1:
                wantedShotType = 1;
                break;

        }
        while (projectilesEnumeration.hasMoreElements()) {
            Enemy p = (Enemy) projectilesEnumeration.nextElement();

            if (p.getType() == wantedShotType) {
                count++;
            }
        }
        projectilesEnumeration = null;
        return count;
    }

    /*********************************************/


    /*******************Düşmana level ayarının yapılmasını ayarlamaktır********************/
    public final void configureTarget(int level, Ship boat) {

        // Boss stats by level % 10. From level 10 on, each boss gains 500 health, 1 speed and 1
        // shot. maxLevelHealth keeps the starting health for the bar, and remainingBosses is set
        // to the level's boss count.
        switch (level % 10) {
            case 0:
                boat.health = 1000;
                boat.speed = 5;
                boat.interval = 700;
                boat.maxSpawns = 3;
                remainingBosses = 1;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                    // From level 10 on, case 0 levels need 3 bosses instead of 1.
                    remainingBosses = 3;
                }
                maxLevelHealth = boat.health;
                break;

            case 1:
                boat.health = 1300;
                boat.speed = 5;
                boat.interval = 600;
                boat.maxSpawns = 3;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 1;
                break;

            // Level 12, for example, gives a boss with health 1500, speed 6, interval 600 and 4
            // shots, with 2 bosses to sink.
            case 2:
                boat.health = 1000;
                boat.speed = 5;
                boat.interval = 600;
                boat.maxSpawns = 3;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 2;
                break;

            case 3:
                boat.health = 1500;
                boat.speed = 8;
                boat.interval = 500;
                boat.maxSpawns = 3;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 1;
                break;

            case 4:
                boat.health = 1800;
                boat.speed = 8;
                boat.interval = 500;
                boat.maxSpawns = 3;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 1;
                break;

            case 5:
                boat.health = 1500;
                boat.speed = 5;
                boat.interval = 600;
                boat.maxSpawns = 4;

                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 2;
                break;

            case 6:
                boat.health = 1800;
                boat.speed = 8;
                boat.interval = 700;
                boat.maxSpawns = 3;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 2;
                break;

            case 7:
                boat.health = 2100;
                boat.speed = 10;
                boat.interval = 600;
                boat.maxSpawns = 3;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 1;

                break;

            case 8:
                boat.health = 2000;
                boat.speed = 8;
                boat.interval = 600;
                boat.maxSpawns = 4;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;
                remainingBosses = 2;
                break;

            case 9: // patron


                // At 25000 health, a seventh of this boss's bar is 3571 health.
                boat.health = 25000;
                boat.speed = 10;
                boat.interval = 300;
                boat.maxSpawns = 5;
                if (level >= 10) {
                    boat.health += 500;
                    boat.speed += 1;
                    boat.maxSpawns += 1;
                }
                maxLevelHealth = boat.health;

                remainingBosses = 1;
                break;

        }
    }

    /*********************************************/


    /*******************Düşman doğması********************/
    private final void spawnEnemy(int group) {
        // All spawn groups share one counter. Only the call that passes spawnDelay spawns, and
        // the counter restarts even if that call adds nothing. With spawnDelay 50 and three
        // groups below their limits, three calls per frame reach 51 in 17 frames.
        spawnCounter++;
        if (spawnCounter > spawnDelay) {
            switch (group) {
                // düşman doğması
                case 0: {
                    int direction = randomBelow(2); // doğma yönü
                    int type = 0;
                    // düşman gemi tipi seçimi

                    if (!bossSpawned) {
                        // Regular ship kinds 3 to 6, since randomRange leaves out its maximum.
                        type = randomRange(3, 7);
                    } else {
                        type = 9; // patron
                    }
                    int randomHeight = spawnHeights[randomBelow(10)];

                    // Ships start at x -40 moving right or at 130 moving left.
                    int randomX = -40;
                    if (direction == 0) {
                        randomX = -40;
                    } else {
                        randomX = 130;
                    }

                    if (type == 9) {

                        Ship patron = new Ship(assets, 0, type, randomX,
                                randomHeight, direction);
                        // configureTarget runs before the boss is added, so its stats and the
                        // level's boss count are in place first. Only the level's first boss
                        // sets the count; later ones keep what is left of it.
                        int bossesLeft = remainingBosses;
                        configureTarget(level, patron); // level koşu ayarla
                        if (bossCountSet) {
                            remainingBosses = bossesLeft;
                        }
                        bossCountSet = true;
                        targets.addElement(patron);
                    } else { // tekrar spawn olmamak
                        // The repeat check uses the values shared with planes, so a plane spawned
                        // in between lets an identical ship through.
                        if ((lastSpawnType == type && lastSpawnSide == direction && lastSpawnHeight == randomHeight)) {
                            break; // aynı hedef yakın
                        }
                        targets.addElement(new Ship(assets, 0, type, randomX, randomHeight,
                                direction));
                        lastSpawnType = type;
                        lastSpawnSide = direction;
                        lastSpawnHeight = randomHeight;
                    }
                    break;
                }
                case 1: {

                    int side = randomBelow(2);
                    int kind = -1;
                    int test = randomBelow(100);
                    // Rolls 0 to 79 give kind 0 or 1, 80 to 99 give 0 to 2, so kind 2 comes up
                    // about 1 time in 15.
                    if (test < 80) {
                        kind = randomBelow(2); // 0-1
                    } else {
                        kind = randomBelow(3); // 0-2
                    }
                    int spawnValue = planeHeights[randomBelow(3)];
                    // Planes start at x -20 moving right or at 148 moving left.
                    int x = -20;

                    if (side == 0) {
                        x = -20;
                    } else {
                        x = 148;
                    }
                    if ((lastSpawnType == kind && lastSpawnSide == side && lastSpawnHeight == spawnValue)) {
                        break;
                    }
                    targets.addElement(new Ship(assets, 1, kind, x, spawnValue, side));
                    lastSpawnType = kind;
                    lastSpawnSide = side;
                    lastSpawnHeight = spawnValue;
                    break;

                }
                case 2: {


                    int kind = randomBelow(2);
                    // side is fixed at 0, so group 2 enters at x -26 moving right.
                    int side = 0;

                    if (kind == 0) {
                        kind = 7;
                    } else {
                        kind = 10;
                    }

                    int height = boatHeights[randomBelow(4)];
                    int x = -26;

                    if (side == 0) {
                        x = -26;
                    } else {
                        x = 156;
                    }
                    // No new kind 10 while a splash effect runs; kind 7 has no such check.
                    if (kind == 10) {
                        if (!splashActive) {
                            targets.addElement(new Ship(assets, 2, kind, x, height, side));
                        }
                    } else {
                        targets.addElement(new Ship(assets, 2, kind, x, height, side));
                    }
                    break;

                }
            }

            spawnCounter = 0;
        }
    }

    /*********************************************/
    private final int randomBelow(int maxValue) {
        // Returns 0 to maxValue - 1. The abs turns negative remainders positive. maxValue must be
        // above 0, or the remainder throws ArithmeticException.
        return Math.abs(rand.nextInt() % maxValue);
    }

    /*********************************************/


    /*******************Belirli iki değer arasında tesadüfi bir tam sayı döndürür.*/
    private final int randomRange(int minValue, int maxValue) { //Rastgele aralıklar
        // Returns minValue to maxValue - 1, or minValue when they are equal: randomRange(2, 5)
        // gives 2, 3 or 4.
        int retInt = 0;
        int diff = 0;

        if (minValue == maxValue) {
            return minValue;
        } else {
            diff = maxValue - minValue;
            retInt = minValue + Math.abs(rand.nextInt()) % diff;
            return retInt;
        }
    }

    /*********************************************/

    private boolean hitsRect(int px, int py, int bx, int by, int bw, int bh, int dx) { // başarılı bir vuruşu tespit etmek
        // Strictly inside: with bx 10 and bw 30, px 11 to 39 hits and 10 or 40 misses; y is tested
        // the same way against bh.
        int i = px - bx;
        int j = py - by;
        if (j > 0 && j < bh && i > 0 && i < bw) {
            return true;
        }
        return false;
    }

    /*********************************************/

    private final Image loadImage(String name) {
        // On IOException the error is printed and null returned, so callers receive a null
        // picture.
        Image img = null;
        try {
            img = Image.createImage(name);
        } catch (IOException e) {
            System.out.println(e.toString());
        }
        return img;
    }


}
/*****************EOF*****************/
