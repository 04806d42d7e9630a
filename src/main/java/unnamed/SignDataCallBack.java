package unnamed;

/** The app's hook for CaService.signData: the signature value and the signing certificate. */
public interface SignDataCallBack {
    void onResult(String signValue, String cert);
}
