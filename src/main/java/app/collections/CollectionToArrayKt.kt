/*
 * Copies a collection into an array by walking its iterator instead of trusting size alone. If the
 * iterator yields fewer elements, the array is trimmed; if it yields more, the array grows by
 * about half and keeps filling. toArray always returns an array it allocated, while
 * toTypedArrayInto reuses the caller's array when it is big enough.
 */
package app.collections

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    val it = iterator()
    // size can be non-zero while the iterator is already exhausted, so that case also returns the
    // shared empty array.
    if (!it.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // grow by half; on overflow cap just below Int.MAX_VALUE
            val newLength = (i * 3 + 1) ushr 1
            if (newLength <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                result = result.copyOf(newLength)
            }
        } else {
            if (!it.hasNext()) return result.copyOf(i)
        }
    }
}

fun Collection<*>.toTypedArrayInto(array: Array<Any?>): Array<Any?> {
    val size = size
    var result: Array<Any?>
    var index = 0
    if (size == 0) {
        // A null in slot 0 tells the caller that no elements were written.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // a new array keeps the component type of the given one
    @Suppress("UNCHECKED_CAST")
    result = if (size <= array.size) array else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            var newLength = (index * 3 + 1) ushr 1
            if (newLength <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newLength = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newLength)
        } else {
            if (!it.hasNext()) {
                // When writing into the caller's array, a null after the last element marks where
                // the data ends, so no copy is needed.
                if (result === array) {
                    array[index] = null
                    return array
                }
                return result.copyOf(index)
            }
        }
    }
}

private val EMPTY = arrayOfNulls<Any>(0)
