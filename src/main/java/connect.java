/*
 * Sends one GET request to BaseUrl with the given link appended, on a background thread. The whole
 * reply goes to the proccessMsg method of lock_gprs, and a failure goes to its errorScreen. The
 * constructor starts the thread, and run loops on the static isThreadContinue flag. Success and
 * failure both clear the flag, so one pass normally ends the thread. Because the flag is static,
 * only one fetch runs at a time across all instances.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class connect implements Runnable {

    private String BaseUrl = "http://games.example/u2.aspx?KEY=U&ID=";
    private HttpConnection connection;
    private InputStream iStream;
    private String responseMsg,  msg;
    private lock_gprs MIDLET;
    /**
     * Shared by all instances: while one thread runs, a newly built connect starts no thread, and
     * its link is never fetched.
     */
    private static boolean isThreadContinue;

    public connect(lock_gprs lockScreen, String link) {
        MIDLET = lockScreen;
        responseMsg = "";
        msg = link;
        start();

    }

    private void openConnection() throws Exception {
        try {
            connection = (HttpConnection) Connector.open(BaseUrl + msg);
            //set the request method to GET
            connection.setRequestMethod(HttpConnection.GET);
            //open the response stream
            iStream = connection.openInputStream();

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            int read;
            while ((read = iStream.read()) != -1) {
                bs.write(read);
            }
            // The bytes are decoded with the platform default encoding.
            responseMsg = new String(bs.toByteArray());
            bs.close();

            // The reply is handed over and the flag cleared before the finally block closes the
            // stream and the connection.
            proccessMsg();


            System.out.println("msg: " + responseMsg);
        } catch (IOException ex) {
            System.out.println(ex.toString());
            // An IOException becomes a plain Exception, which run catches before showing the error
            // screen and stopping.
            throw new Exception(ex.toString());
        } finally {
            try {
                if (iStream != null) {
                    iStream.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException ex) {
                // A failure while closing also reaches errorScreen, even after the reply was
                // handed over.
                throw new Exception(ex.toString());
            }
        }
    }

    private void proccessMsg() {
        MIDLET.proccessMsg(responseMsg);
        stop();
    }

    public void start() {
        if (!isThreadContinue) {
            // Set before the thread starts, whose loop runs only while it is set.
            isThreadContinue = true;
            new Thread(this).start();
        }

    }

    public static void stop() {
        if (isThreadContinue) {
            isThreadContinue = false;
        }
    }

    /**
     * Without a stop the loop would repeat the request; both the success path in openConnection
     * and the catch clear the flag.
     */
    public void run() {
        while (isThreadContinue) {

            try {
                openConnection();
            } catch (Exception ex) {
                MIDLET.errorScreen();
                stop();
            }

        }
    }
}
