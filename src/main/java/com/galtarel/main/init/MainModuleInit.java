/*
 * Sets up this module's shared services at fixed points of app start-up through the ModuleInit
 * hooks. Before authorization, and only in the main process, it initializes routing and configures
 * the global HttpManager with a base address, timeouts, common headers and parameters, a JSON
 * converter and a response callback. In the same step it registers an interceptor chain and
 * initializes the utility library. After authorization it starts crash reporting and the phone
 * authentication SDK. Each of the four hooks returns false.
 */
package com.galtarel.main.init;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.galtarel.base.base.BaseApplication;
import com.galtarel.network.cache.model.CacheMode;
import com.galtarel.network.model.HttpHeaders;
import com.galtarel.network.model.HttpParams;

import unnamed.HttpManager;
import unnamed.InitStatusCallback;
import unnamed.JsonConverter;
import unnamed.ModuleInit;
import unnamed.PhoneAuthSdk;
import unnamed.ProcessUtils;
import unnamed.RetryInterceptor;
import unnamed.ResultCallback;
import unnamed.HeaderInterceptor;
import unnamed.LogInterceptor;
import unnamed.CacheInterceptor;
import unnamed.InterceptorBuilder;
import unnamed.RouterInit;
import unnamed.AppInfoHolder;

public class MainModuleInit implements ModuleInit {

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAhead(BaseApplication application) {
        // Other processes of the app skip all of this set-up, so routing, network and utility
        // state are configured only in the main process.
        if (ProcessUtils.isMainProcess(application)) {
            RouterInit.init(application);
            //网络请求配置
            HttpManager.init(application);
            HttpManager.getInstance().debug("PRETTY_LOGGER", true);
            // Common parameters and headers are attached through the manager: clientType is sent
            // as the string "1", and app_version is the installed version name read from
            // AppInfoHolder.
            HttpParams params = new HttpParams();
            params.put("clientType", "1");
            HttpHeaders headers = new HttpHeaders();
            headers.put("app_version", AppInfoHolder.Companion.getInstance().getVersionName(BaseApplication.getInstance()));
            headers.put("platformType", "Android");
            // Each timeout is in milliseconds, so 15000L gives 15 seconds for reading, writing and
            // connecting; the retry count of 1 and NO_CACHE are set here as global defaults.
            HttpManager.getInstance().setBaseUrl("https://www.service.example/")
                    .setReadTimeout(15000L)//全局读取超时时间
                    .setWriteTimeout(15000L)//全局写入超时时间
                    .setConnectTimeout(15000L)//全局连接超时时间
                    .setRetryCount(1)//全局超时重试次数
                    .addCommonHeaders(headers)//全局公共头
                    // 设置转换器
                    .setConverter(new JsonConverter())
                    //全局缓存模式
                    .setCacheMode(CacheMode.NO_CACHE)
                    .addCommonParams(params)//添加公共参数
                    .addResponseCallback(new ResultCallback())
                    ;
            // Interceptors are listed in the order header, log, retry, cache, with LogInterceptor
            // set as the default, all in one builder chain that ends with commit.
            InterceptorBuilder.beginBuilder()
                    .add(new HeaderInterceptor())
                    .add(new LogInterceptor())
                    .add(new RetryInterceptor())
                    .add(new CacheInterceptor())
                    .setDefault(LogInterceptor.class)
                    .commit();

            Utils.init(application);

            Logger.i("main组件初始化完成 -- onInitAhead");
        }
        return false;
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        // initBugly does its own main-process check, while the phone authentication SDK is enabled
        // and initialized here without one.
        initBugly(application);
        // The SDK instance is switched on before init is called on that same instance.
        PhoneAuthSdk.getInstance().setEnabled(true);
        initShanyanSDK(application);
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }

    private void initRefreshStyle(){
    }

    /**
     * bughly初始化
     */
    private void initBugly(BaseApplication application) {
        if (ProcessUtils.isMainProcess(application)) {
            // Passed as the debug flag to initCrashReport, so crash reporting starts with debug
            // turned off.
            boolean isDebug = false;
            String packageName = application.getPackageName();
            // A null process name is treated the same as a match with the package name, so upload
            // stays enabled when the name cannot be read.
            String processName = ProcessUtils.getProcessName(application);
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            // 只在主进程上报
            strategy.setUploadProcess(processName == null || processName.equals(packageName));

            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", isDebug, strategy);
            Logger.e("Bugly初始化完成");
        }
    }

    private void initShanyanSDK(Context context) {
        // The callback only logs the status code and result text it receives; no other state here
        // depends on it.
        PhoneAuthSdk.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitStatusCallback() {
            @Override
            public void getInitStatus(int code, String result) {
                Logger.i("闪验初始化完成： code==" + code + "   result==" + result);
            }
        });
    }
}
