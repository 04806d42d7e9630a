package unnamed;

/** On the UI thread: the server refused the activation; the job ends with its code and message. */
public class ActivationFailureTask implements Runnable {
    private final ActiveDeviceTask task;
    private final ActiveDeviceResponse response;

    public ActivationFailureTask(ActiveDeviceTask task, ActiveDeviceResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        HandlerUtil.sendError(new CertException(response.getResultCode(), response.getResultMessage()), ActiveDeviceTask.getHandler(task));
    }
}
