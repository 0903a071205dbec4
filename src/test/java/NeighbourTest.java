import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class NeighbourTest extends GameTestBase {

    Game game;
    Neighbour neighbour;

    @Before
    public void startLevelOne() {
        play(0);
        game = HellCanvas.game;
        neighbour = game.neighbour;
    }

    @Test
    public void aSetRowFiresOnlyAtItsZone() {
        byte[] eggs = game.map.levelRows[3];
        // The row's item at index 4: 2 is set, 3 is fired.
        eggs[4] = 2;
        // His first stop is zone 13: the eggs at zone 3 wait for him.
        assertTrue(waitFor(() -> neighbour.atZone == 13, 400));
        assertEquals(2, eggs[4]);
        // Allows time for him to go from zone 13 round to zone 3.
        assertTrue(waitFor(() -> eggs[4] == 3, 2000));
        assertEquals(3, neighbour.atZone);
        assertEquals(5, neighbour.state);
        // eventActive holds only while he is in state 5.
        assertTrue(Config.eventActive);
        assertTrue(waitFor(() -> neighbour.state != 5, 100));
        assertFalse(Config.eventActive);
    }

    @Test
    public void hisRouteClimbsAPanelToTheOtherFloor() {
        assertEquals(250, neighbour.posY);
        assertTrue(waitFor(() -> neighbour.state == 4, 200));
        int panel = neighbour.zone;
        assertTrue(neighbour.jumping);
        assertTrue(waitFor(() -> neighbour.state == 2, 20));
        // The two floors are at y 250 and y 122.
        assertEquals(122, neighbour.posY);
        // Panels 3 to 6 form a ring of four and each leads two along it: 4 goes to 6, and 5 goes
        // to 3.
        assertEquals((panel - 3 + 2) % 4 + 3, neighbour.zone);
    }

    @Test
    public void heCatchesThePlayerOnlyFacingHimOnHisFloor() {
        PlayerActor player = game.player;
        // Fixes the cell and shape sizes to entry 0, so frames played before do not change the
        // catch box.
        GameLayoutData.setCellSize(0);
        GameLayoutData.setShapeSize(0);
        neighbour.state = 2;
        neighbour.posX = 585;
        neighbour.posY = 250;
        neighbour.movingLeft = false;
        player.posX = 600;
        player.posY = 250;
        player.movingLeft = true;
        // 15 pixels apart on floor 250, facing each other: caught.
        assertTrue(neighbour.catches(player));
        player.movingLeft = false;
        assertFalse(neighbour.catches(player));
        player.movingLeft = true;
        player.posY = 122;
        assertFalse(neighbour.catches(player));
        player.posY = 250;
        neighbour.state = 1;
        assertFalse(neighbour.catches(player));
    }
}
