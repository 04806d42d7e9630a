package unnamed;

/**
 * 业务结果码常量类
 * 定义业务流程中的错误码和成功码
 */
public class ResultCodes {
    // === 成功码 ===
    /** 操作成功 */
    public static final String CODE_SUCCESS = "0000";
    /** 操作成功消息 */
    public static final String MSG_SUCCESS = "操作成功";

    // === 错误码 (E打头5位) ===
    /** 签名错误 */
    public static final String CODE_SIGN_ERROR = "E0001";
    /** 签名错误消息 */
    public static final String MSG_SIGN_ERROR = "签名错误";
    /** 账号未注册 */
    public static final String CODE_NOT_REGISTERED = "E0003";
    /** 账号未注册消息 */
    public static final String MSG_NOT_REGISTERED = "您尚未注册";
    /** 证书生成失败 */
    public static final String CODE_CERT_GENERATE_FAILED = "E0004";
    /** 证书生成失败消息 */
    public static final String MSG_CERT_GENERATE_FAILED = "证书生成失败";
    /** 签名设置失败 */
    public static final String CODE_SIGN_SETUP_FAILED = "E0005";
    /** 签名设置失败消息 */
    public static final String MSG_SIGN_SETUP_FAILED = "签名设置失败";
    /** 参数为空 */
    public static final String CODE_PARAM_EMPTY = "E0010";
    /** 参数为空消息 */
    public static final String MSG_PARAM_EMPTY = "参数不能为空";
    /** 二维码格式错误 */
    public static final String CODE_QR_FORMAT_ERROR = "E0007";
    /** 二维码格式错误消息 */
    public static final String MSG_QR_FORMAT_ERROR = "二维码格式错误";
    /** 二维码权限错误 */
    public static final String CODE_QR_PERMISSION_ERROR = "E0008";
    /** 二维码权限错误消息 */
    public static final String MSG_QR_PERMISSION_ERROR = "二维码权限错误";
    /** 设备不支持指纹 */
    public static final String CODE_DEVICE_NO_FINGERPRINT = "E0009";
    /** 设备不支持指纹消息 */
    public static final String MSG_DEVICE_NO_FINGERPRINT = "设备不支持指纹功能";
    /** 指纹设置成功消息 */
    public static final String MSG_FINGERPRINT_SET_SUCCESS = "指纹设置成功";
    /** 指纹取消成功消息 */
    public static final String MSG_FINGERPRINT_CANCEL_SUCCESS = "指纹取消成功";
    /** 指纹设置失败消息 */
    public static final String MSG_FINGERPRINT_SET_FAILED = "指纹设置失败";
    /** 指纹设置失败消息 */
    public static final String MSG_FINGERPRINT_SET_FAILED_ALT = "指纹设置失败";

    /** 错误码 E0006 */
    public static final String CODE_E0006 = "E0006";
    /** 用户取消操作 */
    public static final String MSG_USER_CANCELLED = "用户取消操作";
    /** 错误码 E0011 */
    public static final String CODE_E0011 = "E0011";
    /** 错误码 E0012 */
    public static final String CODE_E0012 = "E0012";

    /** 离线证书申请失败消息 */
    public static final String CERT_OFFLINE_APPLY_FAILED_MSG = "离线证书申请失败";
}
