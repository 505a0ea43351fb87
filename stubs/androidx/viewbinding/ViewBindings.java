// Stand-in for androidx.viewbinding:viewbinding (Android Gradle plugin library, not served by a
// registry Maven reads): the lookup generated bindings use for their child views.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the first view with the id among the direct children of rootView, searching each
     * child's own subtree in turn; null when rootView is no ViewGroup or holds no such view.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
