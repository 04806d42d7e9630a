/*
 * Application class that adds nothing to startup: onCreate only runs BaseApplication's version.
 */
package com.galtarel.common.application;

import com.galtarel.base.base.BaseApplication;

public class WrapperApplication extends BaseApplication {


    @Override
    public void onCreate() {
        super.onCreate();
    }
}
