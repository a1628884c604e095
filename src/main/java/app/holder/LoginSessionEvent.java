package app.holder;

/**
 * EventBus event: a saved account was picked for quick login.
 */
public class LoginSessionEvent {
}
