package events;

/**
 * EventBus event: the overview reloads its report.
 */
public class ReloadDataEvent {
}
