package app.measurement;

/**
 * The event handler the binder stub hands its calls to.
 */
public abstract class EventHandlerProxy extends EventHandlerStub {
}
