import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void splashScreensLeadToTheMainMenu() {
        assertTrue(waitFor(() -> HellCanvas.state == 2, 100));
    }
}
