package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Turui ID-card OCR engine's native entry points (native library and time-key
 * licence can't be had). Its licence check stays in force: RECOCRBoot answers 100 (the time key has
 * expired) for every key, and every engine call afterwards answers that same refusal or nothing.
 */
public class Demo {
    /** TR_TIME_OUT, the engine's answer for an expired time key. */
    private static final int TIME_OUT = 100;

    public static int RECOCRBoot(Context context, String timeKey) { return TIME_OUT; }
    public static int RECOCR() { return TIME_OUT; }
    public static int LoadMemBitMap(Bitmap bitmap) { return TIME_OUT; }
    public static int LoadImage(String path) { return TIME_OUT; }
    public static int FreeImage() { return TIME_OUT; }
    public static int SaveImage(String format) { return TIME_OUT; }
    public static int SetSupportEngine(int engine) { return TIME_OUT; }
    public static int SetParam(int param, int value) { return TIME_OUT; }
    public static int SetParamString(int param, String value) { return TIME_OUT; }
    public static int SetLOGPath(String path) { return TIME_OUT; }
    public static int TerminateOCRHandle() { return TIME_OUT; }
    public static int GetCardNumState() { return TIME_OUT; }
    public static int GetParam(int param) { return 0; }
    public static int GetCardType() { return 0; }
    public static int GetHeadImgBufSize() { return 0; }
    public static int GetFieldImageSize() { return 0; }
    public static int GetLineRect(int line) { return 0; }
    public static int BankJudgeExist4Margin(int code, int left, int top, int right) { return 0; }
    public static int SetSendMsgCB(CBInterface callback) { return 0; }
    public static byte[] GetHeadImgBuf() { return null; }
    public static byte[] GetFieldImage(int field) { return null; }
    public static byte[] GetOCRFieldStringBuf(int field) { return null; }
    public static byte[] GetOCRStringBuf() { return null; }
    public static byte[] GetPublicBankInfo(int key, String flag) { return null; }
    public static byte[] GetEngineTimeKey() { return null; }
    public static byte[] GetCopyrightInfo() { return null; }
    public static byte[] GetVersion() { return null; }
    public static byte[] GetUseTimeString() { return null; }
}
