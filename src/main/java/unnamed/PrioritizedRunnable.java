package unnamed;

/**
 * 优先级线程类.
 */
public class PrioritizedRunnable implements Runnable {

    /**
     * The priority of this request.
     */
    public final Priority priority;
    /**
     * The delegated runnable.
     */
    private final Runnable runnable;

    /**
     * Public and not set here; it stays 0 until assigned elsewhere.
     */
    public long sequenceNumber;

    /**
     * 构造方法 Priority值默认为NORMAL
     *
     * @param priority 优先级
     * @param runnable 线程执行类
     */
    public PrioritizedRunnable(Priority priority,
                              Runnable runnable) {
        // A null priority falls back to NORMAL, so priority is never null.
        this.priority = priority != null ? priority : Priority.NORMAL;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

}
