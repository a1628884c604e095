package app.model;

/**
 * Posted (sticky) after a voucher was taken, to bring the points home back to its first screen.
 */
public final class RedeemEvent {
}
