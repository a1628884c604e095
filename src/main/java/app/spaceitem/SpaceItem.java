package app.spaceitem;

/**
 * Marker item for a blank spacer row in a MultiTypeAdapter list (bound by SpaceAdapter).
 */
public class SpaceItem {
}
