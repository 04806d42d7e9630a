/*
 * Adapts the static native calls of Demo into the OcrEngine interface so that callers work with
 * enums and strings instead of raw codes. Enum arguments (EngineOption, CardType, FieldId,
 * BankInfoKey) are passed on as their code field. Integer results become EngineStatus or CardType
 * through their of factories, and byte[] text results are decoded as GBK by decodeBytes. The class
 * has no fields, so all engine state, such as the loaded image and the last recognition result,
 * lives behind Demo's static methods. getStatusMessage turns an EngineStatus into a readable
 * message and can optionally show it as a toast.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.idcard.CBInterface;
import com.idcard.Demo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 自定义的OCR引擎。封装Demo中对应功能的方法，用enum类来简化传参，使接口易懂易用。
 */
public class IdCardEngine implements OcrEngine, Serializable {

    /**
     * 加载内存图片
     *
     * @param memImage Bitmap，传递进来的内存图片
     * @return EngineStatus
     */
    @Override
    public EngineStatus loadMemBitmap(Bitmap memImage) {
        // The Bitmap goes straight to the native loader, and only the integer result is converted
        // into an EngineStatus.
        return EngineStatus.of(Demo.LoadMemBitMap(memImage));
    }

    /**
     * 获取版权信息
     *
     * @return String，版权信息
     */
    @Override
    public String getCopyrightInfo() {
        byte[] result = Demo.GetCopyrightInfo();
        // If the native call returns null bytes, decodeBytes passes that through, so the caller
        // gets null rather than an empty string.
        return decodeBytes(result);
    }

    /**
     * 获取参数
     *
     * @param iParam EngineOption
     * @return 参数或返回码
     */
    @Override
    public int getParam(EngineOption iParam) {
        // The result is left as a raw int because, depending on the option, it is either the
        // parameter's value or a return code. Wrapping it in EngineStatus would lose the value.
        return Demo.GetParam(iParam.code);
    }

    /**
     * 释放图片
     *
     * @return EngineStatus
     */
    @Override
    public EngineStatus freeImage() {
        return EngineStatus.of(Demo.FreeImage());
    }

    /**
     * 加载图片
     *
     * @param path 图片路径,包含图片的名字
     * @return EngineStatus
     */
    @Override
    public EngineStatus loadImage(String path) {
        return EngineStatus.of(Demo.LoadImage(path));
    }

    /**
     * 获取人头像尺寸
     *
     * @return int，见返回码
     */
    @Override
    public int getHeadImgBufSize() {
        // This returns the raw size reported by the engine. It is probably meant to be read before
        // or alongside getHeadImgBuf, which returns the bytes themselves.
        return Demo.GetHeadImgBufSize();
    }

    /**
     * 判断是否有银行字段
     *
     * @param iCode   int 要检测的银行字段
     * @param iLeftX  int
     * @param iTopY   int
     * @param iRightX int
     * @return 0:没有字段信息, 非0表示已有该字段信息
     */
    @Override
    public int judgeBankExist(int iCode, int iLeftX, int iTopY, int iRightX) {
        // The raw int is kept because callers test it against zero: 0 means the field is absent
        // and any other value means it is present.
        return Demo.BankJudgeExist4Margin(iCode, iLeftX, iTopY, iRightX);
    }

    /**
     * 读取人头像信息，返回的头像信息为图像二进制流
     *
     * @return byte[]
     */
    @Override
    public byte[] getHeadImgBuf() {
        // The bytes are an image stream, not text, so they are returned undecoded instead of going
        // through decodeBytes.
        return Demo.GetHeadImgBuf();
    }

    /**
     * 获取证件类型
     *
     * @return CardType
     */
    @Override
    public CardType getCardType() {
        // The engine's integer card type is mapped to the CardType enum.
        return CardType.of(Demo.GetCardType());
    }

    /**
     * 设置识别参数，参数值为String
     *
     * @param iParam EngineOption
     * @param strVal String
     * @return EngineStatus
     */
    @Override
    public EngineStatus setParamString(EngineOption iParam, String strVal) {
        return EngineStatus.of(Demo.SetParamString(iParam.code, strVal));
    }

    /**
     * 设置识别引擎的类型
     *
     * @param iCode CardType
     * @return EngineStatus
     */
    @Override
    public EngineStatus setSupportEngine(CardType iCode) {
        return EngineStatus.of(Demo.SetSupportEngine(iCode.code));
    }

    /**
     * 获取末次识别的指定字段信息
     *
     * @param iFieldID FieldId
     * @return String
     */
    @Override
    public String getOcrFieldString(FieldId iFieldID) {
        // The field's code selects one field from the last recognition, and the GBK bytes are
        // decoded into a string.
        return decodeBytes(Demo.GetOCRFieldStringBuf(iFieldID.code));
    }

    /**
     * 得到状态码中包含的消息
     *
     * @param context Context，为null时不弹出提示
     * @param tag     String 日志标签
     * @param code    EngineStatus
     * @return String 状态消息
     */
    public String getStatusMessage(Context context, String tag, EngineStatus code) {
        // status starts empty so that any status without a case returns an empty string.
        String status = "";

        // This check has to come before the switch, because switching on a null enum throws a
        // NullPointerException.
        if (code == null) {
            showToast(context, tag, "mStatus 异常，请联系管理员");
            return "";
        }
        // Each case passes its message through showToast. That call shows the message only when
        // context is non-null, and it always returns the message as the status text.
        switch (code) {
            // 客户端错误
            case ERR_HTTP_LOCAL_2001:
                status = showToast(context, tag, "2001异常");
                break;
            case ERR_HTTP_LOCAL_2002:
                status = showToast(context, tag, "连接失败");
                break;
            case ERR_HTTP_LOCAL_2003:
                status = showToast(context, tag, "模式设置失败");
                break;
            case ERR_HTTP_LOCAL_2004:
                status = showToast(context, tag, "连接超时");
                break;
            case ERR_HTTP_LOCAL_2005:
                status = showToast(context, tag, "数据发送失败");
                break;
            case ERR_HTTP_LOCAL_2006:
                status = showToast(context, tag, "数据异常");
                break;
            // 服务器端错误
            case ERR_HTTP_RECEIVE_2007:
                status = showToast(context, tag, "服务器异常");
                break;
            case ERR_HTTP_RECEIVE_1001:
                status = showToast(context, tag, "账号为空");
                break;
            case ERR_HTTP_RECEIVE_1002:
                status = showToast(context, tag, "密码为空");
                break;
            case ERR_HTTP_RECEIVE_1003:
                status = showToast(context, tag, "sign null");
                break;
            case ERR_HTTP_RECEIVE_1004:
                status = showToast(context, tag, "sign error");
                break;
            case ERR_HTTP_RECEIVE_1005:
                status = showToast(context, tag, "账号不存在");
                break;
            case ERR_HTTP_RECEIVE_1006:
                status = showToast(context, tag, "账号被禁用");
                break;
            case ERR_HTTP_RECEIVE_1007:
                status = showToast(context, tag, "账号密码错误");
                break;
            case ERR_HTTP_RECEIVE_1008:
                status = showToast(context, tag, "计费账号为空");
                break;
            case ERR_HTTP_RECEIVE_1009:
                status = showToast(context, tag, "次数不足");
                break;
            case ERR_HTTP_RECEIVE_1010:
                status = showToast(context, tag, "pid null");
                break;
            case ERR_HTTP_RECEIVE_1011:
                status = showToast(context, tag, "pid error");
                break;
            case ERR_HTTP_RECEIVE_1100:
                status = showToast(context, tag, "身份证号码为空");
                break;
            case ERR_HTTP_RECEIVE_1101:
                status = showToast(context, tag, "服务器异常");
                break;

            // Any status not listed above, including success, shows no toast and leaves status as
            // an empty string.
            default:
                break;
        }
        return status;
    }

    /**
     * The message is returned whether or not a toast is shown, so callers without a Context can
     * still get the text.
     */
    public String showToast(Context context, String tag,String errorMessage) {
        if (context != null) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
        return errorMessage;
    }

    /**
     * 设置参数
     *
     * @param iParam EngineOption
     * @param iVal   int
     * @return EngineStatus
     */
    @Override
    public EngineStatus setParam(EngineOption iParam, int iVal) {
        return EngineStatus.of(Demo.SetParam(iParam.code, iVal));
    }

    /**
     * 结束、终止OCR识别进程
     *
     * @return 状态码
     */
    @Override
    public EngineStatus terminateOcrHandle() {
        return EngineStatus.of(Demo.TerminateOCRHandle());
    }

    /**
     * 获取时间密钥(SDK有效时间)
     *
     * @return String
     */
    @Override
    public String getEngineTimeKey() {
        byte[] result = Demo.GetEngineTimeKey();
        return decodeBytes(result);
    }

    /**
     * 设置发送消息回调
     *
     * @param cbi CBInterface
     * @return int, 见返回码
     */
    @Override
    public int setSendMsgCallback(CBInterface cbi) {
        // The callback object is registered with the native layer, and its raw return code is
        // passed back unchanged.
        return Demo.SetSendMsgCB(cbi);
    }

    /**
     * 获取字段照片尺寸
     *
     * @return 图像大小
     */
    @Override
    public int getFieldImageSize() {
        // This is a raw size in bytes. It is probably meant to pair with getFieldImage, which
        // returns the actual image stream.
        return Demo.GetFieldImageSize();
    }

    /**
     * 设置日志输出路径
     *
     * @param strPath String, 路径
     * @return EngineStatus
     */
    @Override
    public EngineStatus setLogPath(String strPath) {
        return EngineStatus.of(Demo.SetLOGPath(strPath));
    }

    /**
     * 获取引擎版本号
     *
     * @return String，引擎版本号
     */
    @Override
    public String getVersion() {
        return decodeBytes(Demo.GetVersion());
    }

    /**
     * 把SDK的GBK编码的byte[]转化为String
     *
     * @param bytes GBK编码的字节
     * @return 解码后的字符串，bytes为null或解码失败时返回null
     */
    @Override
    public String decodeBytes(byte[] bytes) {
        // A null input skips decoding and falls through to return null.
        if (bytes != null) {
            try {
                // The charset is looked up by name, which is why the checked
                // UnsupportedEncodingException has to be handled.
                return new String(bytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                // The exception is only printed, and execution then reaches the final return null,
                // so a decoding failure looks the same as null input.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取识别用时
     *
     * @return String，用时
     */
    @Override
    public String getUseTime() {
        return decodeBytes(Demo.GetUseTimeString());
    }

    /**
     * 保存图片
     *
     * @param iImageFormat String
     * @return EngineStatus
     */
    @Override
    public EngineStatus saveImage(String iImageFormat) {
        return EngineStatus.of(Demo.SaveImage(iImageFormat));
    }

    /**
     * 获取末次识别的结果信息
     *
     * @return String
     */
    @Override
    public String getOcrString() {
        // This returns the whole text of the last recognition, in contrast to getOcrFieldString,
        // which returns a single field.
        return decodeBytes(Demo.GetOCRStringBuf());
    }

    /**
     * OCR识别
     *
     * @return EngineStatus
     */
    @Override
    public EngineStatus runRecognition() {
        // The native recognition result is converted once and then reused both for the message
        // lookup and as the return value.
        EngineStatus st = EngineStatus.of(Demo.RECOCR());

        // Passing a null context makes getStatusMessage skip the toast. The caller receives the
        // status enum itself and can map it to text.
        getStatusMessage(null, "enginelog", st);
        return st;
    }

    /**
     * 获取选中行的矩形坐标范围
     *
     * @param i int, 选中行
     */
    @Override
    public int getLineRect(int i) {
        // The index selects a line, and the engine's int result is returned unwrapped.
        return Demo.GetLineRect(i);
    }

    /**
     * 读取字段照片，返回的字段照片为图像二进制流
     *
     * @param iFieldID FieldId, 字段名称
     * @return byte[], 字段图像
     */
    @Override
    public byte[] getFieldImage(FieldId iFieldID) {
        // The field's code selects which image to read, and the image stream is returned as raw
        // bytes.
        return Demo.GetFieldImage(iFieldID.code);
    }

    /**
     * 获取公共银行信息
     *
     * @param key   BankInfoKey
     * @param iFlag String
     * @return null or 银行信息
     */
    @Override
    public String getPublicBankInfo(BankInfoKey key, String iFlag) {
        // The key's code and the flag string are both passed to the engine, and the result is
        // decoded as GBK. It is null when the engine returns no bytes.
        return decodeBytes(Demo.GetPublicBankInfo(key.code, iFlag));
    }

    /**
     * 启动识别引擎
     *
     * @param context Context
     * @param iPath   String
     * @return EngineStatus
     */
    @Override
    public EngineStatus bootRecognizer(Context context, String iPath) {
        // The Android Context is passed through to the native boot call together with the path.
        return EngineStatus.of(Demo.RECOCRBoot(context, iPath));
    }

    /**
     * 连分次数管控查询
     *
     * @return EngineStatus
     */
    @Override
    public EngineStatus getCardNumState() {
        // The native counter state is read first and then converted, so the caller gets an
        // EngineStatus instead of a bare int.
        int state = Demo.GetCardNumState();
        return EngineStatus.of(state);
    }
}
