/*
 * Static entry points of a certificate SDK that report outcomes as result objects with a code, a
 * message and, on success, data, turning the checked exceptions they catch into error codes
 * instead of throwing them. parseSubject decodes a certificate and splits its subject name into a
 * map. The other methods first run initUserList. They then either read or clear per-user entries
 * in AccountStore, keyed by user name plus a suffix such as "_HANDWRITE_IMG", or build a device
 * seed from the IMEI and a stored preference.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * 功能描述: 核心证书功能
 */
public final class CertificateHelper {

    /**
     * 功能说明: 解析subject
     * 输入参数:
     * certData，编码后的证书
     * 返回参数:
     * Subject解析结果
     */
    public static ResultInfo parseSubject(String certData) {

        ResultInfo parseSubjectResult = new ResultInfo();

        HashMap<String, String> subJectMap = new HashMap<String, String>();
        X509Certificate x509Certificate;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            /**将证书解码为X509格式**/
            x509Certificate = (X509Certificate) cf.generateCertificate(
                    new ByteArrayInputStream(StringUtil.toBytes(certData)));

        } catch (CertificateException e1) {
            // Only decoding failures are caught here; the error result carries the exception
            // message and no data.
            e1.printStackTrace();
            parseSubjectResult.setCode("0x12200000");
            parseSubjectResult.setMessage("异常:" + e1.getMessage());
            return parseSubjectResult;
        }
        String subject = x509Certificate.getSubjectDN().getName();

        // Splitting on commas and then on "=" breaks any value holding either character: "CN=a=b"
        // stores only "a". Repeated keys, such as two OU entries, keep only the last. Any space
        // after a comma stays at the front of the next key.
        String[] elementArr = subject.split(",");
        for (int i = 0; i < elementArr.length; i++) {
            String element = elementArr[i];
            String[] subElementArr = element.split("=");//数据实体的各域段信息，内容为key=value格式
            // String.split drops trailing empty strings, so an element like "CN=" yields one part
            // and maps CN to an empty value.
            if (subElementArr.length == 1)
                subJectMap.put(subElementArr[0], "");
            else
                subJectMap.put(subElementArr[0], subElementArr[1]);
        }
        // An empty subject name still succeeds: splitting "" gives one empty element, so the map
        // holds a single empty key with an empty value.
        parseSubjectResult.setCode("0x00000000");
        parseSubjectResult.setMessage("成功");
        parseSubjectResult.setData(subJectMap);
        return parseSubjectResult;
    }

    //初始化用户列表
    private static void initUserList(Context context) {
        // Runs at the start of every operation here except parseSubject; only the first run, before
        // the key is written, resets the SDK's preferences.
        if (!PreferenceUtil.contains(context, "KEY_USER_LIST")) {
            PreferenceUtil.reset(context);
            PreferenceUtil.putString(context, "KEY_USER_LIST", "");
        }
    }

    /**
     * 功能说明: 删除用户证书
     * 输入参数:
     * userName，移除证书对应的用户名
     * 返回参数:
     * 删除结果
     */
    public static OperationResult removeCert(Context context, String userName, CertType type) {
        initUserList(context);
        OperationResult removeCertResult = new OperationResult();

        //判断数据库中不存在该用户的证书，返回成功
        if (!AccountStore.getInstance(context).hasUser(userName)) {
            // A user with no stored data counts as already removed, whatever type was asked for.
            removeCertResult.setCode("0x00000000");
            removeCertResult.setMessage("成功");
            return removeCertResult;
        }

        //删除某一份证书和相关的附加证书
        if (type == CertType.ALL_CERT || type == CertType.ALL_OFFLINE_CERT) {
            try {
                // ALL_CERT removes the user's certificates through deleteCerts; ALL_OFFLINE_CERT
                // instead blanks eight offline entries, leaving the user and the online
                // certificates stored.
                if (type == CertType.ALL_CERT) {
                    AccountStore.getInstance(context).deleteCerts(userName);//删除所有在线证书
                } else {
                    // The list covers an auth and a sign certificate, plus a matching random value
                    // for each, for both RSA and SM2; each entry is overwritten with an empty
                    // string.
                    String certTypes[] = {"_RSA_OFFLINE_AUTH_CERT", "_RSA_OFFLINE_SIGN_CERT", "_SM2_OFFLINE_AUTH_CERT",
                            "_SM2_OFFLINE_SIGN_CERT", "_RSA_OFFLINE_AUTH_RANDOM", "_RSA_OFFLINE_SIGN_RANDOM",
                            "_SM2_OFFLINE_AUTH_RANDOM", "_SM2_OFFLINE_SIGN_RANDOM"};
                    for (String entry : certTypes) {
                        AccountStore.getInstance(context).setValue(userName, entry, "");
                    }
                }

                removeCertResult.setCode("0x00000000");
                removeCertResult.setMessage("成功");
            } catch (CertException ce) {
                removeCertResult.setCode("0x12200000");
                removeCertResult.setMessage("异常:" + ce.getMessage());
            }
        } else {
            // Any other type, single certificate types included, is refused without touching
            // storage.
            removeCertResult.setCode("0x12100000");
            removeCertResult.setMessage("参数异常 : " + " :参数必须为ALL_CERT或ALL_OFFLINE_CERT");
        }
        return removeCertResult;
    }

    /**
     * 功能说明: 获得种子密钥
     *
     * @return 种子密钥生成结果
     */
    public static SeedResult getSeed(Context context) {
        initUserList(context);
        // Android guards the IMEI with READ_PHONE_STATE, so the seed is only built once that
        // runtime permission is granted.
        SeedResult getSeedResult = new SeedResult();
        //动态申请的权限并未开启
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            String ErrorCode = "0x14100001";
            getSeedResult.setCode(ErrorCode);
            // 16777474: message for the missing phone-state permission
            getSeedResult.setMessage(ErrorCodes.messages.get(16777474));
        } else {
            // The seed is the IMEI followed by the stored KEY_SEED_RANDOM value, or by the fixed
            // suffix below when none is stored.
            String seed = DeviceInfo.getImei(context);
            String saltSeed = PreferenceUtil.getString(context, "KEY_SEED_RANDOM");
            // Example: with no stored KEY_SEED_RANDOM value, an IMEI of "123" gives the seed
            // "123SIGNET_SDK2.1".
            if (!StringUtil.isNotEmpty(saltSeed))
                saltSeed = "SIGNET_SDK2.1";
            seed += saltSeed;
            getSeedResult.setCode("0x00000000");
            getSeedResult.setMessage("成功");
            getSeedResult.setData(seed);
        }
        return getSeedResult;
    }

    /**
     * 功能说明: 获得手写笔迹图片
     * 输入参数:
     * userName，用户名
     *
     * @return 笔迹图片获取结果
     */
    public static StringResult getHandwriteImage(Context context, String userName) {
        initUserList(context);
        StringResult getHandwriteImageResult = new StringResult();
        try {
            // Returns whatever AccountStore holds under "_HANDWRITE_IMG" for the user; unlike
            // removeCert, no user check is made first.
            String CertificateList = AccountStore.getInstance(context).getValue(userName, "_HANDWRITE_IMG");
            getHandwriteImageResult.setCode("0x00000000");
            getHandwriteImageResult.setMessage("成功");
            getHandwriteImageResult.setData(CertificateList);
        } catch (CertException ce) {
            getHandwriteImageResult.setCode("0x12200000");
            getHandwriteImageResult.setMessage("异常:" + ce.getMessage());
        }
        return getHandwriteImageResult;
    }

    /**
     * 功能说明: 查询用户证书
     * 输入参数:
     * userName，用户名
     *
     * @return 证书查询结果
     */
    public static MapResult getCertificates(Context context, String userName, CertType reqType) {
        initUserList(context);

        MapResult getCertificatesResult = new MapResult();

        HashMap<CertType, String> CertificateList = new HashMap<CertType, String>();

        //查询离线证书
        if (reqType == CertType.ALL_OFFLINE_CERT) {
            // The offline query returns only the two offline sign certificates; the offline auth
            // entries that removeCert blanks are not read here.
            try {
                CertType certTypes[] = {CertType.RSA_OFFLINE_SIGN_CERT, CertType.SM2_OFFLINE_SIGN_CERT};
                for (CertType entry : certTypes) {
                    CertificateList.put(entry, AccountStore.getInstance(context).getValue(userName, "_" + entry.toString()));
                }
                getCertificatesResult.setCode("0x00000000");
                getCertificatesResult.setMessage("成功");
                getCertificatesResult.setData(CertificateList);
            } catch (CertException ce) {
                //返回异常信息
                getCertificatesResult.setCode("0x12100000");
                getCertificatesResult.setMessage("异常: : " + ce.getMessage());
            }
        }
        //查询某一类证书或全部
        else {
            try {
                // ALL_CERT fills the map with the four online types; any other type reads just its
                // own entry, so the map then has one key.
                if (reqType == CertType.ALL_CERT) {
                    CertType certTypes[] = {CertType.RSA_SIGN_CERT,
                            CertType.RSA_AUTH_CERT, CertType.SM2_SIGN_CERT, CertType.SM2_AUTH_CERT};
                    for (CertType entry : certTypes) {
                        CertificateList.put(entry, AccountStore.getInstance(context).getValue(userName, "_" + entry.toString()));
                    }
                } else {
                    // The storage key is "_" followed by the type's toString text, the same form
                    // as the suffixes removeCert blanks.
                    CertificateList.put(reqType, AccountStore.getInstance(context).getValue(userName, "_" + reqType.toString()));
                }
                getCertificatesResult.setCode("0x00000000");
                getCertificatesResult.setMessage("成功");
                getCertificatesResult.setData(CertificateList);
            } catch (CertException ce) {
                getCertificatesResult.setCode("0x12200000");
                getCertificatesResult.setMessage("异常:" + ce.getMessage());
            }
        }
        return getCertificatesResult;
    }

    /**
     * 功能说明: 查询用户证书
     *
     * @return 证书查询结果
     */
    public static CertMapResult getAllCertificates(Context context) {
        initUserList(context);

        CertMapResult getCertificatesResult = new CertMapResult();

        HashMap<String, String> CertificateList = new HashMap<String, String>();

        try {
            // The map from getAll replaces the empty one built above; on failure the result
            // carries no data.
            CertificateList = AccountStore.getInstance(context).getAll(context);
            getCertificatesResult.setCode("0x00000000");
            getCertificatesResult.setMessage("成功");
            getCertificatesResult.setData(CertificateList);
        } catch (CertException ce) {
            getCertificatesResult.setCode("0x12200000");
            getCertificatesResult.setMessage("异常:" + ce.getMessage());
        }
        return getCertificatesResult;
    }
}
