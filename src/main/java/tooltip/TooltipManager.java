/*
 * Shows a styled ViewTooltip anchored to an ImageView and records it in a static map keyed by the
 * anchor's view id. showTooltip builds and styles the tooltip, then takes one of two paths. If the
 * anchor already has an entry, it closes all listed tooltips and shows nothing, which acts as a
 * toggle. Otherwise it detaches the listed tooltips at once, attaches the new one after a short
 * delay and records it. The tooltip's hide listener and dismissAll both remove entries, so after
 * each showTooltip call the map holds at most one entry.
 */
package tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.florent37.viewtooltip.TooltipPosition;
import com.github.florent37.viewtooltip.ViewTooltip;

import es.elvano.app.R;

import java.util.HashMap;

public final class TooltipManager {
    public static final TooltipManager instance = new TooltipManager();
    /**
     * Static, so it is shared by every showTooltip and dismissAll call across activities.
     */
    public static final HashMap<Integer, ViewTooltip.TooltipView> tooltips = new HashMap<>();

    /**
     * animate chooses between calling close() on each tooltip and detaching it from its parent at
     * once. The entry is dropped either way.
     */
    public static void dismissAll(boolean animate) {
        for (Integer viewId : tooltips.keySet()) {
            ViewTooltip.TooltipView tooltip = tooltips.get(viewId);
            if (animate) {
                if (tooltip != null) {
                    // close() lets the library hide the tooltip. Its hide listener, set in
                    // showTooltip, also removes the entry by anchor id.
                    tooltip.close();
                }
            } else {
                if (tooltip != null && tooltip.getParent() != null) {
                    ((ViewGroup) tooltip.getParent()).removeView(tooltip);
                }
            }
            tooltips.remove(viewId);
        }
    }

    public static void showTooltip(Activity activity, ImageView viewAnchor,
                                  int textRes, TooltipPosition position) {
        // Size in dp; it is applied below with COMPLEX_UNIT_DIP.
        int textSize = 16;
        // This single pixel value is used for the tooltip's padding fields, for extra child
        // padding and for the distance from the anchor.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.margin_8);

        Context context = activity;
        Activity realActivity = null;
        // Walks through ContextWrapper base contexts until it reaches an Activity. Because the
        // argument is already an Activity, the first check matches and realActivity is the
        // argument itself.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                realActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewTooltip tooltip = new ViewTooltip(realActivity, viewAnchor);

        // Auto-hide is off and click-to-hide is on. The tooltip stays until it is tapped, closed
        // by dismissAll, or toggled by another showTooltip call for the same anchor.
        tooltip.tooltipView.setAutoHide(false);
        tooltip.tooltipView.setDuration(1000);
        tooltip.tooltipView.setClickToHide(true);
        tooltip.tooltipView.setCorner(30);

        tooltip.tooltipView.setPosition(position);
        tooltip.tooltipView.setText(textRes);

        int backgroundColor = ContextCompat.getColor(activity, R.color.tooltip_background);
        tooltip.tooltipView.setColor(backgroundColor);
        tooltip.tooltipView.setWithShadow(false);

        View view = tooltip.tooltipView.childView;
        // Only a TextView child gets the 16 dp size; any other child type keeps its own size.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        tooltip.tooltipView.postInvalidate();

        tooltip.tooltipView.paddingTop = padding;
        tooltip.tooltipView.paddingBottom = padding;
        tooltip.tooltipView.paddingRight = padding;
        tooltip.tooltipView.paddingLeft = padding;

        // The padding is added on top of the child's current padding. For example, a child with 10
        // px of left padding and a padding value of 8 px ends up with 18 px.
        tooltip.tooltipView.childView.setPadding(
                tooltip.tooltipView.childView.getPaddingLeft() + padding,
                tooltip.tooltipView.childView.getPaddingTop() + padding,
                tooltip.tooltipView.childView.getPaddingRight() + padding,
                tooltip.tooltipView.childView.getPaddingBottom() + padding
        );
        tooltip.tooltipView.postInvalidate();

        tooltip.tooltipView.setTextColor(Color.WHITE);
        tooltip.tooltipView.setDistanceWithView(padding);
        // The listener looks up the anchor's id when it runs, and it removes the entry however the
        // tooltip was hidden.
        tooltip.tooltipView.setListenerHide(hidden -> tooltips.remove(viewAnchor.getId()));

        // A repeat call for an anchor that is still listed closes every tooltip with animation and
        // adds no new one.
        if (tooltips.keySet().contains(viewAnchor.getId())) {
            dismissAll(true);
        } else {
            // Without animation, the other tooltips leave their parents immediately, before the
            // new one is added.
            dismissAll(false);

            Context tooltipContext = tooltip.tooltipView.getContext();
            // The tooltip is attached only when its context is an Activity, but the map entry
            // below is stored in either case.
            if (tooltipContext != null && tooltipContext instanceof Activity) {
                Activity parentActivity = (Activity) tooltipContext;
                // When tooltip.rootView is null, the window's decor view becomes the parent. Attaching is
                // posted with a 100 ms delay.
                ViewGroup parent = tooltip.rootView == null
                        ? (ViewGroup) parentActivity.getWindow().getDecorView()
                        : (ViewGroup) tooltip.rootView;
                // The 100 ms delay means attaching runs after this method returns.
                tooltip.view.postDelayed(
                        () -> tooltip.attach(parent),
                        100
                );
            }

            // The entry is stored now, before the delayed attach, so a quick second call for the
            // same anchor already sees it and toggles the tooltip off.
            tooltips.put(viewAnchor.getId(), tooltip.tooltipView);
        }
    }
}
