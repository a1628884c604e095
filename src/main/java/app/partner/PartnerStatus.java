package app.partner;

/**
 * Whether the delivery channel of an order is a delivery partner of the restaurant.
 */
public enum PartnerStatus {
    PARTNER, NOT_PARTNER
}
