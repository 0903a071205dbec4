import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

/** Each test starts at the main menu on the bare host (unpaid); paid() puts in a stand-in SMS connection. */
public abstract class SmsTestBase extends GameTestBase {

    // Every send through the stand-in, as "address text"
    static final List<String> sent = new Vector<>();
    /**
     * Every open gets a new connection proxy; to[0] is the opened address, recorded before each
     * sent payload.
     */
    static final Object standIn = proxy(ConnectorDelegate.class, (p, open, to) -> proxy(MessageConnection.class, (c, m, a) -> {
        if (m.getName().equals("newMessage")) {
            // One-element array so the lambda keeps the payload between setPayloadText and the
            // read in send.
            String[] text = {null};
            return proxy(TextMessage.class, (t, set, b) -> set.getName().equals("setPayloadText") ? text[0] = (String) b[0] : text[0]);
        }
        if (m.getName().equals("send")) {
            sent.add(to[0] + " " + ((TextMessage) a[0]).getPayloadText());
        }
        return null;
    }));

    static <T> T proxy(Class<T> type, InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h));
    }

    static String sms(String code, String end) {
        return "sms://" + HellCanvas.gameCode + " " + code + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " " + end;
    }

    @Before
    public void fromTheMainMenu() {
        // Waits until the start states have passed before forcing the main menu, state 2.
        waitFor(() -> HellCanvas.state > 0, 100);
        HellCanvas.setState((byte) 2);
        // sent is static, so sends from an earlier test would otherwise remain.
        sent.clear();
    }

    @After
    public void unpaid() {
        ImplFactory.unregistedGCF("sms", standIn);
    }

    static void paid() {
        ImplFactory.registerGCF("sms", standIn);
    }

    static void keys(int... codes) {
        for (int code : codes) {
            key(code);
        }
    }

    // Waits for the send thread in real time; the loading screen then acts on its 31st poll.
    static void settle() throws InterruptedException {
        // At most 500 sleeps of 10 ms, about five seconds.
        for (int i = 0; i < 500 && !NetworkTask.isSent() && !NetworkTask.isFailed(); i++) {
            Thread.sleep(10);
        }
        // State 19 must still hold once the counter reaches 30.
        frames(30 - canvas.tickCounter);
        assertEquals(19, HellCanvas.state);
        frames(1);
    }
}
