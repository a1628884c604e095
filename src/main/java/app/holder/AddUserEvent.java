package app.holder;

/**
 * EventBus event: the user chose to sign in with another account.
 */
public class AddUserEvent {
}
