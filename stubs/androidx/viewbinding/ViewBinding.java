// Stand-in for androidx.viewbinding:viewbinding (Android Gradle plugin library, not served by a
// registry Maven reads): the interface generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
