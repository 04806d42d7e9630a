package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's one key-value store (MMKV). The callers reach it as KvCache.getInstance().getKv(),
 * MmkvManager/MmkvUtils/StorageManager.getInstance().getMmkv(), SPUtils.getInstance().getStorage()
 * and CacheStore.getInstance().getStore().
 */
public final class KvCache {
    private static final KvCache INSTANCE = new KvCache();

    private KvCache() {
    }

    public static KvCache getInstance() {
        return INSTANCE;
    }

    public MMKV getKv() {
        return MMKV.defaultMMKV();
    }

    public MMKV getMmkv() {
        return getKv();
    }

    public MMKV getStorage() {
        return getKv();
    }

    public MMKV getStore() {
        return getKv();
    }
}
