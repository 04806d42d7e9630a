package unnamed

import kotlinx.parcelize.Parceler as ValueConverter

/**
 * 标记只保存在源码中，不会出现在二进制文件
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class SourceOnlyTypeAnnotation<T, P : ValueConverter<in T>>
