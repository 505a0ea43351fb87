package app.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends SimpleArrayMap implements Map {

    /**
     * Created on first use; the entry, key and value views all share this one kind-0 accessor.
     */
    public CollectionAccessor collectionView;

    /**
     * A null source gives an empty map.
     */
    public ArrayMap(ArrayMap map) {
        if (map != null) {
            copyFrom(map);
        }
    }

    @NonNull
    @Override
    public final Set entrySet() {
        CollectionAccessor accessor = this.collectionView;
        if (accessor == null) {
            accessor = new CollectionAccessor(this, 0);
            this.collectionView = accessor;
        }
        // Each view is stored on the accessor once made, so repeated calls return the same object.
        CollectionSetView entries = (CollectionSetView) accessor.a;
        if (entries == null) {
            // View kind 0 serves entries and kind 1 serves keys.
            entries = new CollectionSetView(accessor, 0);
            accessor.a = entries;
        }
        return entries;
    }

    @NonNull
    @Override
    public final Set keySet() {
        CollectionAccessor accessor = this.collectionView;
        if (accessor == null) {
            accessor = new CollectionAccessor(this, 0);
            this.collectionView = accessor;
        }
        CollectionSetView keys = (CollectionSetView) accessor.b;
        if (keys == null) {
            keys = new CollectionSetView(accessor, 1);
            accessor.b = keys;
        }
        return keys;
    }

    @Override
    public final void putAll(@NonNull Map map) {
        // Grows once for the worst case; duplicate keys leave the extra capacity unused.
        ensureCapacity(this.size + map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }


    @NonNull
    @Override
    public final Collection values() {
        CollectionAccessor accessor = this.collectionView;
        if (accessor == null) {
            accessor = new CollectionAccessor(this, 0);
            this.collectionView = accessor;
        }
        CertificateListAdapter valuesView = (CertificateListAdapter) accessor.c;
        if (valuesView == null) {
            valuesView = new CertificateListAdapter(accessor);
            accessor.c = valuesView;
        }
        return valuesView;
    }


    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

}
