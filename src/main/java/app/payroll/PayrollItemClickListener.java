/*
 * Forwards a row tap to a Kotlin callback with the row's PayrollItem. The adapter passes action 0
 * for the details container, 1 for the title container, and 2 together with its download callback
 * for the download button.
 */
package app.payroll;

import android.view.View;

import es.elvano.app.domain.models.payroll.PayrollItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PayrollItemClickListener implements View.OnClickListener {
    // 0 and 1: item listener, otherwise: download listener
    public final int action;
    public final Function1 listener;
    public final PayrollItem item;

    public PayrollItemClickListener(final Function1 listener, final PayrollItem item, final int action) {
        this.action = action;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final PayrollItem item = this.item;
        final Function1 listener = this.listener;
        // Every branch makes the same call; they differ only in the parameter name the null check
        // reports. A null listener or item throws NullPointerException before the callback runs,
        // and the callback's return value is ignored.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter((Object)listener, "$listener");
                Intrinsics.checkNotNullParameter((Object)item, "$item");
                listener.invoke((Object)item);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Object)listener, "$listener");
                Intrinsics.checkNotNullParameter((Object)item, "$item");
                listener.invoke((Object)item);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter((Object)listener, "$downloadListener");
                Intrinsics.checkNotNullParameter((Object)item, "$item");
                listener.invoke((Object)item);
                return;
            }
        }
    }
}
