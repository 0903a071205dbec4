import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class RecommendDialogTest extends SmsTestBase {

    // Main menu entry 6
    static void open() {
        keys(-4, -4, -4, -4, -4, -5);
        assertEquals(14, HellCanvas.state);
    }

    /**
     * Press and release, then one frame to act on them.
     */
    static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        frames(1);
    }

    /**
     * A static field of GameScreen.
     */
    static int field(String name) {
        return (Integer) field(name, null);
    }

    /**
     * dialog null reads a static field; any reflection failure fails the test.
     */
    static Object field(String name, Object dialog) {
        try {
            Field field = GameScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 frames, 10 ms apart, so work outside the frame loop has time to finish.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            frames(1);
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void dialogEndsUnpaidWithErrorStatusThenBackToTheMainMenu() throws Exception {
        open();
        for (int move : new int[] {-1, -2}) {
            key(move);
            assertEquals(2, field("selectedIndex")); // only the upload entry is on
        }
        // Select, type '1', then select sends the number.
        keys(-5, 49, -5);
        // Status 2 is the error end of an unpaid request.
        assertTrue(until(() -> field("requestStatus") == 2));
        keys(-5, -6);
        assertTrue(waitFor(() -> HellCanvas.state == 2, 2));
    }

    @Test
    public void aLongTextWrapsIntoFullLinesThatFitTheScreen() {
        open();
        String[] credits = (String[]) field("credits", null);
        String text = "Hãy nhập số điện thoại của một người bạn để giới thiệu trò chơi này cho họ ngay hôm nay";
        String title = credits[2];
        // A long title for one frame only, then the old one back for later tests.
        credits[2] = text;
        key(-5);
        frames(1);
        credits[2] = title;
        String[] lines = (String[]) field("wrappedLines", null);
        int count = (Integer) field("lineCount", HellCanvas.dialog);
        Font font = (Font) field("font", HellCanvas.dialog);
        assertTrue(count > 1);
        assertEquals(text, String.join("", Arrays.copyOf(lines, count)));
        for (int i = 0, end = 0; i < count; i++) {
            end += lines[i].length();
            // 234 pixels is the width every line must fit.
            assertTrue(font.stringWidth(lines[i]) <= 234);
            // Each line is full: one more character would pass 234.
            assertTrue(end == text.length() || font.stringWidth(lines[i] + text.charAt(end)) > 234);
        }
    }

    @Test
    public void typedNumberGetsTheContactTextThenTheUploadGoesOut() throws Exception {
        paid();
        open();
        key(-5);
        // "123", cursor left past the start, backspace there does nothing
        keys(49, 50, 51, -3, -3, -3, -3, 42);
        tap(157, 260); // 5 at the front
        keys(-4, -4, -4, -4, -4);
        tap(127, 283); // 9 at the end
        key(-3);
        tap(160, 283); // * deletes the 3
        // Only 7 of the 9 zeros fit before the 9, making 51200000009, 11 digits.
        keys(48, 48, 48, 48, 48, 48, 48, 48, 48); // 11 digits at most
        tap(220, 310); // OK
        assertTrue(until(() -> sent.size() == 2 && field("requestStatus") == 1));
        // The contact text goes out first, then the upload.
        assertEquals(Arrays.asList("sms://51200000009 Email: author@mail.example",
                "sms://" + HellCanvas.gameCode + " YXTJ00 " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " 51200000009"), sent);
    }
}
