// The router stand-in under its shortened name, with the shortened members its callers use:
// i() getInstance, c(path) build, o(Class) navigation, k(target) inject, g() destroy.
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

public class xl2 {
    private static final xl2 INSTANCE = new xl2();

    public static xl2 i() {
        return INSTANCE;
    }

    public Postcard c(String path) {
        return new Postcard(path);
    }

    public <T> T o(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public void k(Object target) {
        ARouter.getInstance().inject(target);
    }

    public void g() {
        ARouter.getInstance().destroy();
    }
}
