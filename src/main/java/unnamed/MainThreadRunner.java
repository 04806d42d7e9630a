package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * <p>
 * 线程调度处理。具体处理是新建Handler实现的。
 */
public class MainThreadRunner {

    /**
     * {@link Handler} on the main looper; nested dispatches are posted through it.
     */
    private final Handler handler;

    private boolean running;

    public MainThreadRunner() {
        // Posted work always runs on the main looper, whatever thread created the runner.
        handler = new Handler(Looper.getMainLooper(), new HandlerCallback());
    }

    /**
     * A call made from inside a running dispatchable on the same thread is posted and runs later.
     * Calls from other threads wait for the lock and then run directly on their own thread.
     */
    public synchronized void dispatch(Resource<?> dispatchable) {
        if (!running) {
            // Run directly unless a dispatch is already in progress; nested calls are posted.
            running = true;
            dispatchable.recycle();
            running = false;
        } else {
            handler.obtainMessage(HandlerCallback.MESSAGE_DISPATCH, dispatchable).sendToTarget();
        }
    }

    public static final class HandlerCallback implements Handler.Callback {

        /**
         * Main-thread request dispatch message.
         */
        public static final int MESSAGE_DISPATCH = 1;

        @Override
        public boolean handleMessage(Message msg) {
            final boolean handled;
            switch (msg.what) {
                case MESSAGE_DISPATCH:
                    Resource<?> dispatchable = (Resource<?>) msg.obj;

                    dispatchable.recycle();
                    handled = true;
                    break;
                default:
                    // Wasn't MESSAGE_DISPATCH.
                    handled = false;
                    break;
            }

            return handled;
        }
    }

}
