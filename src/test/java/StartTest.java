import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameTestBase {

    // The states seen from the start, each once, in order
    @Test
    public void splashScreensLeadToTheMainMenu() {
        String seen = "";
        for (int i = 0; i < 100 && !seen.endsWith(" 2"); i++) {
            // Appends a state only when it changes; 100 frames bound the wait.
            if (!seen.endsWith(" " + HellCanvas.state)) {
                seen += " " + HellCanvas.state;
            }
            frames(1);
        }
        assertEquals(" -1 0 2", seen);
    }
}
