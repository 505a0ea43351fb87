// Stand-in for com.github.florent37:viewtooltip (not served by a registry Maven reads): a text
// bubble shown above or below an anchor view, added to a parent view (the activity's decor view
// when none is given). Only the members the app calls.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ViewTooltip {

    /** The parent the tooltip goes into; null means the activity's decor view. */
    public final View rootView;
    /** The anchor. */
    public final View view;
    public final TooltipView tooltipView;

    public ViewTooltip(Activity activity, View view) {
        this.rootView = null;
        this.view = view;
        this.tooltipView = new TooltipView(activity);
    }

    /** Adds the tooltip to parent and places it beside the anchor. */
    public void attach(ViewGroup parent) {
        parent.addView(this.tooltipView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] anchor = new int[2];
        int[] origin = new int[2];
        this.view.getLocationInWindow(anchor);
        parent.getLocationInWindow(origin);
        this.tooltipView.setup(anchor[0] - origin[0], anchor[1] - origin[1],
                this.view.getWidth(), this.view.getHeight(), parent.getWidth());
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    public static final class TooltipView extends FrameLayout {

        public final TextView childView;
        public int paddingTop;
        public int paddingBottom;
        public int paddingRight;
        public int paddingLeft;

        private boolean autoHide = true;
        private long duration = 4000L;
        private int corner;
        private int color;
        private int distanceWithView;
        private TooltipPosition position = TooltipPosition.BOTTOM;
        private ListenerHide listenerHide;

        public TooltipView(Context context) {
            super(context);
            this.childView = new TextView(context);
            addView(this.childView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setClickToHide(boolean clickToHide) {
            setOnClickListener(clickToHide ? v -> close() : null);
        }

        public void setCorner(int corner) {
            this.corner = corner;
            updateBackground();
        }

        public void setPosition(TooltipPosition position) {
            this.position = position;
        }

        public void setText(int textRes) {
            this.childView.setText(textRes);
        }

        public void setColor(int color) {
            this.color = color;
            updateBackground();
        }

        public void setWithShadow(boolean withShadow) {
            setElevation(withShadow ? 8f : 0f);
        }

        public void setTextColor(int textColor) {
            this.childView.setTextColor(textColor);
        }

        public void setDistanceWithView(int distance) {
            this.distanceWithView = distance;
        }

        public void setListenerHide(ListenerHide listenerHide) {
            this.listenerHide = listenerHide;
        }

        /** Fades the tooltip out, then removes it and tells the hide listener. */
        public void close() {
            animate().alpha(0f).setDuration(300L).withEndAction(this::remove).start();
        }

        private void remove() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (this.listenerHide != null) {
                this.listenerHide.onHide(this);
            }
        }

        /**
         * Paints a plain rounded rectangle with no arrow pointing at the anchor, whereas the
         * library's bubble draws an arrow towards it.
         */
        private void updateBackground() {
            GradientDrawable background = new GradientDrawable();
            background.setColor(this.color);
            background.setCornerRadius(this.corner);
            setBackground(background);
        }

        // Centres the bubble on the anchor, kept inside the parent's width.
        void setup(int anchorX, int anchorY, int anchorWidth, int anchorHeight, int parentWidth) {
            setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = getMeasuredWidth();
            int x = Math.max(0, Math.min(anchorX + anchorWidth / 2 - width / 2, parentWidth - width));
            // Only places the bubble above or below the anchor, while the library's positions also
            // include left and right of it.
            int y = this.position == TooltipPosition.TOP
                    ? anchorY - getMeasuredHeight() - this.distanceWithView
                    : anchorY + anchorHeight + this.distanceWithView;
            setTranslationX(x);
            setTranslationY(y);
            if (this.autoHide) {
                postDelayed(this::close, this.duration);
            }
        }
    }
}
