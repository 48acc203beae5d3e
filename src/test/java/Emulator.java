/*
 * Starts a MIDlet in MicroEmulator without a window and drives it from test code. Keys and
 * commands go through the emulator's display access, list entries and command labels are looked up
 * on the shown screen, and waitFor polls until the app reaches a state. onEventThread runs changes
 * to the game between frames, and field and setField reach private fields by reflection. Every
 * helper acts on whichever MIDlet the emulator currently runs, so start must come first.
 */
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs a MIDlet in MicroEmulator's headless mode and drives it as the emulator does: keys and
 * commands go through the display, and the game's own RepaintThread paints.
 */
public class Emulator {

    public static void start(String midletClass) {
        System.setProperty("java.awt.headless", "true");
        // The system class loader loads the MIDlet, so midlet() can be cast to the test's own
        // classes of the same name.
        Headless.main(new String[] {"--appclassloader", "system", midletClass});
        // start returns only once a screen is shown, so the first helper call finds one.
        waitFor("the MIDlet's first screen", () -> current() != null);
    }

    public static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    public static Displayable current() {
        MIDlet midlet = midlet();
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    private static DisplayAccess access() {
        // Input through display access reaches the MIDlet the way the emulator's own key and
        // command events do.
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Conditions are polled every 10 ms for up to 30 s, after which the test fails naming what
        // it waited for.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for a List whose first entry is the given one. */
    public static List waitForList(String firstEntry) {
        // Both the type and the first entry are checked, so a list that has other entries does not
        // end the wait.
        waitFor("a list starting with " + firstEntry,
                () -> current() instanceof List && ((List) current()).getString(0).equals(firstEntry));
        return (List) current();
    }

    public static String entries() {
        List list = (List) current();
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Entries are joined with ", ", e.g. "Yeni Oyun, Ayarlar".
            entries.append(i == 0 ? "" : ", ").append(list.getString(i));
        }
        return entries.toString();
    }

    public static void press(int keyCode) {
        hold(keyCode);
        release(keyCode);
    }

    public static void hold(int keyCode) {
        access().keyPressed(keyCode);
    }

    public static void release(int keyCode) {
        access().keyReleased(keyCode);
    }

    /** Chooses an entry of the shown IMPLICIT list, as its select key does. */
    public static void select(String entry) {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                // The entry is selected before SELECT_COMMAND is delivered, so a listener reading
                // the selected index sees it.
                list.setSelectedIndex(i, true);
                access().commandAction(List.SELECT_COMMAND, list);
                return;
            }
        }
        // The failure message lists what the shown list does hold.
        fail(entry + " is not in " + entries());
    }

    /** Delivers the shown screen's command with the given label. */
    public static void command(String label) {
        Displayable screen = current();
        try {
            // MIDP has no public way to read a screen's commands, so Displayable's own getCommands
            // is called by reflection, and the first command with the label wins.
            Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
            getCommands.setAccessible(true);
            for (Object command : (Vector) getCommands.invoke(screen)) {
                if (((Command) command).getLabel().equals(label)) {
                    access().commandAction((Command) command, screen);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        fail("no command " + label + " on " + screen);
    }

    /** The texts of the shown form's string items, one per line. */
    public static String formText() {
        Form form = (Form) current();
        StringBuilder text = new StringBuilder(form.getTitle());
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof StringItem) {
                StringItem item = (StringItem) form.get(i);
                // A StringItem without a label shows as "null", e.g. "TEBRiKLER!\nnull 40000";
                // other item kinds such as text fields are skipped.
                text.append('\n').append(item.getLabel()).append(' ').append(item.getText());
            }
        }
        return text.toString();
    }

    /** Runs the action on the emulator's event thread, in turn with painting and keys. */
    public static void onEventThread(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        // callSerially queues the action behind painting and key events, so game fields change
        // between frames rather than during one.
        Display.getDisplay(midlet()).callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                // The exception is kept in a one-element array because the lambda cannot assign a
                // local, and the latch is counted down even after a failure.
                thrown[0] = t;
            }
            done.countDown();
        });
        try {
            assertTrue(done.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Assertion errors are rethrown as they are, so a failed check on the event thread fails
        // the test with its own message.
        if (thrown[0] instanceof AssertionError) {
            throw (AssertionError) thrown[0];
        } else if (thrown[0] != null) {
            throw new RuntimeException(thrown[0]);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, and the unchecked cast to T
            // fails only where the caller uses the result.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setField(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
