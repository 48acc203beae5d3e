/*
 * Keeps ten high-score slots, each a score and a name, in static arrays that mirror records 1 to
 * 10 of the "HighScores" record store; slot i lives in record i + 1. open loads the records into
 * the arrays, or seeds an empty store with descending defaults through save. save writes one slot
 * and opens the store around the write when none is open. getName and getScore load lazily with an
 * open and close pair, and loaded marks the arrays as filled so that later opens skip reading.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScoreStore {

    /**
     * Sizes both arrays and bounds every slot loop; a slot index given to save, getName or
     * getScore must lie from 0 to 9.
     */
    private static int slotCount = 10;
    private static int[] scores = new int[slotCount];
    private static String[] names = new String[slotCount];
    private static RecordStore store;
    private static boolean loaded;

    private HighScoreStore() {
    }

    /**
     * Adds ten placeholder records first, because setRecord in save needs records 1 to 10 to
     * exist; in a store that never held records, addRecord hands out IDs from 1. It then writes
     * scores 10 down to 1, so slot 0 holds 10 and slot 9 holds 1. open calls this while the store
     * is open, so the saves write through that handle.
     */
    private static void seedDefaults() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            try {
                dos.writeInt(0);
                dos.writeUTF("");
                byte[] content = baos.toByteArray();
                dos.close();
                for (int k = 0; k < slotCount; k++) {
                    store.addRecord(content, 0, content.length);
                }
            } catch (IOException ex) {
                // An IOException is rethrown as RecordStoreException so both kinds of failure
                // reach the one handler below.
                throw new RecordStoreException();
            }
        } catch (RecordStoreException re) {
            // The cache counts as loaded, so the saves below fill it without seeding again.
            loaded = true;
            close();
        }
        save(0, 10, "OYUNCU");
        save(1, 9, "OYUNCU");
        save(2, 8, "OYUNCU");
        save(3, 7, "OYUNCU");
        save(4, 6, "OYUNCU");
        save(5, 5, "OYUNCU");
        save(6, 4, "OYUNCU");
        save(7, 3, "OYUNCU");
        save(8, 2, "OYUNCU");
        save(9, 1, "OYUNCU");
    }

    /**
     * Leaves store open for the caller, and when loaded is already set it returns right after
     * opening, so save can reuse the handle. A null or unreadable record leaves its slot
     * unchanged. A RecordStoreException, such as a missing record ID, stops the loop with loaded
     * still false and keeps the slots read so far.
     */
    public static void open() {
        try {
            store = RecordStore.openRecordStore("HighScores", true);
            if (loaded) {
                return;
            }
            if (store.getNumRecords() == 0) {
                seedDefaults();
            } else {
                for (int k = 0; k < slotCount; k++) {
                    byte[] content = store.getRecord(k + 1);
                    if (content == null) {
                        continue;
                    }
                    try {
                        ByteArrayInputStream bais = new ByteArrayInputStream(content);
                        DataInputStream dis = new DataInputStream(bais);
                        scores[k] = dis.readInt();
                        names[k] = dis.readUTF();
                        dis.close();
                    } catch (IOException ex) {
                    }
                }
            }
            loaded = true;
        } catch (RecordStoreException re) {
        }
    }

    /**
     * Does nothing when no store is open; store is cleared even if closing fails, so the next save
     * opens it again.
     */
    public static void close() {
        if (store == null) {
            return;
        }
        try {
            store.closeRecordStore();
        } catch (RecordStoreException re) {
        }
        store = null;
    }

    /**
     * Serializes the pair the same way seedDefaults does. With no open store it opens, writes and
     * closes again, which leaves the store closed as it found it; otherwise it writes through the
     * open handle. The arrays are updated whether or not the write succeeded.
     */
    public static void save(int i, int score, String name) {
        try {
            byte[] content;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(score);
                dos.writeUTF(name);
                content = baos.toByteArray();
                dos.close();
            } catch (IOException ex) {
                throw new RecordStoreException();
            }
            if (store == null) {
                open();
                if (store != null) {
                    store.setRecord(i + 1, content, 0, content.length);
                }
                close();
            } else {
                store.setRecord(i + 1, content, 0, content.length);
            }
        } catch (RecordStoreException re) {
        }
        // For an index outside 0 to 9, setRecord fails and the failure is swallowed, and this line
        // then throws ArrayIndexOutOfBoundsException.
        scores[i] = score;
        names[i] = name;
    }

    /**
     * Loads on first use and closes at once; if loading failed, a slot keeps its default, null
     * here and 0 in getScore.
     */
    public static String getName(int i) {
        if (!loaded) {
            open();
            close();
        }
        return names[i];
    }

    public static int getScore(int i) {
        if (!loaded) {
            open();
            close();
        }
        return scores[i];
    }
}
