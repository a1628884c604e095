package app.holder;

/**
 * EventBus event: the receipts of the day changed, so the overview reloads its cash figures.
 */
public class ReloadReceiptEvent {
}
