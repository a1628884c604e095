package app.model;

/**
 * The nested user object of the loyalty user-info answer. UserInformation takes it as a
 * constructor argument and keeps none of it.
 */
public final class User {
}
