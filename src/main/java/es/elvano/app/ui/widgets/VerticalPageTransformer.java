package es.elvano.app.ui.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stacks the pages vertically: each page is moved back over the horizontal offset the pager gives
 * it and down by its position times its height. Pages off screen are hidden.
 */
public final class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
