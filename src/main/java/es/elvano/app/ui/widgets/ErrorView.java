/*
 * Layout for an error state that inflates its binding into itself. Callers set an icon, message
 * text, an optional support-code line and an action button, then toggle that button with
 * showAction and hideAction.
 */
package es.elvano.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.binding.ErrorViewBinding;

import extensions.Extensions;

import app.error.ErrorState;

import app.format.CodeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import es.elvano.app.R;

public final class ErrorView extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout constructor, so getContext is already
     * available and this view is passed as the parent.
     */
    public final ErrorViewBinding binding = ErrorViewBinding.inflate(
            LayoutInflater.from(this.getContext()), this
    );

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAction(Function0<Unit> func) {
        Intrinsics.checkNotNullParameter(func, "func");
        MaterialButton actionButton = (MaterialButton) this.binding.contentView;
        // The clicked view is ignored; the listener only invokes func.
        View.OnClickListener clickListener = view -> func.invoke();
        Extensions.setSafeClickListener(clickListener, actionButton);
    }

    public final void setIconRes(int iconRes) {
        ((AppCompatImageView) this.binding.iconView).setImageResource(iconRes);
    }

    public final void setMessage(String message) {
        ((TextView) this.binding.supportCodeView).setText(message);
    }

    public final void setSupportCode(ErrorState supportCode) {
        Intrinsics.checkNotNullParameter(supportCode, "supportCode");
        ErrorViewBinding errorBinding = this.binding;
        // Each call makes this line visible, and nothing in this class hides it again.
        errorBinding.textMessage.setVisibility(View.VISIBLE);
        // The text is the localized label, a space, the screen prefix, a slash and the formatted
        // error code; for example, a prefix of PAY gives "label PAY/" followed by the code.
        String text = this.getContext().getString(R.string.error_support_code) + " " + supportCode.screen.prefix + "/" + CodeFormatter.format(supportCode.errorCode);

        errorBinding.textMessage.setText(text);
    }

    /**
     * Writes to the same text view as setMessage, but from a string resource, so whichever is
     * called last wins.
     */
    public final void setErrorTextView(int textRes) {
        ((TextView) this.binding.supportCodeView).setText(textRes);
    }

    public final void showAction() {
        Extensions.show(this.binding.contentView);
    }

    public final void hideAction() {
        Extensions.hide(this.binding.contentView);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
