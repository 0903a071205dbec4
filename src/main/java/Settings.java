/**
 * Only static switches live here, so one value holds for the whole JVM.
 */
public final class Settings {
    // Hides the code-slot and zone marks of the map when set.
    public static boolean hideMarkers;
}
