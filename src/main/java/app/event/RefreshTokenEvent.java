package app.event;

/**
 * Posted when the loyalty service answered 401, so that the host refreshes the token.
 */
public final class RefreshTokenEvent {
}
