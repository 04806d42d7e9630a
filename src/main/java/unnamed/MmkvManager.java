package unnamed;

/** The key-value store under another name: see {@link KvCache}. */
public final class MmkvManager {
    private MmkvManager() {
    }

    public static KvCache getInstance() {
        return KvCache.getInstance();
    }
}
