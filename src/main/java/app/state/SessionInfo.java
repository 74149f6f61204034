package app.state;

/** What is known about the current session. */
public final class SessionInfo {
}
