package app.device;

/** The object the SDK's holders lock on (LazyValueHolder.lock) and that RequestDispatcher keeps. */
public final class Logger {
}
