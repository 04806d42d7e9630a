package unnamed;

/** The key-value store under another name: see {@link KvCache}. */
public final class KvStore {
    public static final KvCache instance = KvCache.getInstance();

    private KvStore() {
    }
}
