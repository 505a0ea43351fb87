/*
 * Handles the taps on the register-password screen, with the constructor's type picking one of six
 * actions. Type 0 checks that the two password fields match and that all four rule views report
 * isChecked, and only then sends etPassword's text with "SIGNUP" to
 * registerViewModel.callSetPassword. Types 2 and 3 each switch one password field between masked
 * and plain text, driven by a Boolean on the fragment that is flipped after every tap. Type 1 goes
 * back, 4 shows the help tooltip and any higher value shows the password conditions tooltip.
 */
package app.register

import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.webview.MaskingTransformation
import es.elvano.app.R
import es.elvano.app.ui.register.RegisterActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition

class PasswordClickListener(
    private val fragment: RegisterPasswordFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (this.type) {

            // Only a mismatch sets a field error here. The four rules are read through isChecked and
            // block submission without setting an error.
            0 -> {
                // Validate rules and set password
                if (!fragment.passwordsMatch()) {
                    // The error is set or cleared on every submit, so a corrected second field
                    // loses its old message on the next tap.
                    fragment.binding!!.tilRepeatPassword.error =
                        fragment.getString(R.string.register_password_repeat_error)
                } else {
                    fragment.binding!!.tilRepeatPassword.error = ""
                }

                // The mismatch branch above does not return, so passwordsMatch is read again here,
                // and the request needs both a match and all four rules.
                if (fragment.binding!!.prlFirstRule.isChecked() && fragment.binding!!.prlSecondRule.isChecked() && fragment.binding!!.prlThirdRule.isChecked() && fragment.binding!!.prlForthRule.isChecked() && fragment.passwordsMatch()) {
                    (fragment.activity as RegisterActivity).setLoading(false)
                    (fragment.activity as RegisterActivity).registerViewModel.callSetPassword(
                        fragment.binding!!.etPassword.text.toString(),
                        "SIGNUP"
                    )
                }
            }

            1 -> {
                // Go Back
                fragment.goBack()
            }

            // This branch reads fragment.repeatPasswordVisible but changes etPassword and
            // ivShowHidePassword: when the flag is true the field gets MaskingTransformation and
            // the icon becomes ic_eye_open.
            2 -> {
                // Toggle eye 1
                if (fragment.repeatPasswordVisible) {

                    // Hide password
                    fragment.binding!!.etPassword.transformationMethod = MaskingTransformation()
                    // The cursor is placed after the last character so typing goes on at the end
                    // after the transformation is swapped.
                    fragment.binding!!.etPassword.setSelection(fragment.binding!!.etPassword.text.length)
                    fragment.binding!!.ivShowHidePassword.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_eye_open
                        )
                    )
                } else {
                    // Show password
                    fragment.binding!!.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // Plain text is shown through HideReturnsTransformationMethod, and the icon
                    // becomes ic_eye_closed.
                    fragment.binding!!.etPassword.setSelection(fragment.binding!!.etPassword.text.length)
                    fragment.binding!!.ivShowHidePassword.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_eye_closed
                        )
                    )
                }
                // The flag flips after the branch, so it tracks what was just applied: starting
                // from false, one tap shows plain text and sets it to true, and a second tap masks
                // the field again.
                fragment.repeatPasswordVisible = !fragment.repeatPasswordVisible
            }

            // Same pattern for etRepeatPassword and ivShowHideRepeatPassword, with
            // fragment.rulesShown as the flag that picks masked or plain.
            3 -> {
                // Toggle eye 2
                if (fragment.rulesShown) {

                    // Hide password
                    fragment.binding!!.etRepeatPassword.transformationMethod = MaskingTransformation()
                    fragment.binding!!.etRepeatPassword.setSelection(fragment.binding!!.etRepeatPassword.text.length)
                    fragment.binding!!.ivShowHideRepeatPassword.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_eye_open
                        )
                    )
                } else {
                    // Show password
                    fragment.binding!!.etRepeatPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    fragment.binding!!.etRepeatPassword.setSelection(fragment.binding!!.etRepeatPassword.text.length)
                    fragment.binding!!.ivShowHideRepeatPassword.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_eye_closed
                        )
                    )
                }
                // Flipped after each tap, so two taps leave the repeat field as it started.
                fragment.rulesShown = !fragment.rulesShown
            }

            4 -> {
                // Help
                fragment.binding!!.ivHelpFocus.animate().alpha(0f).start()
                // Anchored below ibHelp after ivHelpFocus starts fading; the else branch below
                // anchors the conditions tooltip to ivTooltipPassword instead.
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding!!.ibHelp,
                    R.string.password_help,
                    TooltipPosition.BOTTOM
                )
            }

            else -> {
                // Password conditions tooltip
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding!!.ivTooltipPassword,
                    R.string.change_password_conditions,
                    TooltipPosition.BOTTOM
                )
            }
        }

    }
}
