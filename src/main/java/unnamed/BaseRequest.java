package unnamed;

/** Base of the requests: a flag and the handler its reply goes to. */
public abstract class BaseRequest {
    protected final boolean flag;
    protected final ReplyHandler reply;

    protected BaseRequest(boolean flag, ReplyHandler reply) {
        this.flag = flag;
        this.reply = reply;
    }
}
