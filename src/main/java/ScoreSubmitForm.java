/*
 * Collects a nickname and sends the player's score to a remote score service as an HTTP GET,
 * reporting the outcome on the form's status item. A record store named PREVIOUSENTRIES holds
 * three string records: id 1 the last nickname accepted, id 2 a value the server returns after a
 * successful send, and id 3 a flag. Whether id 1 is empty chooses the login or the update request.
 * Pressing send starts a thread whose run calls the synchronized submitScore, which ends in
 * finishSubmit on success or showFailure otherwise, and the connection and stream fields are
 * shared by those three methods.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ScoreSubmitForm implements CommandListener, Runnable {
    private ScoreCallback listener;
    /**
     * Sent unchanged as the model parameter of every request.
     */
    private String modelName = "n";
    private String score;
    private String playerName = "";
    private StringItem statusItem;
    private TextField nameField;
    public boolean submitted = false;
    private Command submitCommand;
    private Command menuCommand;
    public Form form;
    private int attempts = 0;
    /**
     * Code shown in the failure label: 999 exception while connecting or handling the reply, 998
     * reply contains OK but its first field is not OK, 997 reply is exactly ERROR, 996 reply is
     * false or FALSE, 995 any other reply, 994 and 993 failed closes, 992 exception in
     * finishSubmit.
     */
    private int errorCode;

    private RecordStore recordStore;
    private RecordStore lockStore;

    /**
     * Set by submitScore and closed by whichever of showFailure, finishSubmit or the finally block
     * runs first; each nulls the field after closing, so later steps skip it.
     */
    private HttpConnection connection;
    private InputStream inputStream;
    private String url;

    /**
     * This form is used for sending highScore to server
     */
    public ScoreSubmitForm(String score_, ScoreCallback scoreCallback) {
        score = score_;
        listener = scoreCallback;

        form = new Form("Skor Gonder!");
        statusItem = new StringItem("Tebrikler!", null);

        submitCommand = new Command("Skor Gonder", Command.OK, 1);
        menuCommand = new Command("Menu", Command.OK, 1);
        nameField = new TextField("Ad ", "", 10, TextField.ANY);

        form.append(statusItem);
        form.append(nameField);

        form.addCommand(submitCommand);
        form.addCommand(menuCommand);
        form.setCommandListener(this);

        initRecords();

        // Pre-fills the name box with the nickname kept in record 1, which is empty before the
        // first accepted send; the status text below also depends on whether record 1 is empty.
        char charArray[] = readRecord(1).toCharArray();
        nameField.setChars(charArray, 0, charArray.length);
        charArray = null;
        if (readRecord(1).equals("")) {
            statusItem.setText("Skorunuzu SampleNet kullanicilari ile ilk kez paylasmak icin adinizi giriniz!");
        } else {
            statusItem.setText("Skorunuzu SampleNet kullanicilari ile yeniden paylasmak icin adinizi giriniz!");
        }
        System.out.println("Launcher'dan gelen id=" + getLockCode());
        System.out.println("Recstore'daki isim:" + readRecord(1));
        System.out.println("Recstore'daki telefon:" + readRecord(2));
        System.out.println("Ilk kez mi skor gonderecek:" + readRecord(3));

    }

    /**
     * The store is opened without create, so a missing store or record 1 throws
     * RecordStoreException and the fixed fallback text is returned; the value is read afresh on
     * every call.
     */
    public String getLockCode() {
        String lockCode;
        try {
            lockStore = RecordStore.openRecordStore("rms_lockCode", false);
            byte data[] = lockStore.getRecord(1);
            lockCode = new String(data, 0, data.length);
            lockStore.closeRecordStore();
        } catch (RecordStoreException e) {
            lockCode = "NO_ID_AVAILABLE_CURRENTLY";
        }
        return lockCode;
    }

    // Percent-encodes a value for use in a URL query
    private String urlEncode(String value) {
        // Bytes come from the platform default encoding; letters, digits and - _ . ~ pass through,
        // and each other byte becomes % plus two upper-case hex digits, e.g. "a+b" is 0x61 0x2B
        // 0x62 and gives "a%2Bb".
        StringBuffer sb = new StringBuffer();
        byte bytes[] = value.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            int ch = bytes[i] & 0xff;
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '-'
                    || ch == '_' || ch == '.' || ch == '~') {
                sb.append((char) ch);
            } else {
                sb.append('%').append(Integer.toHexString(ch >> 4).toUpperCase())
                        .append(Integer.toHexString(ch & 0xf).toUpperCase());
            }
        }
        return sb.toString();
    }

    private void initRecords() {
        try {
            recordStore = RecordStore.openRecordStore("PREVIOUSENTRIES", true);
            int count = recordStore.getNumRecords();
            byte empty[] = "".getBytes();
            // In a store only written here, ids start at 1, so adding 3 - count empty records
            // makes ids 1 to 3 exist. Store errors are ignored.
            if (count < 3) {
                // Example: with count 1 the loop runs for k = 1 and 2, adding two records so ids 1
                // to 3 exist.
                for (int k = count; k <= 2; k++) {
                    System.out.println("Adding initial records...");
                    recordStore.addRecord(empty, 0, empty.length);
                }

            }
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }

    /**
     * The store is opened without create and setRecord needs an existing id, so this relies on
     * initRecords having run; any store error drops the write without notice.
     */
    private void saveRecord(String value, int id) {
        try {
            byte data[] = value.getBytes();
            recordStore = RecordStore.openRecordStore("PREVIOUSENTRIES", false);
            recordStore.setRecord(id, data, 0, data.length);
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }

    private String readRecord(int id) {
        String value = null;
        try {
            recordStore = RecordStore.openRecordStore("PREVIOUSENTRIES", true);
            // Only ids 1 to 3 are read; any other id, or an empty record whose getRecord returns
            // null, gives "". If the store throws, value stays null. The finally block closes what was
            // opened here.
            if (recordStore.getNumRecords() == 0) {
                value = "";
            } else {
                byte data[] = null;
                if (id == 1) {
                    data = recordStore.getRecord(1);
                } else if (id == 2) {
                    data = recordStore.getRecord(2);
                } else if (id == 3) {
                    data = recordStore.getRecord(3);
                }
                if (data != null) {
                    value = new String(data, 0, data.length);
                } else {
                    value = "";
                }
            }
        } catch (RecordStoreException e) {
        } finally { // don't forget to close
            try {
                recordStore.closeRecordStore();
            } catch (RecordStoreNotOpenException ex) {
            } catch (RecordStoreException ex) {
            }
        }
        return value;

    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == submitCommand) {
            // The send blocks on the network, so it runs on its own thread, not the UI's.
            new Thread(this).start();
        } else if (command == menuCommand) {
            goToMenu();
        }
    }

    /**
     * An IOException here can only come from the closes in submitScore's finally block, and it is
     * discarded.
     */
    public void run() {
        try {
            submitScore();
        } catch (IOException e) {
        }
    }

    /**
     * An IllegalStateException from the callback is caught and ignored.
     */
    private void goToMenu() {
        try {
            listener.returnToMenu();
        } catch (IllegalStateException ie) {
        }
    }

    /**
     * Closes the stream and connection first; a close failure overwrites errorCode with 994.
     * reason picks the message: 0 network, 1 maintenance, 2 nickname taken, 3 line problem. Any
     * other value keeps the previous text.
     */
    private void showFailure(int reason) {
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (connection != null) {
                connection.close();
                connection = null;
            }
        } catch (IOException e) {
            errorCode = 994;
            e.printStackTrace();
        }
        System.out.println("SENDING TERMINATED--------");
        statusItem.setLabel("GONDERILEMEDI (K:" + errorCode + ")");
        switch (reason) {
            case 0:
                statusItem.setText("Skor gonderilemedi. Lutfen GPRS baglantinizi kontrol edin ve tekrar deneyin.");
                break;

            case 1:
                statusItem.setText("Skor gonderilemedi.Sunucularimizda bakim islemi devam etmektedir. Daha sonra tekrar deneyiniz.");
                break;

            case 2:
                statusItem.setText("Skor gonderilemedi. Bu nickname'de bir kullanici sistemde daha once yer almaktadir.");
                break;

            case 3:
                statusItem.setText("Skor gonderilemedi. Hatlarda bir problem yasanmaktadir. Lutfen daha sonra tekrar deneyiniz.");
                break;

            default:
                break;
        }

    }

    /**
     * Runs only after an OK reply and the saved records. A failed close sets 993 yet still reports
     * success through onScoreSent; any other exception, including one from onScoreSent, gives code
     * 992 and the reason 3 message.
     */
    private void finishSubmit() {
        try {
            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (connection != null) {
                    connection.close();
                    connection = null;
                }
            } catch (IOException e) {
                errorCode = 993;
                e.printStackTrace();
            }
            listener.onScoreSent();
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 992;
            showFailure(3);
        }
    }

    // Synchronized, so a second press waits for the send in progress, as it did on the UI thread.
    private synchronized void submitScore() throws IOException {
        // A name that is empty or contains a space is rejected before any network use; other
        // whitespace is only trimmed at the ends when the URL is built.
        if (nameField.getString().length() == 0 || !(nameField.getString().indexOf(" ") == -1)) {
            statusItem.setLabel("DiKKAT");
            statusItem.setText("Lutfen isim bolumunde bosluk birakmayiniz. Tesekkurler.");

        } else {
            // Cihaz kimligi (Lock Code degeri) ve modeli alma
            // load URL and specify http parameters
            if (readRecord(1).equals("")) { // ismi bossa (ilk kez yollanacaksa)
                statusItem.setLabel("Skor Gonderiliyor!");
                statusItem.setText("Skor ilk kez gonderiliyor...\n\n");
                // Only the nickname is percent-encoded; score, lock code and model are inserted as
                // they are.
                url = "http://scores.example/cep/servlet/ScoreMaster1?command=login&game=SALDIRAY&nickname="
                        + urlEncode(nameField.getString().trim()) + "&gsm="
                        + "&score=" + score
                        + "&id=" + getLockCode() + "&model=" + modelName;
                System.out.println("Ilk kez o yuzden buraya:" + url);
            } else {
                // player already has a name
                statusItem.setLabel("Skor Gonderiliyor!");
                statusItem.setText("Skor ikinci kez gonderiliyor...\n\n");
                System.out.println("Ilk kez degil...Hmmmm");

                url = "http://scores.example/cep/servlet/ScoreMaster1?command=update&game=SALDIRAY&nickname="
                        + urlEncode(nameField.getString().trim()) + "&gsm=" + readRecord(2).trim()
                        + "&score=" + score
                        + "&id=" + getLockCode().trim() + "&model=" + modelName;
                System.out.println("Ilk kez degil o yuzden buraya:" + url);
            }
            try {
                connection = (HttpConnection) Connector.open(url);
                // Asking for the response message makes HttpConnection send the request, so the
                // network round trip happens here.
                System.out.println("RCode:" + connection.getResponseMessage());
                inputStream = connection.openInputStream();
                StringBuffer sb = new StringBuffer();
                int ch;
                // Each byte is appended as one char, so the reply is read as single-byte text; the
                // whole buffer is printed after every byte.
                while ((ch = inputStream.read()) != -1) {
                    sb.append((char) ch);
                    System.out.println(sb.toString());
                }

                // Read the server's response
                String result = sb.toString();
                sb = null; // clear string buffer
                System.out.println("Result:" + result);

                // A reply containing OK anywhere enters this branch; it is split on semicolons and
                // accepted only if the first field equals OK, with the second field stored as
                // record 2.
                if (result.indexOf("OK") != -1) {

                    String stringArray[] = ScoreFetcher.split(result, ";");
                    System.out.println("Tekrar gonderimden gelen array:" + stringArray[0] + "---" + stringArray[1]);

                    if (stringArray[0].equals("OK")) {
                        // Records are written before finishSubmit, so the next submit takes the
                        // update path even if the callback fails. A reply with no gsm keeps the
                        // stored one.
                        saveRecord(nameField.getString().trim(), 1);
                        if (stringArray[1] != null) {
                            saveRecord(stringArray[1], 2);
                        }
                        saveRecord("false", 3);
                        finishSubmit();
                    } else {
                        errorCode = 998;
                        showFailure(3);
                    }
                } else if (result.equals("ERROR")) {
                    errorCode = 997;
                    showFailure(2);
                } else if (result.equals("false") || result.equals("FALSE")) {
                    errorCode = 996;
                    showFailure(3);
                } else {
                    errorCode = 995;
                    showFailure(3);
                }
                result = null; // Clear result string.
            } catch (Exception e) {
                errorCode = 999;
                e.printStackTrace();
                showFailure(3);
            } finally {
                // Closes again in case neither showFailure nor finishSubmit did, e.g. after an
                // exception; an IOException from these closes leaves submitScore and is dropped by
                // run.
                if (inputStream != null) {
                    inputStream.close();
                }
                inputStream = null;
                if (connection != null) {
                    connection.close();
                }
                connection = null;
            }
        }
    }

}
