package unnamed;

/** Status codes of the ID-card OCR engine: boot (1 ok, 0 fail, 100 time key expired, -1 package not bound) and its online account checks. */
public enum EngineStatus {
    TR_OK(1), TR_FAIL(0), TR_TIME_OUT(100), TR_BUILD_ERR(-1),
    ERR_HTTP_LOCAL_2001(2001), ERR_HTTP_LOCAL_2002(2002), ERR_HTTP_LOCAL_2003(2003), ERR_HTTP_LOCAL_2004(2004),
    ERR_HTTP_LOCAL_2005(2005), ERR_HTTP_LOCAL_2006(2006), ERR_HTTP_RECEIVE_2007(2007),
    ERR_HTTP_RECEIVE_1001(1001), ERR_HTTP_RECEIVE_1002(1002), ERR_HTTP_RECEIVE_1003(1003), ERR_HTTP_RECEIVE_1004(1004),
    ERR_HTTP_RECEIVE_1005(1005), ERR_HTTP_RECEIVE_1006(1006), ERR_HTTP_RECEIVE_1007(1007), ERR_HTTP_RECEIVE_1008(1008),
    ERR_HTTP_RECEIVE_1009(1009), ERR_HTTP_RECEIVE_1010(1010), ERR_HTTP_RECEIVE_1011(1011),
    ERR_HTTP_RECEIVE_1100(1100), ERR_HTTP_RECEIVE_1101(1101);

    public final int code;

    EngineStatus(int code) {
        this.code = code;
    }

    /** Unknown codes count as TR_FAIL. */
    public static EngineStatus of(int code) {
        for (EngineStatus s : values()) if (s.code == code) return s;
        return TR_FAIL;
    }
}
