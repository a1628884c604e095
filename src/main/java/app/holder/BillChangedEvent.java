package app.holder;

/**
 * EventBus event: the notifications cached on the device changed, so badges recount them.
 */
public class BillChangedEvent {
}
