/**
 * Static state only; Neighbour sets eventActive when a row fires and clears it once the reaction
 * is over.
 */
public final class Config {
    // Set while the neighbour reacts to a fired item; the help-2 screen clears it.
    public static boolean eventActive;
}
