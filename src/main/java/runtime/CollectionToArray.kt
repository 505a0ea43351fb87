/*
 * Copies a collection into an array, trusting its iterator over its reported size: the result
 * grows when more elements arrive and is trimmed when fewer do. Empty input yields the shared
 * EMPTY_ARRAY, or the caller's array with a null in slot 0.
 */
package runtime

/**
 * Helpers that copy the elements of a [Collection] into an array.
 */
public abstract class CollectionToArray {
    public companion object {
        @JvmField
        public val EMPTY_ARRAY: Array<Any?> = emptyArray<Any?>() as Array<Any?>

        // Largest size the result array is grown to
        private const val MAX_SIZE = 2147483645

        @JvmStatic
        public fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                return EMPTY_ARRAY
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grows by about half as (i*3+1) ushr 1, e.g. 10 filled slots give 15. When
                    // that wraps to i or below, the size is capped at MAX_SIZE, and
                    // OutOfMemoryError is thrown once i is already there.
                    var newSize = i * 3 + 1 ushr 1
                    if (newSize <= i) {
                        // overflow
                        if (i >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ran short of size, so the array is trimmed, e.g. size 5 with 3
                    // elements gives a length-3 copy.
                    return result.copyOf(i)
                }
            }
        }

        @JvmStatic
        public fun toArray(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (os.isNotEmpty()) os[0] = null
                return os
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (os.isNotEmpty()) os[0] = null
                return os
            }
            var result: Array<Any?>
            var i = 0
            if (size <= os.size) {
                result = os
            } else {
                // Allocated with os's runtime component type, so the result can be cast to the
                // caller's array type.
                result = java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newSize = i * 3 + 1 ushr 1
                    if (newSize <= i) {
                        // overflow
                        if (i >= MAX_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // When the caller's array is filled in place, a null after the last element
                    // marks the end; an allocated array is trimmed instead.
                    if (result === os) {
                        os[i] = null
                    } else {
                        result = result.copyOf(i)
                    }
                    return result
                }
            }
        }

    }
}
