package unnamed;

/** Receives the reply to a request. */
public interface ReplyHandler {
}
