/**
 * Drives the canvas redraw loop on its own thread: while running is true it requests a repaint
 * unless paused, asks for garbage collection and sleeps 1 ms. Clearing running ends the loop after
 * the current pass.
 */
public class RepaintThread implements Runnable {
    public NavalBattleCanvas canvas;
    public Thread thread;
    public boolean running;
    public boolean paused;

    public RepaintThread(NavalBattleCanvas canvas) {
        this.canvas = canvas;
        running = true;
        paused = false;
    }

    public void start() {
        thread = new Thread(this);
        thread.start();
    }

    public void run() {
        while (running) {
            if (!paused) {
                canvas.repaint();
            }
            System.gc();
            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
            }
        }
    }
}
