package unnamed

/**
 * Each alias names the JVM class itself, so catching either name catches the same type. The
 * annotation marks the version from which the alias exists.
 */
@SinceVersion(version = "1.3")
public typealias ArithmeticException = java.lang.ArithmeticException
@SinceVersion(version = "1.1")
public typealias AssertionError = java.lang.AssertionError
@SinceVersion(version = "1.1")
public typealias ClassCastException = java.lang.ClassCastException
/**
 * This alias is the comparison interface, not an exception.
 */
@SinceVersion(version = "1.1")
public typealias Comparator<T> = java.util.Comparator<T>
/**
 * Unlike most here, this one comes from java.util.
 */
@SinceVersion(version = "1.3")
public typealias ConcurrentModificationException = java.util.ConcurrentModificationException
@SinceVersion(version = "1.1")
public typealias Error = java.lang.Error
@SinceVersion(version = "1.1")
public typealias Exception = java.lang.Exception
@SinceVersion(version = "1.1")
public typealias IllegalArgumentException = java.lang.IllegalArgumentException
@SinceVersion(version = "1.1")
public typealias IllegalStateException = java.lang.IllegalStateException
@SinceVersion(version = "1.1")
public typealias IndexOutOfBoundsException = java.lang.IndexOutOfBoundsException
@SinceVersion(version = "1.1")
public typealias NoSuchElementException = java.util.NoSuchElementException
@SinceVersion(version = "1.1")
public typealias NullPointerException = java.lang.NullPointerException
@SinceVersion(version = "1.1")
public typealias NumberFormatException = java.lang.NumberFormatException
@SinceVersion(version = "1.1")
public typealias RuntimeException = java.lang.RuntimeException
@SinceVersion(version = "1.1")
public typealias UnsupportedOperationException = java.lang.UnsupportedOperationException
