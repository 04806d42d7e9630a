package unnamed;

import cn.cloudwalk.jni.FaceInfo;

/** Faces the liveness engine found in a frame. */
public interface FrameListener {
    void onFacesDetected(FaceInfo[] faces, int camFrameCount);
}
