package com.galtarel.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Analytics of the logged-in user, at route /buriedservice/Buried. */
public interface BuriedService extends IProvider {
    void init();

    void login();

    void login(String phone);

    void trackAppInstall();
}
