package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;

import unnamed.SignetResultCallback;

/**
 * Host of the signature SDK's flows. Only its shared state is built: the worker thread of the
 * running task (b) and the caller's result hook (a_4); its page-driven UI is not part of the tree.
 */
public class SignetCoreApiActivity extends Activity {
    public static Thread b;
    public static SignetResultCallback a_4;
}
