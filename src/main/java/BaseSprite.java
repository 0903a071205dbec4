/**
 * The sprite state shared by the player and the neighbour. Positions are the left edge and the
 * feet; zone is the stop point (0-2), climb panel (3-6) or deck (7) in use.
 */
public abstract class BaseSprite {
    public int posX;
    public int posY;
    public byte state;
    /**
     * The state before the last change; Neighbour.setState keeps it.
     */
    public byte previousState;
    public int frameIndex;
    public byte[] frames;
    public int frameId;
    public boolean movingLeft;
    public int dir;
    public int drawX;
    public int drawY;
    public int zone;
    public boolean jumping;
    /**
     * Ticks since jumping was set. Neighbour ends the jump after 3 of them, but only at a stop
     * point (zone below 3).
     */
    public int jumpTicks;
    public boolean seeking;
    public int targetX;
    public int targetY;
    public boolean crouched;
    public int savedY;
    // Set when the level is over for this sprite.
    public boolean finished;
}
