// Stand-in for ARouter's ISyringe: the `X$$ARouter$$Autowired` injector classes implement it.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
