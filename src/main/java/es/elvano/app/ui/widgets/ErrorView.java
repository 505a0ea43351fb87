package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.z_2;

import app.binding.ErrorViewBinding;

import app.core.util.CommonUtils;

import app.error.ErrorState;

import app.format.CodeFormatter;

import app.function.ActivityFunction;

import es.elvano.app.R;

public final class ErrorView extends LinearLayout {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The binding is inflated in the field initializer, which runs after super(). The layout is
     * therefore attached before either constructor body runs.
     */
    public final ErrorViewBinding binding = ErrorViewBinding.inflate(
            LayoutInflater.from(this.getContext()), this
    );

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAction(ActivityFunction func) {
        CommonUtils.checkNotNullParam(func, "func");
        // The view in contentView must be a MaterialButton, or this cast throws
        // ClassCastException.
        MaterialButton actionButton = (MaterialButton) this.binding.contentView;
        z_2 clickListener = new z_2(func, 12);
        CommonUtils.setOnClick(clickListener, actionButton);
    }

    public final void setIconRes(int iconRes) {
        ((AppCompatImageView) this.binding.iconView).setImageResource(iconRes);
    }

    /**
     * The message goes to supportCodeView, while the support code line goes to textMessage.
     */
    public final void setMessage(String message) {
        ((TextView) this.binding.supportCodeView).setText(message);
    }

    public final void setSupportCode(ErrorState supportCode) {
        CommonUtils.checkNotNullParam(supportCode, "supportCode");
        ErrorViewBinding errorBinding = this.binding;
        // 0 is View.VISIBLE.
        errorBinding.textMessage.setVisibility(0);
        // Builds "<label> <category prefix>/<formatted id>" from the localized label and the error
        // state.
        String text = this.getContext().getString(R.string.error_support_code) + " " + supportCode.category.prefix + "/" + CodeFormatter.format(supportCode.id);

        errorBinding.textMessage.setText(text);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
