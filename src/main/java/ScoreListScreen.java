/*
 * Shows the ten-entry high-score table as an implicit list. On first show it fills its name and
 * score slots from HighScoreStore. The update command starts a background fetch through
 * ScoreFetcher, writes any rows received into HighScoreStore, clears the slots and asks the
 * listener to show scores, so the next show reads the store afresh. Back returns to the menu
 * through the same listener.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ScoreListScreen extends List implements CommandListener, Runnable {
    public Display display;
    public Command backCommand;
    public Command updateCommand;
    public ScoreCallback listener;
    public ScoreFetcher fetcher;
    /**
     * Parallel slots 0 to 9: names[i] and scores[i] describe rank i + 1, with scores held as
     * decimal strings.
     */
    private String[] names;
    private String[] scores;

    public ScoreListScreen(Display display_, ScoreCallback listener_) {
        super("SALDIRAY", List.IMPLICIT);
        display = display_;
        listener = listener_;
        names = new String[10];
        scores = new String[10];
        backCommand = new Command("Geri", Command.BACK, 1);
        updateCommand = new Command("Guncelle", Command.OK, 1);
        addCommand(backCommand);
        addCommand(updateCommand);
        setCommandListener(this);
    }

    public void show() {
        // Rows from an earlier show are dropped, so the table is never listed twice.
        deleteAll();
        // An empty first slot marks the slots as not filled, which holds at first show and after
        // saveScores has cleared every slot.
        if (names[0] == null) {
            loadScores();
        }

        if (names.length == 0 || scores.length == 0) {
            append("Scores not available", null);
        } else {
            for (int i = 0; i < 10; i++) {
                append((i + 1) + "." + names[i] + "-" + scores[i], null);
            }

        }

        display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            listener.returnToMenu();
        }
        if (command == updateCommand) {
            // The fetch blocks on the network, so it runs on its own thread, not the UI's.
            new Thread(this).start();
        }
    }

    public void run() {
        fetchScores();
    }

    private void loadScores() {
        for (int i = 0; i < 10; i++) {
            names[i] = HighScoreStore.getName(i);
            scores[i] = Integer.toString(HighScoreStore.getScore(i));
        }

    }

    /**
     * Writes each slot that has both a name and a score back to rank i, then empties every slot; a
     * score that is not a decimal integer makes parseInt throw NumberFormatException out of
     * fetchScores.
     */
    private void saveScores() {
        for (int i = 0; i < 10; i++) {
            if (names[i] != null && scores[i] != null) {
                HighScoreStore.save(i, Integer.parseInt(scores[i]), names[i]);
            }
            names[i] = null;
            scores[i] = null;
        }

    }

    public synchronized void fetchScores() {
        fetcher = new ScoreFetcher(listener);
        int i = 0;
        try {
            // Each row is a {name, score} pair, and at most 10 rows fit the slot arrays.
            String rows[][] = fetcher.fetchScores();
            i = rows.length;
            System.out.println("StrLen " + i);
            for (int j = 0; j < i; j++) {
                names[j] = rows[j][0];
                scores[j] = rows[j][1];
            }

        } catch (IOException e) {
        }
        // i stays 0 when the fetch throws IOException or returns no rows, so the store is left as
        // it was; showScores is called either way.
        if (i != 0) {
            saveScores();
        }
        fetcher = null;
        listener.showScores();
    }
}
