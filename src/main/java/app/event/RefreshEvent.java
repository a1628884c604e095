package app.event;

/**
 * Posted after points were exchanged for a voucher, so that screens showing points reload.
 */
public final class RefreshEvent {
}
