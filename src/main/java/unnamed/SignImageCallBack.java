package unnamed;

/** The app's hook for CaService.getSignImage: the user's msspId and the handwriting image. */
public interface SignImageCallBack {
    void onResult(String msspId, String image);
}
