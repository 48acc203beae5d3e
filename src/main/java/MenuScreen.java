/*
 * Builds the game's menu screens from a mode number and routes their commands back into the midlet
 * and its canvas. showScreen builds a list or form for the mode, stores the mode and makes the
 * screen current. commandAction is called by the display for this listener and matches the
 * selected label against the label constants to start, resume or end a game, open another mode, or
 * change canvas settings. Back writes the choices made on a settings screen into the canvas and
 * returns to mode 0, so mode must still hold the screen being left when Back arrives.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

public class MenuScreen implements CommandListener {

    private Saldiray midlet;
    private List list;
    private Form form;
    /**
     * Mode of the screen on display: 0 main menu, 2 help, 3 about, 4 settings, 5 game settings, 6
     * sound settings, 8 high-score notice; commandAction reads it on Back.
     */
    private int mode;
    private Command backCommand,  sendCommand,  menuCommand;
    private StringItem text;
    private static String newGameLabel = "Yeni Oyun";
    private static String continueLabel = "Devam Et";
    private static String topScoresLabel = "En Iyiler";
    private static String helpLabel = "Yardim";
    private static String aboutLabel = "Hakkinda";
    private static String closeLabel = "Kapat";
    private static String settingsLabel = "Ayarlar";
    private static String soundSettingsLabel = "Ses Ayarlari";
    private static String gameSettingsLabel = "Oyun Ayarlari";
    private static String autoFireLabel = "Oto Atis";
    private static String autoFireOptionLabel = "Oto Atis";
    private static String vibrationOnLabel = "Titresim Acik";
    private static String musicOnLabel = "Muzik Acik";
    private static String effectsOnLabel = "Efekt Acik";
    private static String finishGameLabel = "Oyunu Bitir";
    private static String muteLabel = "Sessiz";
    /**
     * Set when the first new game starts; while it is set, choosing the new-game entry does
     * nothing, and nothing in this class clears it.
     */
    public boolean newGameStarted = false;

    public MenuScreen(Saldiray tb) {
        midlet = tb;
        backCommand = new Command("Geri", Command.BACK, 1);
        sendCommand = new Command("GONDER!", Command.SCREEN, 1);
        menuCommand = new Command("MENU", Command.BACK, 1);
    }

    /**
     * Every call builds a fresh List. Modes 2, 3 and 8 show a Form and return early, and the other
     * modes fall through to show the list; a mode not in the switch shows the empty list titled
     * Saldiray. Clearing midlet.splash and calling gc lets the old score screen be collected
     * before the new screen is built.
     */
    public void showScreen(Display disp, int m) {

        midlet.splash = null;
        System.gc();
        mode = m;

        list = new List("Saldiray", List.IMPLICIT);
        list.setCommandListener(this);

        int lstSize = list.size();
        for (int i = 0; i < lstSize; i++) {
            list.delete(0);
        }

        // Mode 0 depends on the canvas paused flag: paused gives new game, continue, settings,
        // help, finish and close; not paused gives new game, settings, top scores, about, help and
        // close.
        switch (mode) {
            case 0:
                list.append(newGameLabel, null);
                if (midlet.gameCanvas.paused) {
                    list.append(continueLabel, null);
                }
                list.append(settingsLabel, null);

                if (!midlet.gameCanvas.paused) {
                    list.append(topScoresLabel, null);
                    list.append(aboutLabel, null);

                }
                list.append(helpLabel, null);

                if (midlet.gameCanvas.paused) {
                    list.append(finishGameLabel, null);
                }

                list.append(closeLabel, null);


                // Index 1 is the continue entry only in a paused game, so a paused game opens with
                // continue highlighted and otherwise the first entry is highlighted.
                if (list.getString(1) == continueLabel) {
                    list.setSelectedIndex(1, true);
                } else {
                    list.setSelectedIndex(0, true);
                }
                break;
            case 2:
                form = new Form("YARDIM");
                text = new StringItem(null, "Turk donanmasinin en guclu zirhlilari olan Saldiray ve Yavuz ile Londra, Istanbul gibi dunyanin en unlu sehirlerini dusman isgalinden kurtarmaya ne dersiniz ? O zaman yapmaniz gereken tek sey, geminize atlamak ve magrur bir kaptan olarak ucaklari ve denizaltilari patlatmak ! Yardim ucaklari size destek olurken, denizalti ve dusman ucaklari bomba ve fuze yagdiriyor. Ama unutmayin bir Turk denizcisi dunyaya bedeldir !\nTuslar: 2 ile havaya 8 ile denize ates edebilirsiniz. Yon tuslari veya 4 & 6 tuslari ile saga ve sola kacabilirsiniz. Sansiniz bol, atislariniz keskin olsun !");
                form.append(text);
                // Back on this form reaches commandAction with mode 2, which only returns to the
                // main menu.
                form.addCommand(backCommand);
                form.setCommandListener(this);
                disp.setCurrent(form);
                return;

            case 3:
                form = new Form("HAKKINDA");
                text = new StringItem(null, "SALDIRAY!\n\nYapim:\n2003\nStudio Example\n\nDagitim:\nPublisher Example\n\nDaha detayli bilgi ve guncellemeler icin games.example veya mobile.example adreslerine bakabilirsiniz.\n\n Tesekkurler.");
                form.append(text);
                form.addCommand(backCommand);
                form.setCommandListener(this);
                disp.setCurrent(form);
                return;

            case 4:
                list = null;
                // An implicit list, so picking an entry sends SELECT_COMMAND and opens the sound
                // or game screen; Back from this list changes no setting.
                list = new List("Ayarlar", List.IMPLICIT);
                list.append(soundSettingsLabel, null);
                list.append(gameSettingsLabel, null);
                list.addCommand(backCommand);
                list.setCommandListener(this);
                break;

            case 5:
                list = null;
                // A multiple-choice list, so both boxes can be ticked independently, and the
                // canvas is not touched until Back.
                list = new List("Oyun Ayarlari", List.MULTIPLE);
                list.append(autoFireLabel, null);
                list.append(vibrationOnLabel, null);
                // The first box mirrors autoFire and the second vibrationOn; Back reads them in
                // the same order.
                list.setSelectedIndex(0, midlet.gameCanvas.autoFire);
                list.setSelectedIndex(1, midlet.gameCanvas.vibrationOn);
                list.addCommand(backCommand);
                list.setCommandListener(this);
                break;

            case 6:
                // The entry that matches the canvas state is selected, so Back alone changes
                // nothing.
                list = new List("Ses Ayarlari", List.EXCLUSIVE);
                list.append(musicOnLabel, null);
                list.append(effectsOnLabel, null);
                list.append(muteLabel, null);
                list.setCommandListener(this);
                list.addCommand(backCommand);
                // Example: soundEnabled false selects entry 2 whatever musicEnabled is;
                // soundEnabled true with musicEnabled false selects entry 1.
                list.setSelectedIndex(!midlet.gameCanvas.soundEnabled ? 2 : midlet.gameCanvas.musicEnabled ? 0 : 1, true);
                break;

            case 8:
                form = new Form("TEBRiKLER!");
                // Shows the canvas score above the notice; the send command passes that score on
                // and the menu command returns to mode 0.
                text = new StringItem(null, "" + midlet.gameCanvas.score + "\nBu bir yuksek skor! Skorunuzu gondermek icin GONDER! tusunu seciniz!");
                form.append(text);
                form.addCommand(sendCommand);
                form.addCommand(menuCommand);
                form.setCommandListener(this);
                disp.setCurrent(form);
                return;

        }

        disp.setCurrent(list);

    }

    /**
     * The command tests are separate ifs, but each command object matches only one of them.
     * SELECT_COMMAND arrives from the implicit lists, that is the main menu and the settings list.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == List.SELECT_COMMAND) {
            // Releases the images and clears the splash before startGame; the newGameStarted guard
            // keeps a second selection from starting another game.
            if (list.getString(list.getSelectedIndex()) == newGameLabel && newGameStarted == false) {
                midlet.imageBank.releaseImages();
                midlet.splash = null;
                midlet.gameCanvas.descriptionScrollX = 128;
                midlet.gameCanvas.startGame();
                newGameStarted = true;
            } else if (list.getString(list.getSelectedIndex()) == continueLabel) {
                midlet.splash = null;
                midlet.gameCanvas.resume();
            } else if (list.getString(list.getSelectedIndex()) == settingsLabel) {
                showScreen(midlet.display, 4);
            } else if (list.getString(list.getSelectedIndex()) == aboutLabel) {
                showScreen(midlet.display, 3);
            } else if (list.getString(list.getSelectedIndex()) == helpLabel) {
                showScreen(midlet.display, 2);
            } else if (list.getString(list.getSelectedIndex()) == topScoresLabel) {
                // Images are released before the score list is built.
                midlet.imageBank.releaseImages();
                midlet.showScores();
            } else if (list.getString(list.getSelectedIndex()) == finishGameLabel) {
                // Ending a paused game goes through the canvas: screenState is set to 6 first,
                // then resume lets the canvas act on it.
                midlet.gameCanvas.screenState = 6;
                midlet.gameCanvas.resume();
            } else if (list.getString(list.getSelectedIndex()) == closeLabel) {
                // The midlet's destroyApp has an empty body, so notifyDestroyed is the call that
                // ends the application.
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
            } else if (list.getString(list.getSelectedIndex()) == gameSettingsLabel) {
                showScreen(midlet.display, 5);
            } else if (list.getString(list.getSelectedIndex()) == soundSettingsLabel) {
                showScreen(midlet.display, 6);
            } else if (list.getString(list.getSelectedIndex()) == muteLabel) {
                // These three labels set the same flag combinations as the sound screen's Back
                // handling below.
                midlet.gameCanvas.soundEnabled = false;

            } else if (list.getString(list.getSelectedIndex()) == musicOnLabel) {
                midlet.gameCanvas.soundEnabled = true;
                midlet.gameCanvas.musicEnabled = true;
                midlet.gameCanvas.musicStopped = false;


            } else if (list.getString(list.getSelectedIndex()) == effectsOnLabel) {
                midlet.gameCanvas.soundEnabled = true;
                midlet.gameCanvas.musicEnabled = false;
                midlet.gameCanvas.musicStopped = true;
            }
        }

        // Back from modes 2, 3 and 4 only returns to the main menu.
        if (c == backCommand) {
            if (mode == 5) {
                // Box 0 becomes autoFire and box 1 becomes vibrationOn, in the order the list was
                // built.
                midlet.gameCanvas.autoFire = list.isSelected(0);
                midlet.gameCanvas.vibrationOn = list.isSelected(1);
            }
            // Mute clears only soundEnabled and leaves the music flags as they were; the other two
            // entries turn sound on and set musicEnabled and musicStopped to opposite values.
            if (mode == 6) {
                if (list.isSelected(0)) {
                    midlet.gameCanvas.soundEnabled = true;
                    midlet.gameCanvas.musicEnabled = true;
                    midlet.gameCanvas.musicStopped = false;
                } else if (list.isSelected(1)) {
                    midlet.gameCanvas.soundEnabled = true;
                    midlet.gameCanvas.musicEnabled = false;
                    midlet.gameCanvas.musicStopped = true;
                } else if (list.isSelected(2)) {
                    midlet.gameCanvas.soundEnabled = false;
                }
            }
            // Resets mode to 0, so a second Back would no longer read a settings screen.
            showScreen(midlet.display, 0);

        }
        if (c == sendCommand) {
            // Passes the canvas score as text to the midlet, which opens the score submission
            // form.
            midlet.showMessage(String.valueOf(midlet.gameCanvas.score));

        }
        if (c == menuCommand) {
            showScreen(midlet.display, 0);
        }
    }
}
