/*
 * Renders the pages of a PdfRenderer that the caller opened into a ViewPager, one page per
 * position, on demand. Each call to instantiateItem opens, draws and closes its page before
 * returning, so the pager can request pages in any order. destroyItem only detaches the view; the
 * renderer itself is never closed here.
 */
package app.pdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of an opened PDF for a ViewPager: one ImageView a page, drawn at the screen's width.
 */
public final class CertificatePagesAdapter extends PagerAdapter {
    public final Activity activity;
    public final PdfRenderer renderer;

    public CertificatePagesAdapter(Activity activity, PdfRenderer renderer) {
        this.activity = activity;
        this.renderer = renderer;
    }

    @Override
    public final int getCount() {
        return this.renderer.getPageCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.activity);
        PdfRenderer.Page page = this.renderer.openPage(position);
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        // The height keeps the page's aspect ratio with integer division: a 1080-pixel-wide screen
        // and a 612×792 page give 1080*792/612 = 1397. Math.max keeps the height at least 1,
        // because createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
        // Without the white fill, areas the page does not paint stay transparent.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows only one open page at a time, so the page must be closed before the
        // next openPage call.
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the ImageView itself, so a reference
        // comparison is enough.
        return view == object;
    }
}
