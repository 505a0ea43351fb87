package app.fcc.util

import android.view.View
import es.elvano.app.R
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition

/**
 * Code step of password recovery. type picks the action: 0 validates the code, 1 goes back, and
 * any other value shows help.
 */
class RecoverPasswordCodeClickAction(
    private val fragment: RecoverPasswordCodeFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = fragment.binding
        when (this.type) {
            0 -> {
                // Sent only at 8 or more characters, the same bound as the error.
                if (binding.etCode.length() < 8) {
                    binding.tilCode.error = fragment.getString(R.string.otp_validation_error)
                } else {
                    binding.tilCode.error = ""
                    (fragment.activity as RecoverPasswordActivity).setLoading(false)
                    (fragment.activity as RecoverPasswordActivity).recoverPasswordViewModel.callValidateOtp(
                        binding.etCode.text.toString()
                    )
                }
            }

            1 -> fragment.goBack()

            else -> {
                binding.ivHelpFocus.animate().alpha(0f).start()
                TooltipManager.showTooltip(fragment.requireActivity(), binding.ibHelp, R.string.otp_validation_help, TooltipPosition.BOTTOM)
            }
        }
    }
}
