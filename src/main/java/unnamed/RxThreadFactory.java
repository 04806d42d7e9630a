package unnamed;

import io.reactivex.internal.schedulers.NonBlockingThread;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A ThreadFactory implementation that creates named threads.
 */
public final class RxThreadFactory extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;
    public final String namePrefix;
    public final int priority;
    public final boolean daemon;

    /**
     * Constructs a {@link java.util.concurrent.ThreadFactory ThreadFactory} that names each created thread uniquely,
     * with a common prefix.
     *
     * @param prefix the prefix of every created {@link java.lang.Thread Thread}'s name
     */
    public RxThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    public RxThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    public RxThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.namePrefix = prefix;
        this.priority = priority;
        this.daemon = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter is this AtomicLong itself, so names are unique per factory. For example,
        // prefix "io" yields io-1, io-2 and so on.
        String name = namePrefix + '-' + incrementAndGet();
        // The nonBlocking flag only chooses NamedThread, which carries NonBlockingThread. Every created
        // thread is set as daemon regardless.
        Thread t = daemon ? new NamedThread(r, name) : new Thread(r, name);
        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    public static final class NamedThread extends Thread implements NonBlockingThread {

        public NamedThread(Runnable target, String name) {
            super(target, name);
        }
    }
}
