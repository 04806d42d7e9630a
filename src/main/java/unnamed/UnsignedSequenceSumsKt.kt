package unnamed

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfUInt")
public fun Sequence<UInt>.sumOfUInt(): UInt {
    // An empty sequence gives 0u; overflow wraps modulo 2^32.
    var sum: UInt = 0u
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfULong")
public fun Sequence<ULong>.sumOfULong(): ULong {
    // Overflow wraps modulo 2^64.
    var sum: ULong = 0u
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfUByte")
public fun Sequence<UByte>.sumOfUByte(): UInt {
    // Each UByte widens to UInt, so 200u + 100u gives 300u, not a wrapped byte.
    var sum: UInt = 0u
    for (element in this) {
        sum += element.toUInt()
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfUShort")
public fun Sequence<UShort>.sumOfUShort(): UInt {
    // Widened like UByte; the UInt total still wraps past 4294967295.
    var sum: UInt = 0u
    for (element in this) {
        sum += element.toUInt()
    }
    return sum
}
