// The router stand-in (com.alibaba.android.arouter.launcher.ARouter) under the name the app's
// files import it by.
package unnamed;

public class ARouter extends com.alibaba.android.arouter.launcher.ARouter {
    private ARouter() {
    }
}
