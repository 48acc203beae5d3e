/*
 * Shows a form where a lock code is typed and sent with the Gonder command, hands the code to
 * connect together with this MIDlet, and keeps the server's answer in the "rms_lockCode" record
 * store. proccessMsg writes the answer and shows it, and errorScreen puts the failure text in the
 * same status line.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Lock screen MIDlet. The code typed in is sent to the lock server through connect, and the
 * answer is kept as record 1 of "rms_lockCode", the id that ScoreSubmitForm sends with scores.
 */
public class lock_gprs extends MIDlet implements CommandListener {

    private Form form;
    private StringItem statusItem;
    private TextField codeField;
    private Command sendCommand;

    public lock_gprs() {
        form = new Form("Kilit Kodu");
        statusItem = new StringItem(null, "Kilit kodunuzu giriniz.");
        // The field takes at most 20 characters of any kind.
        codeField = new TextField("Kod ", "", 20, TextField.ANY);
        sendCommand = new Command("Gonder", Command.SCREEN, 1);
        form.append(statusItem);
        form.append(codeField);
        form.addCommand(sendCommand);
        form.setCommandListener(this);
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(form);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == sendCommand) {
            // The status changes before connect is created, so the form shows progress while the
            // code is on its way.
            statusItem.setText("Kod gonderiliyor...");
            new connect(this, codeField.getString());
        }
    }

    /**
     * Stores the server's answer as record 1 of "rms_lockCode", creating the store on first use.
     */
    public void proccessMsg(String msg) {
        try {
            RecordStore lockStore = RecordStore.openRecordStore("rms_lockCode", true);
            byte[] data = msg.getBytes();
            // A new store gets its first record as ID 1, and every later answer overwrites record
            // 1, so the store keeps a single answer, e.g. "KOD-42" replacing an earlier code.
            if (lockStore.getNumRecords() == 0) {
                lockStore.addRecord(data, 0, data.length);
            } else {
                lockStore.setRecord(1, data, 0, data.length);
            }
            lockStore.closeRecordStore();
            statusItem.setText("Kilit kodu: " + msg);
        } catch (RecordStoreException recordstoreexception) {
            errorScreen();
        }
    }

    public void errorScreen() {
        statusItem.setText("Kilit kodu alinamadi. Lutfen baglantinizi kontrol edip tekrar deneyiniz.");
    }
}
