/*
 * Builds the bindings for a PDF viewer screen in one pass. inflate creates the layout without a
 * parent, looks up each required view, and throws a NullPointerException naming the first id it
 * cannot find. The app bar views are searched inside the baseAppBarLayout subtree and wrapped in a
 * kind 0 ErrorViewBinding. The error view, download button and pager are searched from the root.
 * getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.elvano.app.R;
import es.elvano.app.ui.widgets.ErrorView;
import es.elvano.app.ui.widgets.PDFViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdfViewerBinding implements ViewBinding {

    /**
     * inflate fills this with the kind 0, app bar variant of ErrorViewBinding.
     */
    public final ErrorViewBinding appBarBinding;

    public final ConstraintLayout contentLayout;

    public final ErrorView errorView;

    public final FloatingActionButton downloadButton;

    public final PDFViewPager pdfViewPager;

    public final ConstraintLayout rootLayout;

    public PdfViewerBinding(ConstraintLayout constraintLayout, ErrorViewBinding errorViewBinding, ConstraintLayout constraintLayout2, ErrorView errorView, FloatingActionButton floatingActionButton, PDFViewPager pDFViewPager) {
        this.rootLayout = constraintLayout;
        this.appBarBinding = errorViewBinding;
        this.contentLayout = constraintLayout2;
        this.errorView = errorView;
        this.downloadButton = floatingActionButton;
        this.pdfViewPager = pDFViewPager;
    }

    /**
     * Two id trackers are kept because the lookups run in two scopes: i for ids under the root and
     * i2 for ids under the app bar. Each throw reports the tracker of its own scope, using the
     * resources of the view it searched. A missing tvToolbar is reported at the i2 throw, while a
     * missing fabDownload is reported at the first i throw.
     */
    public static PdfViewerBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_pdf_viewer, null, false);
        int i = R.id.baseAppBarLayout;
        View findChildView = ViewBindings.findChildViewById(inflate, R.id.baseAppBarLayout);
        if (findChildView != null) {
            AppBarLayout appBarLayout = (AppBarLayout) findChildView;
            int i2 = R.id.ibToolbarMenu;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(findChildView, R.id.ibToolbarMenu);
            if (imageButton != null) {
                i2 = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(findChildView, R.id.toolbar);
                if (toolbar != null) {
                    i2 = R.id.tvToolbar;
                    TextView textView = (TextView) ViewBindings.findChildViewById(findChildView, R.id.tvToolbar);
                    if (textView != null) {
                        // The app bar view serves as both root and content view of this nested
                        // binding.
                        ErrorViewBinding errorViewBinding = new ErrorViewBinding(appBarLayout, appBarLayout, imageButton, toolbar, textView);
                        // The inflated root is used twice, as rootLayout and as contentLayout, so
                        // both fields name the same ConstraintLayout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i = R.id.evMain;
                        ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(inflate, R.id.evMain);
                        if (errorView != null) {
                            i = R.id.fabDownload;
                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fabDownload);
                            if (floatingActionButton != null) {
                                i = R.id.pdfViewPager;
                                PDFViewPager pDFViewPager = (PDFViewPager) ViewBindings.findChildViewById(inflate, R.id.pdfViewPager);
                                if (pDFViewPager != null) {
                                    return new PdfViewerBinding(constraintLayout, errorViewBinding, constraintLayout, errorView, floatingActionButton, pDFViewPager);
                                }
                            }
                        }
                        String resourceName = inflate.getResources().getResourceName(i);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
            String resourceName = findChildView.getResources().getResourceName(i2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when baseAppBarLayout itself is missing, since i still holds that id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
