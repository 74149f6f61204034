package app.session;

/** The state of the current session. */
public final class SessionState {
}
