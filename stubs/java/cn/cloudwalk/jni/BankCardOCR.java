package cn.cloudwalk.jni;

/**
 * Stand-in for the CloudWalk native bank-card engine (native library, models and licence can't be
 * had). Its licence check stays in force: createCardHandle answers 20007 (licence invalid), so no
 * card handle ever opens and nothing is detected.
 */
public class BankCardOCR {
    public static final int LICENSE_INVALID = 20007;
    private static final BankCardOCR INSTANCE = new BankCardOCR();

    public static BankCardOCR a() {
        return INSTANCE;
    }

    public int createCardHandle(String modelPath) {
        return LICENSE_INVALID;
    }

    public int destroyCardHandle(int handle) {
        return 0;
    }

    public int detectCardEdges(int handle, byte[] yuv, int width, int height, int roiX, int roiY, int roiWidth,
                               int roiHeight, int angle, BankCardInfo info, int mode) {
        return LICENSE_INVALID;
    }

    public float getAlignCardImage(int handle, byte[] image, int width, int height) {
        return 0f;
    }

    public int getAlignImageWidth(int handle) {
        return 0;
    }

    public int getAlignImageHeight(int handle) {
        return 0;
    }

    public String getCardFrontVersion() {
        return "stand-in";
    }
}
