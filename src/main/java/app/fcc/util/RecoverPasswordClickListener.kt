/*
 * Handles each button of the new-password recovery screen through one listener class, with the
 * action fixed by type when it is attached. It reads views through the fragment's binding and
 * keeps visibility state in the fragment's showPassword and showRepeatPassword flags, so the
 * toggles stay in step across clicks. Submitting hands the password to the activity's
 * RecoverPasswordViewModel.
 */
package app.fcc.util

import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.webview.MaskingTransformation
import es.elvano.app.R
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition

/**
 * New-password step of password recovery. type picks the action: 0 submits the password, 1 goes
 * back, 2 and 3 toggle visibility of the password and repeat fields, 4 shows the
 * password-conditions tooltip, and any other value shows help.
 */
class RecoverPasswordClickListener(
    private val fragment: RecoverPasswordPasswordFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Throws NullPointerException if a click arrives while the fragment's binding is null.
        val binding = fragment.binding!!
        when (this.type) {
            0 -> {
                // The repeat field's error is recomputed on every submit: set when the entries
                // differ, cleared with an empty string when they match.
                if (!fragment.passwordsMatch()) {
                    binding.tilRepeatPassword.error = fragment.getString(R.string.register_password_repeat_error)
                } else {
                    binding.tilRepeatPassword.error = ""
                }
                // Sent only when all four rules pass and both entries match.
                if (binding.prlFirstRule.isChecked() && binding.prlSecondRule.isChecked() && binding.prlThirdRule.isChecked() && binding.prlForthRule.isChecked() && fragment.passwordsMatch()) {
                    (fragment.activity as RecoverPasswordActivity).setLoading(false)
                    (fragment.activity as RecoverPasswordActivity).recoverPasswordViewModel.callSetPassword(
                        binding.etPassword.text.toString(),
                        "CHANGEPWD"
                    )
                }
            }

            1 -> fragment.goBack()

            2 -> {
                // The open eye is shown while the text is masked, the closed eye while it is visible.
                binding.etPassword.transformationMethod =
                    if (fragment.showPassword) MaskingTransformation() else HideReturnsTransformationMethod.getInstance()
                // Puts the cursor at the end of the text after the transformation changes; for
                // "abc" the selection becomes 3.
                binding.etPassword.setSelection(binding.etPassword.text.length)
                binding.ivShowHidePassword.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(),
                    if (fragment.showPassword) R.drawable.ic_eye_open else R.drawable.ic_eye_closed))
                // Flipped only after the transformation and icon are chosen, so both read the
                // state before this click: with showPassword false the text becomes visible, then
                // the flag becomes true.
                fragment.showPassword = !fragment.showPassword
            }

            3 -> {
                binding.etRepeatPassword.transformationMethod =
                    if (fragment.showRepeatPassword) MaskingTransformation() else HideReturnsTransformationMethod.getInstance()
                binding.etRepeatPassword.setSelection(binding.etRepeatPassword.text.length)
                binding.ivShowHideRepeatPassword.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(),
                    if (fragment.showRepeatPassword) R.drawable.ic_eye_open else R.drawable.ic_eye_closed))
                // Same order as the password field: the repeat field's transformation and icon use
                // the old flag, then it is flipped.
                fragment.showRepeatPassword = !fragment.showRepeatPassword
            }

            // Anchors the conditions tooltip on ivTooltipPassword, not on the help button.
            4 -> TooltipManager.showTooltip(fragment.requireActivity(), binding.ivTooltipPassword,
                R.string.change_password_conditions, TooltipPosition.BOTTOM)

            else -> {
                // Fades out the help highlight before the help tooltip is shown on ibHelp.
                binding.ivHelpFocus.animate().alpha(0f).start()
                TooltipManager.showTooltip(fragment.requireActivity(), binding.ibHelp, R.string.password_help, TooltipPosition.BOTTOM)
            }
        }
    }
}
