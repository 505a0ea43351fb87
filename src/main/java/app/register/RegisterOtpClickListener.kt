/*
 * Handles the taps on the registration code screen. Type 0 checks the length of etCode and, when
 * it is at least 8, sends its text to registerViewModel.callValidateOtp. Type 1 goes back, and any
 * other value shows the help tooltip.
 */
package app.register

import android.view.View
import es.elvano.app.R
import es.elvano.app.ui.register.RegisterActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition

class RegisterOtpClickListener(
    private val fragment: RegisterCodeFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (this.type) {
            0 -> {

                // Call validate otp
                if (fragment.binding.etCode.length() < 8) {
                    // Fewer than 8 characters sets the error, so 7 blocks the request. Only the
                    // length is checked, and any longer code is accepted.
                    fragment.binding.tilCode.error =
                        fragment.getString(R.string.otp_validation_error)
                } else {
                    fragment.binding.tilCode.error = ""
                }

                // This test is the exact opposite of the one above, so the error and the request
                // never happen on the same tap; setLoading(false) runs before the call.
                if (fragment.binding.etCode.length() >= 8) {
                    (fragment.activity as RegisterActivity).setLoading(false)
                    (fragment.activity as RegisterActivity).registerViewModel.callValidateOtp(
                        fragment.binding.etCode.text.toString()
                    )
                }
            }

            1 -> {
                // Go back
                fragment.goBack()
            }

            else -> {
                // Help
                fragment.binding.ivHelpFocus.animate().alpha(0f).start()
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding.ibHelp,
                    R.string.otp_validation_help,
                    TooltipPosition.BOTTOM
                )
            }
        }

    }
}
