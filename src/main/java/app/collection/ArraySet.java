/*
 * Keeps a set of objects in two parallel arrays: one holds each element's hash code in ascending
 * order, and the other holds the element at the same index. Lookups binary-search the hashes, then
 * scan the run of equal hashes with equals. Adds and removes shift both arrays to keep that order,
 * and capacity grows or shrinks as needed. Arrays of length 4 and 8 are reused through two static
 * pools guarded by the class lock: allocate takes from them and recycle returns to them, so old
 * arrays go to recycle only after their contents are copied out. Null is stored with hash 0.
 */
package app.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {

    /**
     * Shared zero-length hash array used while the set has no capacity; recycle never pools it,
     * since it only takes lengths 4 and 8.
     */
    public static final int[] emptyInts;

    /**
     * Shared zero-length element array paired with emptyInts for a set with no capacity.
     */
    public static final Object[] emptyObjects;

    /**
     * Head of a singly linked pool of spare length-8 element arrays: slot 0 of each points to the
     * next pooled array and slot 1 holds its paired hashes array.
     */
    public static Object[] cacheLarge;

    /**
     * Number of arrays in the length-8 pool; recycle stops adding at 10.
     */
    public static int cacheLargeSize;

    /**
     * Head of the pool of spare length-4 element arrays, linked the same way as cacheLarge.
     */
    public static Object[] cacheSmall;

    /**
     * Number of arrays in the length-4 pool, also capped at 10.
     */
    public static int cacheSmallSize;

    static  {
        emptyInts = new int[0];
        emptyObjects = new Object[0];
    }

    /**
     * Element hash codes in ascending order; only the first size entries are meaningful, and equal
     * hashes sit next to each other.
     */
    public int[] hashes;

    /**
     * Elements aligned index for index with hashes.
     */
    public Object[] elements;

    public int size;

    /**
     * Capacity 0 shares the empty arrays; any other capacity goes through allocate, which may
     * reuse a pooled pair for 4 or 8.
     */
    public ArraySet(int i) {
        if (i == 0) {
            this.hashes = emptyInts;
            this.elements = emptyObjects;
        } else {
            this.allocate(i);
        }
        this.size = 0;
    }

    /**
     * Replaces both arrays with new ones of length i, taking the head of a pool when i is 4 or 8
     * and that pool is non-empty. The previous arrays are not touched, so callers keep their own
     * references to copy from and then recycle.
     */
    public final void allocate(int i) {
        if (i == 8) {
            synchronized (ArraySet.class) {
                Object[] cached = cacheLarge;
                if (cached != null) {
                    this.elements = cached;
                    cacheLarge = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    // Clear the link and hashes slots so the reused element array carries no pool
                    // bookkeeping; recycle already nulled slots 2 and up.
                    cached[1] = null;
                    cached[0] = null;
                    cacheLargeSize--;

                } else {
                    hashes = new int[i];
                    this.elements = new Object[i];
                }

            }
        } else if (i == 4) {
            synchronized (ArraySet.class) {
                Object[] cached = cacheSmall;
                if (cached != null) {
                    this.elements = cached;
                    cacheSmall = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    cacheSmallSize--;
                } else {
                    hashes = new int[i];
                    this.elements = new Object[i];
                }
            }
        } else {
            hashes = new int[i];
            this.elements = new Object[i];
        }
    }

    /**
     * Pushes an array pair onto the pool matching its length if that pool holds fewer than 10;
     * other lengths and full pools are simply dropped. Slot 0 stores the previous head, slot 1 the
     * hashes, and slots 2 through count-1 are nulled so no element references stay pooled. Count
     * must be the number of used slots.
     */
    public static void recycle(int[] oldHashes, Object[] oldElements, int count) {

        if (oldHashes.length == 8) {
            synchronized (ArraySet.class) {


                if (cacheLargeSize < 10) {
                    oldElements[0] = cacheLarge;
                    oldElements[1] = oldHashes;
                    for (int i2 = count - 1; i2 >= 2; i2--) {
                        oldElements[i2] = null;
                    }
                    cacheLarge = oldElements;
                    cacheLargeSize++;
                }
            }
        } else if (oldHashes.length == 4 ) {
            synchronized (ArraySet.class) {

                if (cacheSmallSize < 10) {
                    oldElements[0] = cacheSmall;
                    oldElements[1] = oldHashes;
                    for (int i2 = count - 1; i2 >= 2; i2--) {
                        oldElements[i2] = null;
                    }
                    cacheSmall = oldElements;
                    cacheSmallSize++;
                }
            }
        }
    }

    @Override
    public final boolean add(Object obj) {
        int index;
        int i;
        int i2;
        if (obj == null) {
            index = indexOfNull();
            i2 = 0;
        } else {
            int hashCode = obj.hashCode();
            index = indexOfElement(hashCode, obj);
            i2 = hashCode;
        }
        if (index >= 0) {
            return false;
        }
        // The search returns the complement of the sorted insertion slot, so ~ recovers it, e.g.
        // -3 becomes 2.
        int i3 = ~index;
        int i4 = this.size;
        // When full, capacity grows to 4, then 8, then by half again: a full set of 8 grows to 12,
        // and one of 12 grows to 18.
        if (i4 >= this.hashes.length) {
            if (i4 >= 8) {
                i = i4 + (i4 >> 1);
            } else if (i4 >= 4) {
                i = 8;
            } else {
                i = 4;
            }
            int[] oldHashes = this.hashes;
            Object[] oldElements = this.elements;

            allocate(i);
            int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                System.arraycopy(oldElements, 0, this.elements, 0, oldElements.length);
            }

            // The old pair is recycled only after copying, because recycle overwrites slots 0 and
            // 1 of the old element array.
            recycle(oldHashes, oldElements, this.size);
        }
        // Open a gap at the insertion slot by shifting the tail right by one in both arrays,
        // keeping hashes sorted.
        if (i3 < this.size) {
            int[] shiftHashes = this.hashes;
            int i5 = i3 + 1;
            System.arraycopy(shiftHashes, i3, shiftHashes, i5, this.size - i3);
            Object[] shiftElements = this.elements;
            System.arraycopy(shiftElements, i3, shiftElements, i5, this.size - i3);
        }
        this.hashes[i3] = i2;
        this.elements[i3] = obj;
        this.size++;
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        int size = this.size;
        int size2 = collection.size() + size;
        int[] oldHashes = this.hashes;

        boolean z = false;
        if (oldHashes.length < size2) {
            Object[] oldElements = this.elements;
            
            allocate(size2);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, size);
                System.arraycopy(oldElements, 0, this.elements, 0, this.size);
            }
            recycle(oldHashes, oldElements, this.size);
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            z |= add(it.next());
        }
        return z;
    }

    @Override
    public final void clear() {
        int i = this.size;
        if (i != 0) {

            recycle(this.hashes, this.elements, i);
            this.hashes = emptyInts;
            this.elements = emptyObjects;
            this.size = 0;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binary-searches the hash, checks the hit, then walks the run of equal hashes forward and
     * backward, since Arrays.binarySearch may land anywhere in that run. On a miss it returns the
     * complement of the slot just past the forward run, so new elements go after their equal-hash
     * neighbours. With hashes 3,5,5,9 and a new hash-5 element, the forward walk stops at index 3
     * and the result is ~3.
     */
    public final int indexOfElement(int i, Object obj) {
        int i2 = this.size;
        if (i2 == 0) {
            return -1;
        }
        int binarySearch = java.util.Arrays.binarySearch(this.hashes, 0, i2, i);
        // Arrays.binarySearch encodes a miss as -(slot) - 1, which equals ~slot, so it can be
        // returned unchanged.
        if (binarySearch < 0) {
            return binarySearch;
        }
        if (obj.equals(this.elements[binarySearch])) {
            return binarySearch;
        }
        int i3 = binarySearch + 1;
        while (i3 < i2 && this.hashes[i3] == i) {
            if (obj.equals(this.elements[i3])) {
                return i3;
            }
            i3++;
        }
        for (int i4 = binarySearch - 1; i4 >= 0 && this.hashes[i4] == i; i4--) {
            if (obj.equals(this.elements[i4])) {
                return i4;
            }
        }
        return ~i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            if (this.size != set.size()) {
                return false;
            }
            int i = 0;
            while (i < this.size) {
                try {
                    if (!set.contains(this.elements[i])) {
                        return false;
                    }
                    i++;
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same search as indexOfElement with hash 0, comparing by identity with null. Null shares the
     * hash-0 run with any non-null elements whose hash code is 0.
     */
    public final int indexOfNull() {
        int i = this.size;
        if (i == 0) {
            return -1;
        }
        int binarySearch = java.util.Arrays.binarySearch(this.hashes, 0, i, 0);
        if (binarySearch < 0) {
            return binarySearch;
        }
        if (this.elements[binarySearch] == null) {
            return binarySearch;
        }
        int i2 = binarySearch + 1;
        while (i2 < i && this.hashes[i2] == 0) {
            if (this.elements[i2] == null) {
                return i2;
            }
            i2++;
        }
        for (int i3 = binarySearch - 1; i3 >= 0 && this.hashes[i3] == 0; i3--) {
            if (this.elements[i3] == null) {
                return i3;
            }
        }
        return ~i2;
    }

    /**
     * Removes the entry at index i and shifts later entries left. Removing the only element
     * recycles both arrays and switches to the shared empty ones.
     */
    public final void removeAt(int i) {
        Object[] oldElements = this.elements;
        Object removed = oldElements[i];
        int i2 = this.size;
        if (i2 <= 1) {

            recycle(this.hashes, oldElements, i2);
            this.hashes = emptyInts;
            this.elements = emptyObjects;
            this.size = 0;
        } else {
            int[] oldHashes = this.hashes;
            // Shrink when capacity exceeds 8 and the size before removal is under a third of it:
            // to 8 if that size is at most 8, otherwise to 1.5 times it. For example, capacity 30
            // holding 9 elements becomes 13.
            if (oldHashes.length > 8 && i2 < oldHashes.length / 3) {
                int i3 = 8;
                if (i2 > 8) {
                    i3 = i2 + (i2 >> 1);
                }

                allocate(i3);
                // Size is decremented before copying, so the tail copy below moves exactly the
                // size - i entries that follow index i.
                this.size--;
                if (i > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, i);
                    System.arraycopy(oldElements, 0, this.elements, 0, i);
                }
                int i4 = this.size;
                if (i < i4) {
                    System.arraycopy(oldHashes, i + 1, this.hashes, i, i4 - i);
                    System.arraycopy(oldElements, i + 1, this.elements, i, this.size - i);
                }
            } else {
                int i5 = i2 - 1;
                this.size = i5;
                if (i < i5) {
                    System.arraycopy(oldHashes, i + 1, oldHashes, i, i5 - i);
                    Object[] currentElements = this.elements;
                    System.arraycopy(currentElements, i + 1, currentElements, i, this.size - i);
                }
                // Null the vacated last slot so the array keeps no reference to the moved element.
                this.elements[this.size] = null;
            }
        }
    }

    @Override
    public final int hashCode() {
        int[] hashArray = this.hashes;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            i2 += hashArray[i3];
        }
        return i2;
    }

    /**
     * Null goes to indexOfNull because it has no hashCode to call.
     */
    public final int indexOf(Object obj) {
        return obj == null ? indexOfNull() : indexOfElement(obj.hashCode(), obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        // The iterator walks the elements by index; its remove() goes through removeAt.
        return new androidx.collection.IndexBasedArrayIterator(this.size) {
            @Override
            protected Object elementAt(int index) {
                return elements[index];
            }

            @Override
            protected void removeAt(int index) {
                ArraySet.this.removeAt(index);
            }
        };
    }

    @Override
    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            removeAt(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean z = false;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            z |= remove(it.next());
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean z = false;
        for (int i = this.size - 1; i >= 0; i--) {
            if (!collection.contains(this.elements[i])) {

                removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = this.elements[i];
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Object[] toArray() {
        int i = this.size;
        Object[] result = new Object[i];
        System.arraycopy(this.elements, 0, result, 0, i);
        return result;
    }

    @Override
    public final Object[] toArray(Object[] target) {
        if (target.length < this.size) {
            target = (Object[]) Array.newInstance(target.getClass().getComponentType(), this.size);
        }
        System.arraycopy(this.elements, 0, target, 0, this.size);
        if (target.length > this.size) {
            target[this.size] = null;
        }
        return target;
    }

}
