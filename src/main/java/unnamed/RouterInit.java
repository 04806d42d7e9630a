package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** Starts the router: loads its route table. */
public final class RouterInit {
    private RouterInit() {
    }

    public static void init(Application application) {
        ARouter.init(application);
    }
}
