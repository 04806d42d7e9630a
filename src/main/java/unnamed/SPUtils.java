package unnamed;

/** The key-value store under another name: see {@link KvCache}. */
public final class SPUtils {
    private SPUtils() {
    }

    public static KvCache getInstance() {
        return KvCache.getInstance();
    }
}
