import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TutorialTest extends GameTestBase {

    // Waits for the card of the given step and confirms it.
    static void card(int step) {
        // Fails naming the step when no card shows within 400.
        assertTrue("card " + step, waitFor(() -> HellCanvas.tutorialCardShown, 400));
        assertEquals(step, HellCanvas.tutorialStep);
        key(-5);
    }

    @Test
    public void tutorialStepsRunToTheLevelSelect() {
        waitFor(() -> HellCanvas.state == 2, 100);
        key(-5);
        key(-1);
        key(-5);
        assertTrue(waitFor(() -> HellCanvas.state == 18, 100));
        key(-5);
        card(0);
        // The neighbour goes upstairs to the eggs' zone first.
        waitFor(() -> game().neighbour.posY < 140, 400);
        walkTo(305);
        key(-1);
        card(1);
        waitFor(() -> game().neighbour.posY < 140 && game().neighbour.state == 1, 400);
        walkTo(495);
        key(-1);
        card(2);
        key(-1);
        assertTrue(waitFor(() -> game().player.posY < 140 && game().player.state == 10, 200));
        walkTo(600);
        card(3);
        walkTo(602);
        key(-1);
        assertTrue(waitFor(() -> game().inventory.size() == 1 && game().player.state == 10, 200));
        // Off as he climbs down from the eggs' zone
        waitFor(() -> game().neighbour.state == 4 && game().neighbour.posY < 140, 400);
        walkTo(420);
        card(4);
        walkTo(412);
        key(-1);
        assertTrue(waitFor(() -> game().player.state == 6, 100));
        key(-5);
        assertTrue(waitFor(() -> game().player.state == 10 && game().inventory.isEmpty(), 200));
        // Out of his way, back turned, until he comes for the eggs
        walkTo(330);
        card(5);
        // won is already set while card 5 is up, before card 6 is confirmed.
        assertTrue(game().won);
        card(6);
        // The last card leads to state 10, the level select.
        assertEquals(10, HellCanvas.state);
    }
}
