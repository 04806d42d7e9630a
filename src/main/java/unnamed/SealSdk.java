/*
 * Acts as one process-wide entry point that turns app calls into work for task objects and
 * CertificateHelper. Most operations first call ensureAppId, which stores the app id passed to the
 * first getInstance call in preferences when none is saved yet. After that, each operation either
 * checks its arguments and hands a task built with this instance and the context to TaskExecutor,
 * or calls CertificateHelper directly and returns its data. The static methods ending in For
 * expose the private result helpers, which map raw codes to "0000" or "E0006" and treat only those
 * two as success.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SealSdk {

    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the class.
     */
    private static SealSdk instance = null;
    /**
     * Static, so it is written by the constructor and read by ensureAppId; because the constructor
     * runs once, it keeps the first value passed to getInstance.
     */
    private static String appId = "";

    private SealSdk(String string) {
        appId = string;
    }

    /**
     * The success set is "0000" and "E0006", compared ignoring case. A raw "0x00000000" counts as
     * a failure here, so results go through normalizeResult first. A null code throws
     * NullPointerException.
     */
    private boolean isFailure(OperationResult operationResult) {
        return !(operationResult.getCode().equalsIgnoreCase("0000") || operationResult.getCode().equalsIgnoreCase("E0006"));
    }

    /**
     * Same rule as isFailure, applied to the "ERR_CODE" entry. The map must contain that key,
     * otherwise get returns null and equalsIgnoreCase throws NullPointerException.
     */
    private boolean isFailureMap(Map<String, String> map) {
        return !(map.get("ERR_CODE").equalsIgnoreCase("0000") || map.get("ERR_CODE").equalsIgnoreCase("E0006"));
    }

    /**
     * Rewrites the code in place and returns the same object. For example, "0x00000000" becomes
     * "0000" and "0x11000001" becomes "E0006". Any other code, such as "0x11000002", is left as
     * is, and isFailure then reports it as a failure.
     */
    private OperationResult normalizeResult(OperationResult operationResult) {
        if (operationResult.getCode().equalsIgnoreCase("0x00000000")) {
            operationResult.setCode("0000");
        } else if (operationResult.getCode().equalsIgnoreCase("0x11000001")) {
            operationResult.setCode("E0006");
        }
        return operationResult;
    }

    /**
     * Map counterpart of normalizeResult: it updates "ERR_CODE" in the given map and returns that
     * same map, with the same requirement that the key be present.
     */
    private Map<String, String> normalizeMap(Map<String, String> map) {
        if (map.get("ERR_CODE").equalsIgnoreCase("0x00000000")) {
            map.put("ERR_CODE", "0000");
        } else if (map.get("ERR_CODE").equalsIgnoreCase("0x11000001")) {
            map.put("ERR_CODE", "E0006");
        }
        return map;
    }

    /**
     * These static bridges let code holding a SealSdk reach the private helpers; each one simply
     * delegates to the matching instance method.
     */
    public static OperationResult normalizeResultFor(SealSdk sealSdk, OperationResult operationResult) {
        return sealSdk.normalizeResult(operationResult);
    }

    public static boolean isFailureFor(SealSdk sealSdk, OperationResult operationResult) {
        return sealSdk.isFailure(operationResult);
    }

    /**
     * The Map overloads take raw maps, so the compiler does not check that keys and values are
     * strings before they reach the typed private helpers.
     */
    public static Map normalizeMapFor(SealSdk sealSdk, Map map) {
        return sealSdk.normalizeMap(map);
    }

    public static boolean isFailureMapFor(SealSdk sealSdk, Map map) {
        return sealSdk.isFailureMap(map);
    }

    /**
     * Writes the static appId under "APP_ID" only when the stored value is empty, so an id already
     * saved in preferences is not overwritten here.
     */
    private void ensureAppId(Context context) {
        if (StringUtil.isEmpty(PreferenceUtil.getString(context, "APP_ID"))) {
            PreferenceUtil.putString(context, "APP_ID", appId);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. After that the
     * argument is ignored, and the original instance with its original appId is returned.
     */
    public synchronized static SealSdk getInstance(String string) {
        if (instance == null) {
            instance = new SealSdk(string);
        }
        return instance;
    }

    /**
     * 用户CA证书信息获取
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public HashMap<String,String> getUserInfo(Context context) {
        ensureAppId(context);
        // Returns CertificateHelper's data map directly; no task is queued and no toast is shown.
        return CertificateHelper.getAllCertificates(context).getData();
    }

    /**
     * 个人用户离线签名
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     * @param signAlgType 签名算法
     * @param signDataType   "CLEAR_DATA"//原文   "HASH_DATA"//摘要
     * @param data     待签名数据
     */
    @Deprecated
    public void signDataOffline(Context context, String userId, String signAlgType, String signDataType, String data) {
        ensureAppId(context);
        // Ids starting with "ENA_" are rejected with a short toast and nothing is queued. userId
        // must be non-null, or startsWith throws NullPointerException.
        if (userId.startsWith("ENA_")) {
            Toast.makeText(context, "企业用户不支持离线接口调用", Toast.LENGTH_SHORT).show();
            return;
        }

        SignAlgorithm signAlgorithm;
        // The algorithm is chosen by substring, checked in order, so "SM2" wins over "SHA1":
        // "SHA1withSM2" maps to SM3withSM2. Anything matching neither, such as "SHA512withRSA",
        // falls back to SHA256withRSA.
        if (signAlgType.contains("SM2")) {
            signAlgorithm = SignAlgorithm.SM3withSM2;
        } else if (signAlgType.contains("SHA1")) {
            signAlgorithm = SignAlgorithm.SHA1withRSA;
        } else {
            signAlgorithm = SignAlgorithm.SHA256withRSA;
        }

        SignDataType signDataType1;
        // Only strings containing "CLEAR_DATA" select clear data; every other value, including a
        // misspelling, is treated as HASH_DATA.
        if (signDataType.contains("CLEAR_DATA")) {
            signDataType1 = SignDataType.CLEAR_DATA;
        } else {
            signDataType1 = SignDataType.HASH_DATA;
        }
        // This method returns nothing, so any outcome of the signing is left to the task, which
        // receives this instance, the mapped enums and the data.
        TaskExecutor.execute(new SignTask(this, context, userId, signAlgorithm, signDataType1, SignType.SIGN, data, data, context));
    }

    /**
     * 个人用户设置签名笔迹
     *
     * @param context  当前调用Activity.this
     * @param userId   签名笔迹userId
     */
    @Deprecated
    public void signHandwriting(Context context, String userId) {
        ensureAppId(context);
        if (userId.startsWith("ENA_")) {
            Toast.makeText(context, "此接口不允许企业用户调用", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same "ENA_" rejection as the signing calls, with its own message, before the handwriting
        // task is queued.
        TaskExecutor.execute(new HandWritingPictureTask(this, context, userId, PictureHandwritingType.PICTURE_HANDWRITING, context));
    }

    /**
     * 用户证书申办
     *
     * @param context  当前调用Activity.this
     * @param userId   申请证书userId
     */
    @Deprecated
    public void applyCert(Context context, String userId) {
        ensureAppId(context);
        // Unlike the signing calls, no "ENA_" check is made, so any userId, including a null one,
        // is passed on to the task.
        TaskExecutor.execute(new ResultTranslator(this, context, userId, userId, context));
    }

    /**
     * 查询当前手机已注册用户
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void queryStatus(Context context) {
        ensureAppId(context);
        TaskExecutor.execute(new QueryStatusTask(this, context, context));
    }

    /**
     * 个人数字身份证书申请(选取文件)
     *
     * @param context  当前调用Activity.this
     * @param userid   申请证书userId
     */
    @Deprecated
    public void signWithFile(Context context, String userid) {
        ensureAppId(context);
        // The check uses the lowercase-named userid parameter, which must be non-null.
        if (userid.startsWith("ENA_")) {
            Toast.makeText(context, "企业用户不支持离线接口调用", Toast.LENGTH_SHORT).show();
            return;
        }
        TaskExecutor.execute(new CertResultHandler(this, userid, context, userid, context));
    }

    /**
     * 获取用户信息
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void getInfo(Context context) {
        ensureAppId(context);
        // GET_INFO tells the task which action to run; registerUser and registerWithBackInfo
        // follow the same pattern with REGISTER and REGISTER_BACKINFO.
        TaskExecutor.execute(new GetInfoTask(this, context, InfoAction.GET_INFO, context));
    }

    /**
     * 个人用户注册
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void registerUser(Context context) {
        ensureAppId(context);
        TaskExecutor.execute(new RegisterIdTask(this, context, InfoAction.REGISTER, context));
    }

    /**
     * 返回认证信息注册
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void registerWithBackInfo(Context context) {
        ensureAppId(context);
        TaskExecutor.execute(new RegisterBackInfoTask(this, context, InfoAction.REGISTER_BACKINFO, context));
    }

    /**
     * 生成个人用户和印模绑定关联
     *
     * @param context  当前调用Activity.this
     * @param uniqueNo 签名用户身份唯一标识
     * @param userId   用户印模user
     */
    @Deprecated
    public void bindAccount(Context context, String uniqueNo, String userId) {
        ensureAppId(context);
        TaskExecutor.execute(new BindAccountTask(this, context, uniqueNo, userId, userId, uniqueNo, context));
    }

    /**
     * 个人用户从文档中取签名图片，并对图片进行签名
     *
     * @param context      当前调用Activity.this
     * @param userid       签名用户userId
     * @param signDataType "CLEAR_DATA"//原文   "HASH_DATA"//摘要
     * @param realText     待签数据
     */
    @Deprecated
    public void signDocumentWithImage(Context context, String userid, String signDataType, String realText) {
        ensureAppId(context);
        // Rejects "ENA_" ids before any work is queued.
        if (userid.startsWith("ENA_")) {
            Toast.makeText(context, "企业用户不支持带图片签署文档", Toast.LENGTH_SHORT).show();
            return;
        }
        // signDataType is passed as the raw string, not mapped to SignDataType as it is in
        // signDataOffline.
        TaskExecutor.execute(new SignImageTask(this, context, userid, signDataType, realText, signDataType, userid, context));
    }

    /**
     * 清除用户证书
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     */
    @JavascriptInterface
    @Deprecated
    public void clearCert(Context context, String userId) {
        ensureAppId(context);
        // An empty id gets a toast. Otherwise every certificate type for that user is removed by a
        // direct CertificateHelper call, without a task.
        if (StringUtil.isEmpty(userId)) {
            Toast.makeText(context, "请传入正确的用户唯一标识", Toast.LENGTH_SHORT).show();
            return;
        }
        CertificateHelper.removeCert(context, userId, CertType.ALL_CERT);
    }

    /**
     * 为用户进行手写签批
     *
     * @param context      当前调用Activity.this
     * @param signAlgType  签名算法
     * @param signDataType "CLEAR_DATA"//原文   "HASH_DATA"//摘要
     * @param dataSource   待签数据源
     */
    @Deprecated
    public void signDocuments(Context context, String id, String signAlgType, String signDataType, String signText, String save, List<ResponseItem> dataSource) {
        ensureAppId(context);
        SignAlgorithm signAlgorithm;
        // Same ordered substring mapping as signDataOffline, so "SM2" takes priority and unknown
        // names become SHA256withRSA.
        if (signAlgType.contains("SM2")) {
            signAlgorithm = SignAlgorithm.SM3withSM2;
        } else if (signAlgType.contains("SHA1")) {
            signAlgorithm = SignAlgorithm.SHA1withRSA;
        } else {
            signAlgorithm = SignAlgorithm.SHA256withRSA;
        }

        SignDataType signDataType1;
        if (signDataType.contains("CLEAR_DATA")) {
            signDataType1 = SignDataType.CLEAR_DATA;
        } else {
            signDataType1 = SignDataType.HASH_DATA;
        }

        SignType signType2;
        // Any text containing "SIGN" selects SIGN and anything else selects AUTH; for example,
        // "COSIGN" still selects SIGN.
        if (signText.contains("SIGN")) {
            signType2 = SignType.SIGN;
        } else {
            signType2 = SignType.AUTH;
        }
        // Both save and dataSource are passed through unchanged, so the task sees the caller's
        // list itself.
        TaskExecutor.execute(new SignAttachmentsTask(this, context, id, signAlgorithm, signDataType1, signType2, save, dataSource, id, context));
    }

    /**
     * 解析证书数据
     *
     * @param cert 证书数据
     */
    @Deprecated
    public HashMap<String, String> getCertInfo(String cert) {
        // Neither calls ensureAppId nor needs a context; it only parses the given certificate
        // string.
        return CertificateHelper.parseSubject(cert).getData();
    }

    /**
     * 人员证书注册(离线AUTH_CODE)
     *
     * @param context       当前调用Activity.this
     * @param applyAuthParam 未使用
     * @param auth_code     申办秘钥
     * @param userId        当前签名用户ID
     */
    @Deprecated
    public void applyForCert(Context context, ApplyAuthParam applyAuthParam, String auth_code, String userId) {
        ensureAppId(context);
        TaskExecutor.execute(new ApplyForCertTask(this, context, auth_code, userId, context));
    }

    /**
     * 根据证书序列号清除用户证书
     *
     * @param context  当前调用Activity.this
     * @param certSN   证书序列号
     */
    @Deprecated
    public void clearOfflineCert(Context context, String certSN) {
        ensureAppId(context);
        // Here the "ENA_" check is applied to the serial number argument, and removal covers
        // ALL_OFFLINE_CERT rather than the ALL_CERT used by clearCert.
        if (certSN.startsWith("ENA_")) {
            Toast.makeText(context, "企业用户不支持离线接口调用", Toast.LENGTH_SHORT).show();
            return;
        }
        CertificateHelper.removeCert(context, certSN, CertType.ALL_OFFLINE_CERT);
    }

    /**
     * 用户签名（Callback）
     *
     * @param context    当前调用Activity.this
     * @param signAlgo   签名算法
     * @param SourceData 原始数据
     * @param callBack   回调方法
     */
    @Deprecated
    public void signWithCallback(Context context, String signAlgo, String SourceData, Callback<CallbackResult> callBack) {
        ensureAppId(context);
        // The task receives callBack instead of a second context reference, and no argument checks
        // are made first.
        TaskExecutor.execute(new CallbackSignTask(this, context, signAlgo, SourceData, callBack));
    }

    /**
     * 禁用指纹
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     */
    @Deprecated
    public void disableFingerprint(Context context, String userId) {
        ensureAppId(context);
        // Enable and disable differ only in the task class and the FingerprintAction value passed
        // to it.
        TaskExecutor.execute(new DisableFingerprintTask(this, context, userId, FingerprintAction.DISABLE_FINGER, context));
    }

    /**
     * 启用指纹
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     */
    @Deprecated
    public void enableFingerprint(Context context, String userId) {
        ensureAppId(context);
        TaskExecutor.execute(new EnableFingerprintTask(this, context, userId, FingerprintAction.ENABLE_FINGER, context));
    }


    /**
     * 个人用户登录
     *
     * @param context  当前调用Activity.this
     * @param callbackId   调用成功回调
     * @param userId       签名用户userId
     */
    @JavascriptInterface
    @Deprecated
    public void login(Context context, String callbackId, String userId) {
        ensureAppId(context);
        TaskExecutor.execute(new ResponseCallback(this, context, callbackId, userId, callbackId, context));
    }

    /**
     * 重置用户密码
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     */
    @Deprecated
    public void resetPin(Context context, String userId) {
        ensureAppId(context);
        TaskExecutor.execute(new ResetPinTask(this, context, userId, context));
    }

    /**
     * 地址签名
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     * @param signText 待签签名
     */
    @Deprecated
    public void getSealByArea(Context context, String userId, String signText) {
        ensureAppId(context);
        // The area is fixed to AreaCode.SF here, whereas registerByAreaCode chooses it from its
        // argument.
        TaskExecutor.execute(new SealInfoTask(this, context, userId, signText, AreaCode.SF, context));
    }

    /**
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     * @param signature     签名值
     */
    @Deprecated
    public void resetUserInfo(Context context, String userId, String type, String signature) {
        ensureAppId(context);
        TaskExecutor.execute(new ResetUserTask(this, context, userId, type, signature, context));
    }

    /**
     * 企业找回注册接口
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void findbackEnterprise(Context context) {
        ensureAppId(context);
        TaskExecutor.execute(new FindBackEnterpriseTask(this, context, FindbackType.FINDBACK_ENTERPRISE, context));
    }

    /**
     * 用户找回注册接口
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void findbackUser(Context context) {
        ensureAppId(context);
        TaskExecutor.execute(new FindBackUserTask(this, context, FindbackType.FINDBACK_USER, context));
    }

    /**
     * 扫码签名
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     */
    @JavascriptInterface
    @Deprecated
    public void qrSignData(Context context, String userId) {
        ensureAppId(context);
        TaskExecutor.execute(new QrSignDataTask(this, context, userId, userId, context));
    }

    /**
     * 个人按地域注册
     *
     * @param context          当前调用Activity.this
     * @param userId           签名用户userId
     * @param areaCode         地域代码，未识别时按 SF 处理
     * @param originModuleName 页面来源
     */
    @Deprecated
    public void registerByAreaCode(Context context, String userId, String areaCode, String originModuleName) {
        ensureAppId(context);
        AreaCode area;
        // Matching is exact and case-sensitive: "HK" gives AreaCode.HK, but "hk" or any unknown
        // code falls through to SF. A null areaCode makes the string switch throw
        // NullPointerException.
        switch (areaCode) {
            case "GA":
                area = AreaCode.GA;
                break;
            case "HK":
                area = AreaCode.HK;
                break;
            case "HZ":
                area = AreaCode.HZ;
                break;
            case "JG":
                area = AreaCode.JG;
                break;
            case "JI":
                area = AreaCode.JI;
                break;
            case "JL":
                area = AreaCode.JL;
                break;
            case "QT":
                area = AreaCode.QT;
                break;
            case "SB":
                area = AreaCode.SB;
                break;
            case "SG":
                area = AreaCode.SG;
                break;
            case "WZ":
                area = AreaCode.WZ;
                break;
            case "XJ":
                area = AreaCode.XJ;
                break;
            default:
                area = AreaCode.SF;
                break;
        }
        // originModuleName is forwarded unchecked alongside the resolved area.
        TaskExecutor.execute(new CertByRegionTask(this, context, originModuleName, userId, area, context));
    }

    /**
     * 个人用户注册
     *
     * @param context  当前调用Activity.this
     * @param pin      签名用户pin
     */
    @JavascriptInterface
    @Deprecated
    public void register(Context context, String pin) {
        ensureAppId(context);
        TaskExecutor.execute(new RegisterUserTask(this, context, pin, context));
    }

    /**
     * 人员账号证书查询
     *
     * @param context  当前调用Activity.this
     * @param userID   签名用户userId
     * @param callback 调用成功回调
     */
    @Deprecated
    public void queryCertList(Context context, String userID, Callback<CertInfo> callback) {
        ensureAppId(context);
        TaskExecutor.execute(new QueryCertListTask(this, context, userID, callback));
    }

    /**
     * 个人用户手写數據保存
     *
     * @param context  当前调用Activity.this
     * @param userid     签名用户userId
     */
    @JavascriptInterface
    @Deprecated
    public void setHandWriting(Context context, String userid) {
        ensureAppId(context);
        // Rejects "ENA_" ids with the same message used by signHandwriting.
        if (userid.startsWith("ENA_")) {
            Toast.makeText(context, "此接口不允许企业用户调用", Toast.LENGTH_SHORT).show();
            return;
        }
        TaskExecutor.execute(new SetHandWritingTask(this, context, userid, PictureHandwritingType.SET_HANDWRITING, context));
    }

    /**
     * 個人用戶签章
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     * @param signData 待签签名
     */
    @JavascriptInterface
    @Deprecated
    public void signDocu(Context context, String userId, String signData) {
        ensureAppId(context);
        // signData and userId are each passed twice to the task.
        TaskExecutor.execute(new SignDocuTask(this, context, userId, signData, signData, userId, context));
    }

    public String getDeviceId(Context context) {
        ensureAppId(context);
        // Not deprecated; it stores the app id if needed, then returns CertificateHelper's seed
        // data directly.
        return CertificateHelper.getSeed(context).getData();
    }


    /**
     * 清除用户证书
     *
     * @param context  当前调用Activity.this
     * @param userId   签名用户userId
     * @param certSN   证书序列号
     */
    @Deprecated
    public void unbindCert(Context context, String userId, String certSN) {
        ensureAppId(context);
        TaskExecutor.execute(new UnbindCertTask(this, context, userId, certSN, context));
    }

    /**
     * 取消签名
     *
     * @param context  当前调用Activity.this
     */
    @Deprecated
    public void cancelSign(Context context, String cancelSign) {
        ensureAppId(context);
        // The cancelSign string is passed through as is, with no checks.
        TaskExecutor.execute(new CancelSignTask(this, context, cancelSign, context));
    }

    /**
     * 验证用户密码
     *
     * @param userId 当前用户id
     * @param pin 当前用户密码
     */
    @Deprecated
    public void verifyPin(Context context, String userId, String pin) {
        ensureAppId(context);
        TaskExecutor.execute(new VerifyPinTask(this, context, userId, pin, context));
    }

    /**
     * 获取用户信息
     *
     * @param context  当前调用Activity.this
     * @param callbackID   个人用户唯一标识
     */
    @Deprecated
    public String getPersonalId(Context context, String callbackID) {
        ensureAppId(context);
        // Empty ids and ids starting with "ENA_" get a toast and an empty string instead of the
        // handwriting image data.
        if (StringUtil.isEmpty(callbackID) || callbackID.startsWith("ENA_")) {
            Toast.makeText(context, "请传入正确的个人用户唯一标识", Toast.LENGTH_SHORT).show();
            return "";
        }
        return CertificateHelper.getHandwriteImage(context, callbackID).getData();
    }


    /**
     * 人员账号证书查询
     *
     * @param context  当前调用Activity.this
     * @param userID   签名用户userId
     * @param certType 证书类型
     */
    @Deprecated
    public HashMap<CertType, String> getCertStatus(Context context, String userID, CertType certType) {
        ensureAppId(context);
        // Returns CertificateHelper's map, keyed by certificate type, for the requested user and
        // certType.
        return CertificateHelper.getCertificates(context, userID, certType).getData();
    }
}
