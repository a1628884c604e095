package section;

/**
 * Marker item closing a section of a MultiTypeAdapter list (bound by SectionEndBinder).
 */
public class SectionEnd {
}
