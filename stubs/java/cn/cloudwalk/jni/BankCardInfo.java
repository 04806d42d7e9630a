package cn.cloudwalk.jni;

/** Stand-in for the CloudWalk bank-card engine's edge flags: 1 where the left/top/right/bottom edge was found. */
public class BankCardInfo {
    public int a;
    public int b;
    public int c;
    public int d;
}
