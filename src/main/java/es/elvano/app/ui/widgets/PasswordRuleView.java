/*
 * A titled row with a checked icon and an unchecked icon; setChecked shows exactly one of them and
 * dims the title to 70% when unchecked. The three-argument constructor inflates the row, adds it
 * as a child and binds the three views by id, and the two-argument constructor delegates to it.
 * isChecked stores no flag and reads the state back from the checked icon's visibility.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import es.elvano.app.R;

import app.binding.ScrollContainerBinding;

import extensions.Extensions;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordRuleView extends LinearLayout {

    public final ScrollContainerBinding binding;

    public PasswordRuleView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 applies no default style attribute.
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final boolean isChecked() {
        // 0 is View.VISIBLE, so both INVISIBLE and GONE read as unchecked.
        return ((ImageView) this.binding.firstChild).getVisibility() == 0;
    }

    public final void setChecked(boolean checked) {
        ScrollContainerBinding ruleBinding = this.binding;
        if (checked) {
            ImageView checkedIcon = (ImageView) ruleBinding.firstChild;
            Intrinsics.checkNotNullExpressionValue(checkedIcon, "binding.ivCheckedIcon");
            Extensions.show(checkedIcon);
            ImageView uncheckedIcon = (ImageView) ruleBinding.secondChild;
            Intrinsics.checkNotNullExpressionValue(uncheckedIcon, "binding.ivUncheckedIcon");
            Extensions.hide(uncheckedIcon);
            // The checked state shows the title at full opacity.
            ruleBinding.titleText.setAlpha(1.0F);
        } else {
            ImageView checkedIcon = (ImageView) ruleBinding.firstChild;
            Intrinsics.checkNotNullExpressionValue(checkedIcon, "binding.ivCheckedIcon");
            Extensions.hide(checkedIcon);
            ImageView uncheckedIcon = (ImageView) ruleBinding.secondChild;
            Intrinsics.checkNotNullExpressionValue(uncheckedIcon, "binding.ivUncheckedIcon");
            Extensions.show(uncheckedIcon);
            // The unchecked state dims the title to 70% opacity.
            ruleBinding.titleText.setAlpha(0.7F);
        }

    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.titleText.setText(title);
    }

    public PasswordRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating without attaching and then calling addView adds the row exactly once, keeping
        // the layout params generated from this parent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_password_rule, this, false);
        this.addView(view);
        // missingId always holds the id of the lookup in progress, so a failure names that view.
        // For example, if ivCheckedIcon is found but ivUncheckedIcon is not, the exception names
        // ivUncheckedIcon.
        int missingId = R.id.ivCheckedIcon;
        ImageView checkedIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCheckedIcon);
        if (checkedIcon != null) {
            missingId = R.id.ivUncheckedIcon;
            ImageView uncheckedIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivUncheckedIcon);
            if (uncheckedIcon != null) {
                missingId = R.id.tvTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (title != null) {
                    this.binding = new ScrollContainerBinding((LinearLayout) view, checkedIcon, uncheckedIcon, title, 2);
                    return;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        // Fails construction outright rather than leaving the final binding field unset.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
