/*
 * Exposes two int resource id constants, assigned once when the class is initialized.
 */
package androidx.activity;

/**
 * Resource ids used by this package.
 */
public abstract class ActivityResourceIds {

    public static final int report_drawn;

    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static {
        report_drawn = 2131362262;
        view_tree_on_back_pressed_dispatcher_owner = 2131362480;
    }
}
