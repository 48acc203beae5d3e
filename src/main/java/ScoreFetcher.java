/*
 * Downloads the top-ten list over a stream connection and turns it into ten name and score pairs.
 * fetchScores reads the whole response, and parseScores cuts it with split into records and then
 * fields. A failure anywhere on the way yields a built-in default table. The listener passed in is
 * only stored.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class ScoreFetcher {

    private String url;
    private ScoreCallback listener;

    public ScoreFetcher(ScoreCallback scoreCallback) {
        listener = scoreCallback;
    }

    /**
     * Each byte read becomes one char, so the text is taken byte for byte. The method returns the
     * parsed table, or the defaults when opening, reading or parsing throws. Closing runs in
     * finally either way, and an IOException from close leaves the method instead of a table.
     */
    public String[][] fetchScores() throws IOException {
        url = "http://scores.example/cep/servlet/ScoreMaster1?command=top10&game=SALDIRAY";
        System.out.println(url);
        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        StreamConnection c = null;
        System.out.println("Heading to:" + url);
        try {
            c = (StreamConnection) Connector.open(url);
            is = c.openInputStream();
            System.out.println("Moving on...");
            int ch;
            while ((ch = is.read()) != -1) {
                sb.append((char) ch);
            }
            System.out.println("Cool as ice...");
            // Parsing runs inside the try, so its exceptions also lead to the defaults.
            return parseScores(sb.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
                is = null;
            }
            if (c != null) {
                c.close();
                c = null;
            }
        }
        //if everything fails return a set of default scores
        return new String[][]{
                    {"Oyuncu", "10"},
                    {"Oyuncu", "9"},
                    {"Oyuncu", "8"},
                    {"Oyuncu", "7"},
                    {"Oyuncu", "6"},
                    {"Oyuncu", "5"},
                    {"Oyuncu", "4"},
                    {"Oyuncu", "3"},
                    {"Oyuncu", "3"},
                    {"Oyuncu", "2"}};

    }

    /**
     * Expects "name:score;name:score;...". Tokens alternate name, score across the records that
     * split filled, skipping nulls, so a record with an odd number of parts shifts every later
     * pair. For example, "A:12;B:9" fills rows 0 and 1.
     */
    private String[][] parseScores(String scoreString) {

        String records[] = split(scoreString, ";");

        // Ten rows of name and score; rows that are not filled stay null, and an eleventh complete
        // pair throws ArrayIndexOutOfBoundsException, which fetchScores catches.
        String scores[][] = new String[10][2];

        int keyCount = 0;
        boolean keyTime = true;
        for (int i = 0; i < records.length && records[i] != null; i++) {
            String tmp[] = split(records[i], ":");
            for (int k = 0; k < tmp.length; k++) {
                if (tmp[k] != null) {
                    if (keyTime) {
                        scores[keyCount][0] = tmp[k];
                        keyTime = false;
                    } else {
                        scores[keyCount][1] = tmp[k];
                        keyCount++;
                        keyTime = true;
                    }
                }
            }
        }

        return scores;


    }

    // splits into at most ten parts; unused slots stay null
    static String[] split(String original, String separator) {
        int length = original.length();
        int count = 0;
        String[] result = new String[10];
        for (int pos = 0; pos < length; pos++) {
            if (original.indexOf(separator) == -1) {
                result[count] = original;
                count++;
                break;
            }
            String node = original.substring(0, original.indexOf(separator));
            // restart the scan on the remaining text
            pos = -1;
            original = original.substring(original.indexOf(separator) + 1, original.length());
            length = original.length();
            result[count] = node;
            count++;
        }
        return result;
    }
}
