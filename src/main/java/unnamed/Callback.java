package unnamed;

/** Result callback of a SealSdk operation. */
public interface Callback<T> {
    void onResult(T result);
}
