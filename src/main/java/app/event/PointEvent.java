package app.event;

/**
 * Asks the points screen to load the user's points again.
 */
public final class PointEvent {
}
