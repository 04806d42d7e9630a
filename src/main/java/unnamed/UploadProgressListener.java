package unnamed;

/**
 * Progress of a file upload (see {@link PostRequest#upload}), told on the thread that sends it.
 */
public abstract class UploadProgressListener {
    public abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
