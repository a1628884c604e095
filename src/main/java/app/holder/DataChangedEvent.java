package app.holder;

/**
 * EventBus event: the restaurant data changed, so the revenue overview reloads.
 */
public class DataChangedEvent {
}
