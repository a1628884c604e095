/*
 * Two confirmation states, compared by identity since they carry no numeric code.
 */
package model;

public enum  ConfirmStatus {
    UNCONFIRM,
    CONFIRMED
}
