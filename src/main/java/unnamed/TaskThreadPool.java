package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Fixed pool of the SDK's worker threads; daemon threads when asked. */
public class TaskThreadPool extends ThreadPoolExecutor {
    public TaskThreadPool(int size, boolean daemon) {
        super(size, size, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "signet-task");
            t.setDaemon(daemon);
            return t;
        });
    }
}
