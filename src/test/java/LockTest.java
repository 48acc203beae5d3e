/*
 * Checks the lock screen against the score server: a refused code shows the error text and leaves
 * ScoreSubmitForm without a lock code, and a stored answer becomes the code scores are sent with.
 * Tests run in name order, so the refusal sees an empty store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The refusal runs before a code is stored, as the record store they share requires. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LockTest extends Scores {

    @BeforeClass
    public static void startLockScreenAndServer() {
        startServer();
        start("lock_gprs");
    }

    @Test
    public void refusedCodeShowsTheErrorAndStoresNothing() {
        assertTrue(formText().startsWith("Kilit Kodu"));
        ((TextField) ((Form) current()).get(1)).setString("1234");
        command("Gonder");
        waitFor("the error text", () -> formText().contains("Kilit kodu alinamadi."));
        // With no record stored, getLockCode gives "NO_ID_AVAILABLE_CURRENTLY".
        assertEquals("NO_ID_AVAILABLE_CURRENTLY", new ScoreSubmitForm("0", null).getLockCode());
    }

    @Test
    public void storedAnswerIsTheLockCodeScoresAreSentWith() {
        ((lock_gprs) midlet()).proccessMsg("KOD-42");
        assertTrue(formText().contains("KOD-42"));
        assertEquals("KOD-42", new ScoreSubmitForm("0", null).getLockCode());
    }
}
