import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one SMS request, run on a new Thread per request. The screens poll isSent and isFailed;
 * each new request starts with neither set.
 */
public final class NetworkTask implements Runnable {

    private static NetworkTask instance;
    /**
     * volatile because the send thread writes them while the screens poll from their own thread.
     */
    private static volatile boolean sent;
    private static volatile boolean failed;
    private String number;
    private String text;

    /**
     * One shared task; creating it is synchronized so that two callers cannot make two.
     */
    public static final synchronized NetworkTask getInstance() {
        if (instance == null) {
            instance = new NetworkTask();
        }
        return instance;
    }

    /**
     * Clears both flags: call it before starting the thread, or a poll may see the last request's
     * result.
     */
    public final synchronized void setMessage(String number, String text) {
        this.number = number;
        this.text = text;
        sent = false;
        failed = false;
    }

    public final void run() {
        String to;
        String body;
        // Copied under the lock, so a setMessage during a send cannot mix the number of one
        // request with the text of another.
        synchronized (this) {
            to = number;
            body = text;
        }
        MessageConnection connection = null;
        try {
            // A host without an SMS service answers with no connection: the send fails.
            connection = (MessageConnection) Connector.open("sms://" + to);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(body);
            connection.send(message);
            sent = true;
        } catch (Throwable e) {
            System.out.println("sms not sent: " + e);
            failed = true;
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static final boolean isSent() {
        return sent;
    }

    public static final boolean isFailed() {
        return failed;
    }
}
