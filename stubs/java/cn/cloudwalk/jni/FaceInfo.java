package cn.cloudwalk.jni;

/** Stand-in for the CloudWalk liveness SDK's detected-face record (the native SDK can't be had). */
public class FaceInfo {
}
