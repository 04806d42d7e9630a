package unnamed

import kotlin.reflect.KCallable

/**
 * 函数对于修饰符的约束
 * [inline] 内联函数
 * [operator] 运算符函数
 * [infix] 中缀函数
 * [suspend] 挂起函数
 * [external] 外部函数
 */
interface FunctionModifiers<R> : KCallable<R>, Function<R> {
    /**
     * 判断是否为内联函数
     */
    @SinceKotlin("1.1")
    val isInline: Boolean

    /**
     * 判断是否为运算符函数
     * 即被 operator 关键字所修饰的函数
     */
    @SinceKotlin("1.1")
    val isOperator: Boolean

    /**
     * 判断是否为中缀函数
     * 即被 infix 关键字所修饰的函数
     */
    @SinceKotlin("1.1")
    val isInfix: Boolean

    /**
     * 判断是否为挂起函数
     * 即被 suspend 关键字所修饰的函数
     */
    @SinceKotlin("1.1")
    override val isSuspend: Boolean

    /**
     * 判断是否为外部函数
     * 即被 external 关键字所修饰的函数
     */
    @SinceKotlin("1.1")
    val isExternal: Boolean
}
