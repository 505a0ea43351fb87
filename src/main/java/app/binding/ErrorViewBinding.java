/*
 * Binds one of two layouts through one class: an app bar with a toolbar, menu button and title, or
 * an error panel with a retry button, an image and two texts. The kind field, fixed by whichever
 * constructor runs, records which layout was bound, and the shared fields take that layout's
 * views. inflate builds the error panel inside a given parent and stops with an exception if a
 * required child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import es.elvano.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorViewBinding implements ViewBinding {

    public final View contentView;

    // 0 when bound to the app bar layout, 1 when bound to the error view
    public final int kind;

    public final ImageView iconView;

    public final LinearLayout rootLayout;

    public final View supportCodeView;

    public final TextView textMessage;

    /**
     * App bar variant: the AppBarLayout goes into the LinearLayout-typed rootLayout, and
     * PdfViewerBinding.inflate passes the same AppBarLayout as both root and content.
     */
    public ErrorViewBinding(AppBarLayout appBarLayout, AppBarLayout appBarLayout2, ImageButton imageButton, Toolbar toolbar, TextView textView) {
        this.kind = 0;
        this.rootLayout = appBarLayout;
        this.contentView = appBarLayout2;
        this.iconView = imageButton;
        this.supportCodeView = toolbar;
        this.textMessage = textView;
    }

    public ErrorViewBinding(LinearLayout linearLayout, MaterialButton materialButton2, AppCompatImageView materialButton, TextView appCompatImageView, TextView textView) {
        this.kind = 1;
        this.rootLayout = linearLayout;
        this.contentView = materialButton2;
        this.iconView = materialButton;
        this.textMessage = appCompatImageView;
        this.supportCodeView = textView;
    }

    /**
     * Inflates view_error without attaching it, then adds it to viewGroup itself, so viewGroup
     * must not be null. The local i holds the id being searched at each step, so the exception
     * names the first missing child: if the retry button is found but ivErrorText is not, the
     * message ends with the resource name of ivErrorText.
     */
    public static ErrorViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.view_error, viewGroup, false);
        viewGroup.addView(inflate);
        int i = R.id.btErrorRetry;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btErrorRetry);
        if (materialButton != null) {
            i = R.id.ivErrorText;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivErrorText);
            if (appCompatImageView != null) {
                i = R.id.tvErrorSupportCodeText;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvErrorSupportCodeText);
                if (textView != null) {
                    i = R.id.tvErrorText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvErrorText);
                    if (textView2 != null) {
                        return new ErrorViewBinding((LinearLayout) inflate, materialButton, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Both branches return the same object; case 0 only narrows the static type to
        // AppBarLayout, which holds because the kind 0 constructor stores an AppBarLayout there.
        int i = this.kind;
        LinearLayout linearLayout = this.rootLayout;
        switch (i) {
            case 0:
                return (AppBarLayout) linearLayout;
            default:
                return linearLayout;
        }
    }
}
