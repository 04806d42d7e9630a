// Stand-in for ARouter's @Route (com.alibaba:arouter-api): the served library reads its route
// tables from generated classes found by scanning dex files, which a JVM host does not have. This
// one is kept at run time, so the stand-in router finds each route on its class.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();

    String group() default "";
}
