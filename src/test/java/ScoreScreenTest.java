import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ScoreScreenTest extends SmsTestBase {

    @Test
    public void scoreUploadEndsUnpaidAtLevelSelect() throws Exception {
        HellCanvas.setState((byte) 16);
        key(-6);
        assertEquals(10, HellCanvas.state);
        HellCanvas.setState((byte) 16);
        // Unpaid, no sms connection is registered, so the upload ends on state 20; the paid test
        // below reaches 21.
        key(-7);
        settle();
        assertEquals(20, HellCanvas.state);
        key(-5);
        assertEquals(10, HellCanvas.state);
    }

    @Test
    public void paidScoreUploadGoesToTheContinuePrompt() throws Exception {
        paid();
        HellCanvas.game.score = 700;
        HellCanvas.setState((byte) 16);
        key(-7);
        settle();
        assertEquals(21, HellCanvas.state);
        // The score ends the sent message.
        assertEquals(Arrays.asList(sms("YXSC15", "700")), sent);
        key(-5);
        assertEquals(10, HellCanvas.state);
    }
}
