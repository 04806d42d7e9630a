/*
 * Hosts a seal web page and a handwritten-sign capture flow, picks a mode from the BUNDLE_REQ_CODE
 * extra, and reports outcomes to the caller through the static callback before finishing. Mode 1
 * checks camera permission and then launches CaptureSignActivity with request code 17, whose
 * result code is mapped to success, cancel or error. Mode 2 loads the seal page through a task
 * posted to the web view. The page calls back through the JavaScript bridge into transmit. Every
 * finish helper builds a SealResult, passes it to callback and calls finish, so callback must be
 * set before this activity starts.
 */
package cn.org.bjca.signet.component.seal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.org.bjca.signet.component.seal.view.WebContainer;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.LoadSealPageTask;
import unnamed.SealResult;
import unnamed.CaptureFrameListener;
import unnamed.SealJsBridge;
import unnamed.WebViewInitializer;
import unnamed.SealResultCallback;
import unnamed.StringUtil;
import unnamed.SealWebViewClient;

public class SignetSealApiActivity
        extends Activity implements CaptureFrameListener, SealJsBridge
{

    /**
     * Static, so it is shared by every instance and survives this activity; each result path calls
     * onResult on it with no null check.
     */
    public static SealResultCallback callback = null;
    private String imgSrc;
    private String distinguishText;
    /**
     * Name under which addJavascriptInterface exposes this object to the page's scripts.
     */
    private final String bridgeName = "signet";
    private WebView webView;
    private ViewGroup container;
    private int reqCode;
    private int status;
    private Bundle extras;

    /**
     * msg can be null when the capture screen returns no data; string concatenation then appends
     * the text null to the message.
     */
    private void finishWithError(String msg)
    {
        SealResult response = new SealResult();
        response.setResultData("");
        response.setStatusCode("0x12200000");
        response.setStatusMessage("异常 : " + msg);
        callback.onResult(response);
        finish();
    }

    /**
     * Uses the same status code as finishWithError but a fixed permission message, and leaves the
     * result data unset.
     */
    private void finishWithCameraDenied(String msg)
    {
        SealResult response = new SealResult();
        response.setStatusCode("0x12200000");
        response.setStatusMessage("为正确使用功能,请开启相机权限");
        callback.onResult(response);
        finish();
    }

    private void finishWithSuccess(String msg)
    {
        SealResult response = new SealResult();
        response.setResultData(msg);
        response.setStatusCode("0x00000000");
        response.setStatusMessage("成功");
        callback.onResult(response);
        finish();
    }

    private void finishWithUserCancel()
    {
        SealResult response = new SealResult();
        response.setResultData("");
        response.setStatusCode("0x11000001");
        response.setStatusMessage("用户取消操作");
        callback.onResult(response);
        finish();
    }

    /**
     * Request code 17 is the one onActivityResult matches for the capture outcome.
     */
    private void startCaptureActivity()
    {
        Intent intent = new Intent();
        intent.setClass(SignetSealApiActivity.this, CaptureSignActivity.class);
        startActivityForResult(intent, 17);
    }

    /**
     * Below Android 6.0 (M), permissions are granted at install, so capture starts at once.
     * Otherwise a missing grant is requested under code 256 and handled in
     * onRequestPermissionsResult.
     */
    private void requestCameraPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(SignetSealApiActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(SignetSealApiActivity.this,
                        new String[] { Manifest.permission.CAMERA }, 256);
            }
            else
            {
                startCaptureActivity();
            }

        }
        else
        {
            startCaptureActivity();

        }
    }

    /**
     * Checks only direct children. If several are WebViews, the last one found wins, and if none
     * is found the field keeps its old value.
     */
    private void findWebView(final ViewGroup folder)
    {
        if (folder != null)
        {
            for (int i = 0; i < folder.getChildCount(); i++)
            {
                if (folder.getChildAt(i) instanceof WebView)
                {
                    webView = (WebView) folder.getChildAt(i);
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        container = new WebContainer(this);
        this.setContentView(container);

        // Must run before init and addJavascriptInterface, because both use the webView field it
        // sets.
        findWebView(container);

        WebViewInitializer.init(webView);

        webView.addJavascriptInterface(this, bridgeName);

        extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, which matches no case below, so the activity
        // then stays open with nothing started.
        reqCode = extras.getInt("BUNDLE_REQ_CODE");

        // 1: capture a handwritten sign, 2: show the seal page, 4: keep image and text for later use
        switch (reqCode)
        {
            case 1:
                requestCameraPermission();
                break;
            case 2:
                imgSrc = extras.getString("BUNDLE_IMG_SRC");
                // The custom client is installed only when an image source was passed. The page is
                // loaded either way.
                if (!StringUtil.isEmpty(imgSrc))
                {
                    webView.setWebViewClient(new SealWebViewClient(this));
                }
                loadSealPage();
                break;
            case 4:
                // Mode 4 only stores these values. Nothing else happens, and no result is reported
                // from here.
                imgSrc = extras.getString("BUNDLE_IMG_SRC");
                distinguishText = extras.getString("BUNDLE_DISTINGUISH_CONTENET");
                break;
        }
    }

    /**
     * Method names are matched case-insensitively, type is not read, and any other method name is
     * ignored.
     */
    @Override
    @JavascriptInterface
    public void transmit(String type, String method, String params)
    {
        if (method.equalsIgnoreCase("updatepersonalseal"))
        {
            SealResult response = new SealResult();
            // Strips the data-URL prefix, so "data:image/png;base64,AAAA" becomes "AAAA" before it
            // is returned as the result data.
            response.setResultData(params.replaceAll("data:image/png;base64,", ""));
            response.setStatusCode("0x00000000");
            response.setStatusMessage("成功");
            callback.onResult(response);
            finish();
        }
        else if (method.equalsIgnoreCase("showToast"))
        {
            Toast.makeText(SignetSealApiActivity.this, params, Toast.LENGTH_LONG).show();
        }
        else if(method.equalsIgnoreCase("userCancel"))
        {
            finishWithUserCancel();
        }
    }

    private void loadSealPage()
    {
        // Posting runs the load on the UI thread after the current work, once the container and
        // client set up in onCreate are in place.
        webView.post(new LoadSealPageTask(this));

    }

    /**
     * The static accessors take the activity as a parameter and hand out its private image source
     * and web view.
     */
    public static String getImgSrc(SignetSealApiActivity activity)
    {
        return activity.imgSrc;
    }

    public static WebView getWebView(SignetSealApiActivity activity)
    {
        return activity.webView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A back press reports a cancel and finishes, and the key is still passed on to super
        // afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            finishWithUserCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // Matches the code used in requestCameraPermission. A grant starts capture, and
            // anything else ends with the camera message.
            case 256:
                // an interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startCaptureActivity();
                }
                else
                {
                    finishWithCameraDenied("no camera permission");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result under code 256 ignores resultCode and data and re-reads the current camera
        // permission instead.
        if (requestCode == 256)
        {
            if (ContextCompat.checkSelfPermission(SignetSealApiActivity.this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            {
                startCaptureActivity();
            }
            else
            {
                finishWithCameraDenied("no camera permission");
            }
        }

        // Code 17 is the capture request. Result 18 carries the sign image, and 19 means cancel.
        // Any other result, including a plain back press, is treated as an error and reads the
        // message extra from data, which such a result may not carry.
        if (requestCode == 17)
        {
            if (resultCode == 18)
            {
                // The sign image string from the capture screen becomes the success result data.
                finishWithSuccess(data.getStringExtra("BUNDLE_KEY_SIGN_IMAGE"));
            }
            else if (resultCode == 19)
            {
                finishWithUserCancel();
            }
            else
            {
                finishWithError(data == null ? null : data.getStringExtra("BUNDLE_KEY_EXCEPTION_MSG"));
            }
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards each new intent to the Sensors Data push tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
