package cn.cloudwalk.exception;

/** Stand-in for the CloudWalk liveness SDK's model-load failure (the native SDK can't be had). */
public class InitializeException extends Exception {
    public InitializeException(String message) {
        super(message);
    }
}
