/*
 * Re-evaluates four password checks on every edit; only afterTextChanged does any work. It picks
 * the fragment's binding by kind on every call and returns early while that binding is null. It
 * then scans the text once and sets each rule's checked state.
 */
package app.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import app.binding.PasswordBinding;
import app.fcc.util.RecoverPasswordPasswordFragment;
import app.register.RegisterPasswordFragment;

/**
 * Ticks the four password rules of the new-password step as the user types. kind 1 watches
 * RecoverPasswordPasswordFragment, any other kind RegisterPasswordFragment.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final Fragment fragment;
    public final int kind;

    public PasswordTextWatcher(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cast depends on kind, so a fragment of the other type throws ClassCastException.
        PasswordBinding binding = kind == 1 ? ((RecoverPasswordPasswordFragment) fragment).binding
                : ((RegisterPasswordFragment) fragment).binding;
        if (binding == null) {
            return;
        }
        String text = s.toString();
        boolean upper = false, lower = false, digit = false;
        // Once |= sets a flag to true, it stays true. For "Abcdefg1", all four rules are checked;
        // for "abc", only the lower-case rule is. Character's tests also count non-ASCII letters
        // and digits.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            upper |= Character.isUpperCase(c);
            lower |= Character.isLowerCase(c);
            digit |= Character.isDigit(c);
        }
        // Rules: at least 8 characters, an upper-case letter, a lower-case letter, a digit.
        binding.prlFirstRule.setChecked(text.length() >= 8);
        binding.prlSecondRule.setChecked(upper);
        binding.prlThirdRule.setChecked(lower);
        binding.prlForthRule.setChecked(digit);
    }
}
