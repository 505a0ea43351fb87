/*
 * When clicked, fades out the help focus image in the app bar and then shows a tooltip below the
 * help button. The tooltip text comes from the resource id given at construction.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import com.github.florent37.viewtooltip.TooltipPosition;
import tooltip.TooltipManager;

public final class HelpButtonClickListener implements View.OnClickListener {
    public final MainWebViewActivity activity;
    public final int helpTextId;

    public HelpButtonClickListener(MainWebViewActivity mainWebViewActivity, int helpTextId) {
        this.activity = mainWebViewActivity;
        this.helpTextId = helpTextId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainWebViewActivity mainWebViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainWebViewActivity, "this$0");
        // Animating alpha to zero hides the highlight without removing it from the layout, so
        // restoring alpha brings it back.
        mainWebViewActivity.getBinding().baseAppBarLayout.ivHelpFocus.animate().alpha(0.0f).start();
        // Both views are read through getBinding, so the activity's binding must exist before any
        // click.
        TooltipManager.instance.showTooltip(mainWebViewActivity, mainWebViewActivity.getBinding().baseAppBarLayout.ibHelp, this.helpTextId, TooltipPosition.BOTTOM);
    }
}
