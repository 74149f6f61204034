package app.di;

/** What a request's state belongs to. */
public interface RequestHost {
}
