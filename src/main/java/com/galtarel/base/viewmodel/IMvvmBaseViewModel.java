package com.galtarel.base.viewmodel;

/***
 * 所有ViewModel接口
 */

public interface IMvvmBaseViewModel<T> {

    /**
     * 模型层绑定View，UI层初始化后回调，让ViewModel可以安全地调用View层的方法
     *
     * @param v View
     */
    void attachUi(T v);

    /**
     * UI层在结束后也要调用，避免ViewModel持有View的引用导致内存泄露
     */
    void detachUi();

    /**
     * 是否建立绑定
     *
     * @return boolean
     */
    boolean isUiAttach();

    /**
     * 获取绑定的View
     *
     * @return View
     */
    T getPageView();
}
