package app.collection;

/**
 * Adapts one container to the e_2 operations: kind 0 means an ArrayMap, and any other kind means
 * an ArraySet.
 */
public final class CollectionAccessor extends androidx.appcompat.view.menu.e_2 {

    public final int kind;

    public final Object container;

    public CollectionAccessor(Object container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void c() {
        int i = this.kind;
        Object container = this.container;
        switch (i) {
            case 0: {
                ArrayMap map = (ArrayMap) container;
                map.clear();
                break;
            }
            default:
                ((ArraySet) container).clear();
                break;
        }
    }

    @Override
    public final Object d(int i, int i2) {
        int i3 = this.kind;
        Object container = this.container;
        switch (i3) {
            case 0: {
                ArrayMap arrayMap = (ArrayMap) container;
                // The map array holds two slots per entry, reached at index 2i + i2. For example,
                // entry 3 with i2 = 1 reads slot 7.
                return arrayMap.array[(i << 1) + i2];
            }
            default:
                // A set has one slot per element, so i2 is ignored.
                return ((ArraySet) container).elements[i];
        }
    }

    @Override
    public final ArrayMap e() {
        switch (kind) {
            case 0:
                return (ArrayMap) this.container;
            default:
                // Only a map-backed accessor can expose a map.
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int f() {
        int i = kind;
        Object container = this.container;
        switch (i) {
            case 0: {
                return ((ArrayMap) container).size;
            }
            default: {
                return ((ArraySet) container).size;
            }
        }
    }

    @Override
    public final int g(Object obj) {
        int i = this.kind;
        Object container = this.container;
        switch (i) {
            case 0: {
                ArrayMap map = (ArrayMap) container;
                return map.indexOfKey(obj);
            }
            default:
                return ((ArraySet) container).indexOf(obj);
        }
    }

    @Override
    public final int h(Object obj) {
        int i = this.kind;
        Object container = this.container;
        switch (i) {
            case 0:
                // In a set, an element is both key and value, so value lookup is the same as key
                // lookup.
                return ((ArrayMap) container).indexOfValue(obj);
            default:
                return ((ArraySet) container).indexOf(obj);
        }
    }

    @Override
    public final void i(Object obj, Object obj2) {
        int i = kind;
        Object container = this.container;
        switch (i) {
            case 0: {
                ArrayMap arrayMap = (ArrayMap) container;
                arrayMap.put(obj, obj2);
                break;
            }
            default:
                ((ArraySet) container).add(obj);
                break;
        }
    }

    @Override
    public final void j(int index) {
        int i = this.kind;
        Object container = this.container;
        switch (i) {
            case 0: {
                ArrayMap map = (ArrayMap) container;
                map.removeAt(index);
                break;
            }
            default:
                ((ArraySet) container).removeAt(index);
                break;
        }
    }

    @Override
    public final Object k(int i, Object obj) {
        ArrayMap map;
        switch(kind) {
            case 0:
                map = (ArrayMap) container;
                return map.setValueAt(i, obj);
            default: {
                // Values cannot be replaced in a set-backed accessor.
                throw new UnsupportedOperationException("not a map");
            }
        }
    }
}
