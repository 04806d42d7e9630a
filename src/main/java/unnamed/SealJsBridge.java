package unnamed;

/** The seal page calls this as window.signet.transmit(type, method, params). */
public interface SealJsBridge {
    void transmit(String type, String method, String params);
}
