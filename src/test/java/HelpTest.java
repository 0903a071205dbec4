import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class HelpTest extends SmsTestBase {

    @Test
    public void helpsEndUnpaidBackInPlay() throws Exception {
        tutorial();
        // y takes 255 then 233, one tap on each help entry.
        for (int y = 255; y > 230; y -= 22) {
            canvas.pointerPressed(200, y);
            // The tap at 233 opens state 15 and the one at 255 opens state 17.
            assertEquals(y == 233 ? 15 : 17, HellCanvas.state);
            key(-7);
            settle();
            assertEquals(20, HellCanvas.state);
            key(-5);
            assertEquals(7, HellCanvas.state);
        }
    }

    @Test
    public void paidHelpTwoAddsTwoMinutesAndHelpOneWins() throws Exception {
        paid();
        tutorial();
        int time = HellCanvas.game.timeLeft;
        canvas.pointerPressed(200, 255);
        key(-7);
        settle();
        frames(1);
        assertEquals(7, HellCanvas.state);
        // One second of slack, as the time counts by the clock rather than by frames.
        assertTrue(Math.abs(HellCanvas.game.timeLeft - time - 120) <= 1);
        canvas.pointerPressed(200, 233);
        key(-7);
        settle();
        assertEquals(7, HellCanvas.state);
        assertTrue(HellCanvas.game.won && HellCanvas.unlocked[canvas.selectedLevel + 1]);
        // Each paid help sends one message with the same code.
        assertEquals(Arrays.asList(sms("YXBY15", "IF12"), sms("YXBY15", "IF12")), sent);
    }
}
