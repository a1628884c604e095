package event;

/**
 * EventBus event: the restaurant's options were saved again (published or not).
 */
public class DbOptionUpdatedEvent {
    private final boolean updated;

    public DbOptionUpdatedEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
