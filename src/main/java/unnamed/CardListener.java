package unnamed;

import cn.cloudwalk.jni.BankCardInfo;

/** Results of BankCardScanner: the card's edges in a frame, then the aligned card image. */
public interface CardListener {
    void onCardDetected(BankCardInfo info);

    void onCardAligned(byte[] rgb, int width, int height);
}
