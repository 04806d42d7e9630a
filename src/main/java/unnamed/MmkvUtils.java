package unnamed;

/** The key-value store under another name: see {@link KvCache}. */
public final class MmkvUtils {
    private MmkvUtils() {
    }

    public static KvCache getInstance() {
        return KvCache.getInstance();
    }
}
