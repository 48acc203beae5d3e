/**
 * Receives score-screen events: back to menu, show scores, score sent.
 */
public interface ScoreCallback {
    public abstract void returnToMenu();

    public abstract void showScores();

    public abstract void onScoreSent();
}
