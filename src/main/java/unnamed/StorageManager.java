package unnamed;

/** The key-value store under another name: see {@link KvCache}. */
public final class StorageManager {
    private StorageManager() {
    }

    public static KvCache getInstance() {
        return KvCache.getInstance();
    }
}
