package unnamed;

/** The key-value store under another name: see {@link KvCache}. */
public final class CacheStore {
    private CacheStore() {
    }

    public static KvCache getInstance() {
        return KvCache.getInstance();
    }
}
