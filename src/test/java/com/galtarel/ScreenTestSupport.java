package com.galtarel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waiting for the main looper and finding views by id name, shared by the screen tests. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) { // up to 30 s: the first test of a cold run loads slowly
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Prepares OSS uploads as MainActivity does; waits for this run's store to hold the OSS host (the client
     *  itself may be left over from an earlier test in the same sandbox). */
    public static void prepareUpload() throws InterruptedException {
        ((com.galtarel.common.service.OssService) unnamed.xl2.i().c("/ossservice/Oss").n()).prepareUpload();
        await(() -> unnamed.OssManager.getInstance().getOss() != null
                && unnamed.CacheStore.getInstance().getStore().decodeString("OssHost") != null);
    }

    public static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
