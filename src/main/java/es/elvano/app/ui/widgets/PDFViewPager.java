/*
 * ViewPager made to page vertically. Each touch event has its axes swapped and rescaled before the
 * pager handles it, and swapped back afterwards. Vertical scroll queries are answered with the
 * pager's horizontal scroll ability, and horizontal scrolling is always reported as impossible.
 * The constructor installs a VerticalPageTransformer and disables overscroll.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs the page transformer with reverse drawing order on hardware layers; the pager
        // repopulates when none was set before.
        VerticalPageTransformer transformer = new VerticalPageTransformer();
        setPageTransformer(true, transformer);
        // 2 is OVER_SCROLL_NEVER, so no edge glow is drawn.
        setOverScrollMode(2);
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            this.transformTouchEvent(ev);
            boolean value = super.onInterceptTouchEvent(ev);
            // The second swap restores the event's original coordinates, because swapping twice
            // maps each axis back to itself.
            this.transformTouchEvent(ev);
            return value;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the pager is printed, and the touch is not
            // intercepted.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        this.transformTouchEvent(ev);
        boolean value = super.onTouchEvent(ev);
        this.transformTouchEvent(ev);
        return value;
    }

    // Swaps the event's axes so vertical swipes drive the horizontal pager.
    public final void transformTouchEvent(MotionEvent ev) {
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        // Example: on a 1080x1920 view, a touch at (540, 480) becomes (480/1920*1080,
        // 540/1080*1920), which is (270, 960).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
    }
}
