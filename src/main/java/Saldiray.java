/*
 * MIDlet that owns the display, game canvas, image bank and menu, and switches the display between
 * them and the score screens. Field initializers run before the constructor body, so the canvas
 * receives a ready image bank. The menu is built while gameCanvas is still null and reads it only
 * later. startApp shows the canvas first.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Saldiray extends MIDlet implements ScoreCallback {

    public Display display = Display.getDisplay(this);
    public NavalBattleCanvas gameCanvas;
    public ImageSet imageBank = new ImageSet();
    public MenuScreen menu = new MenuScreen(this);
    public ScoreListScreen splash;

    public Saldiray() {
        gameCanvas = new NavalBattleCanvas(imageBank, this);
        splash = new ScoreListScreen(display, this);
    }

    protected void startApp() {
        display.setCurrent(gameCanvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Builds the menu again if it was cleared, then shows mode 0.
     */
    public void returnToMenu() {
        System.gc();
        splash = null;
        if (menu == null) {
            menu = new MenuScreen(this);
        }
        menu.showScreen(display, 0);
    }

    public void showMessage(String message) {
        ScoreSubmitForm submitForm = new ScoreSubmitForm(message, this);
        Displayable form = submitForm.form;
        Display d = Display.getDisplay(this);
        d.setCurrent(form);
    }

    public void showScores() {
        Display d = Display.getDisplay(this);
        ScoreListScreen list = new ScoreListScreen(d, this);
        list.show();
    }

    /**
     * Unlike showScores, this fetches scores into the new list before showing it.
     */
    public void onScoreSent() {
        Display d = Display.getDisplay(this);
        ScoreListScreen list = new ScoreListScreen(d, this);
        list.fetchScores();
        list.show();
    }
}
