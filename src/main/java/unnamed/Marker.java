package unnamed;

/**
 * Type of the marker a PowerWarning carries; it has no members.
 */
public interface Marker {
}
