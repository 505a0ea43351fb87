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

import androidx.appcompat.app.c_2;

import b0.k_2;

import es.elvano.app.R;

import network.BackendFactoryStore;

import java.util.HashMap;

import n0.d_2;

import t2.e_2;
import t2.i_2;

/**
 * Keeps at most one registered tooltip per anchor view id in a static map, so later calls can
 * dismiss it.
 */
public final class TooltipManager {
    public static final TooltipManager instance = new TooltipManager();
    /**
     * Keyed by view id, so anchors sharing an id share one slot. This includes views with
     * View.NO_ID (-1).
     */
    public static final HashMap<Integer, i_2> tooltips = new HashMap<>();

    /**
     * animate chooses between calling c() on each tooltip and detaching it from its parent at
     * once. The entry is dropped either way.
     */
    public static void dismissAll(boolean animate) {
        for (Integer viewId : tooltips.keySet()) {
            i_2 tooltip = tooltips.get(viewId);
            if (animate) {
                if (tooltip != null) {
                    tooltip.c();
                }
            } else {
                // A tooltip that is already detached is skipped, since removeView on a null parent
                // would throw.
                if (tooltip != null && tooltip.getParent() != null) {
                    ((ViewGroup) tooltip.getParent()).removeView(tooltip);
                }
            }
            tooltips.remove(viewId);
        }
    }

    public final void showTooltip(Activity activity, ImageView viewAnchor,
                                  int textRes, e_2 position) {
        // The size is in dp; it is applied below with COMPLEX_UNIT_DIP.
        int textSize = 16;
        // The same pixel value is reused for the four inner margins. It is also added on top of
        // the text view's existing padding and used as the distance from the anchor.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.margin_8);

        // An Activity is itself a ContextWrapper, so this loop stops on its first pass with
        // realActivity set to activity.
        Context context = activity;
        Activity realActivity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                realActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        c_2 tooltip = new c_2(new BackendFactoryStore(realActivity), viewAnchor);

        ((i_2) tooltip.g).setAutoHide(false);
        ((i_2) tooltip.g).setDuration(1000);
        ((i_2) tooltip.g).setClickToHide(true);
        ((i_2) tooltip.g).setCorner(30);

        ((i_2) tooltip.g).setPosition(position);
        ((i_2) tooltip.g).setText(textRes);

        int backgroundColor = k_2.b(activity, R.color.tooltip_background);
        ((i_2) tooltip.g).setColor(backgroundColor);
        ((i_2) tooltip.g).setWithShadow(false);

        // The text size only changes when the content view is a TextView.
        View view = ((i_2) tooltip.g).i;
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        ((i_2) tooltip.g).postInvalidate();

        ((i_2) tooltip.g).z = padding;
        ((i_2) tooltip.g).A = padding;
        ((i_2) tooltip.g).B = padding;
        ((i_2) tooltip.g).C = padding;

        ((i_2) tooltip.g).i.setPadding(
                ((i_2) tooltip.g).i.getPaddingLeft() + padding,
                ((i_2) tooltip.g).i.getPaddingTop() + padding,
                ((i_2) tooltip.g).i.getPaddingRight() + padding,
                ((i_2) tooltip.g).i.getPaddingBottom() + padding
        );
        ((i_2) tooltip.g).postInvalidate();

        ((i_2) tooltip.g).setTextColor(Color.WHITE);
        ((i_2) tooltip.g).setDistanceWithView(padding);
        ((i_2) tooltip.g).setListenerHide(new d_2(viewAnchor));

        // Acts as a toggle. An anchor that is already registered dismisses every tooltip with
        // animation and shows nothing new. Any other anchor first removes all tooltips at once.
        if (tooltips.keySet().contains(viewAnchor.getId())) {
            dismissAll(true);
        } else {
            dismissAll(false);

            Context tooltipContext = ((i_2) tooltip.g).getContext();
            if (tooltipContext != null && tooltipContext instanceof Activity) {
                Activity parentActivity = (Activity) tooltipContext;
                // When tooltip.d is null, the window's decor view becomes the parent. Attaching is
                // posted with a 100 ms delay.
                ViewGroup parent = tooltip.d == null
                        ? (ViewGroup) parentActivity.getWindow().getDecorView()
                        : (ViewGroup) tooltip.d;
                ((View) tooltip.f).postDelayed(
                        new androidx.appcompat.widget.i_2(6, tooltip, parent),
                        100
                );
            }

            // The tooltip is registered even when attaching was skipped because its context is not
            // an Activity. A later call on the same anchor still toggles.
            tooltips.put(viewAnchor.getId(), (i_2) tooltip.g);
        }
    }
}
