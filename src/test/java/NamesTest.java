import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NamesTest extends GameTestBase {

    @Test
    public void hitRegionsHaveInclusiveEdgesAndTheLaterOneWins() {
        // A point on an edge is inside its region. At 382 region 1, the later one, wins over
        // region 0.
        assertEquals(3, GameLayoutData.findHitRegion(159, 200));
        assertEquals(0, GameLayoutData.findHitRegion(381, 128));
        assertEquals(1, GameLayoutData.findHitRegion(382, 128));
        assertEquals(-1, GameLayoutData.findHitRegion(576, 200));
        assertEquals(-1, GameLayoutData.findHitRegion(100, 138));
    }

    @Test
    public void aWalkingFrameSetsTheCellSizeOfTheFrameDrawn() {
        play(0);
        PlayerActor player = HellCanvas.game.player;
        // State 2 walks; frame index 2 of the walk draws frame id 4 after update.
        player.setState((byte) 2);
        player.frameIndex = 2;
        player.update();
        // Walk frame 4 is 23 by 41
        assertEquals(4, player.frameId);
        assertEquals(23, GameLayoutData.cellWidth);
        assertEquals(41, GameLayoutData.cellHeight);
    }
}
