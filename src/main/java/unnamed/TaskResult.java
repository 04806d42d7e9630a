package unnamed;

/** Result of an SDK task that carries only its code and message. */
public class TaskResult extends OperationResult {
}
