package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.s0_2;
import androidx.lifecycle.Lifecycle;

import state.StateProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saves the state of one of several owners, selected by {@code a}.
 */
public final class f_2 implements StateProvider {

    public final int a;
    public final Object b;

    public f_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                // Saves the result registry so that registrations and pending results survive
                // recreation.
                m_2 activity = (m_2) obj;
                activity.getClass();
                Bundle bundle = new Bundle();
                androidx.activity.result.f_2 registry = activity.p_3;
                registry.getClass();
                HashMap hashMap = registry.b;
                // Codes and keys come from the same unchanged HashMap, and values() and keySet()
                // iterate in matching order. Index i of one list therefore pairs with index i of
                // the other.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(hashMap.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(hashMap.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.d));
                // Saves a clone, so later changes to the live pending-results bundle do not alter
                // what was saved.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
                return bundle;
            case 1:
                d0_2 fragmentActivity = (d0_2) obj;
                int i2 = d0_2.C;
                // The loop has an empty body, so o() must change the state itself and eventually
                // return false. ON_STOP is then dispatched, and an empty bundle is returned.
                while (d0_2.o(fragmentActivity.x.a(), Lifecycle.State.CREATED)) {
                }
                fragmentActivity.y.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            default:
                return ((s0_2) obj).T();
        }
    }
}
