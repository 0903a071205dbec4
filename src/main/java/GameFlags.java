/**
 * Static state only; Game.initLevel clears watchNeighbour for each level.
 */
public final class GameFlags {
    // Set by key 9 in play: the camera follows the neighbour. Other keys clear it.
    public static boolean watchNeighbour;
}
