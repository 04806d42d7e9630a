package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * This is a process-wide singleton. Every task goes to one static TaskThreadPool built with (5,
 * false).
 */
public class TaskExecutor2 {

    private static final TaskExecutor2 instance = new TaskExecutor2();
    private static final ExecutorService executor = new TaskThreadPool(5, false);

    private TaskExecutor2() {
    }

    public static TaskExecutor2 getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
