/*
 * Handles the taps on the register-data screen. The constructor's type selects submitting the form
 * (0), going back (1), the help tooltip (2), the account-number tooltip (3) or, for any other
 * value, the email tooltip. Submit checks three fields in turn, and each check sets or clears its
 * own layout error, so every failing field is flagged in one tap. It then repeats the same three
 * checks to decide whether to call registerViewModel.callRegisterUser.
 */
package app.register

import android.util.Patterns
import android.view.View
import es.elvano.app.R
import es.elvano.app.ui.register.RegisterActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition
import util.isDnIOrNie

class RegisterClickListener(
    private val fragment: RegisterDataFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (this.type) {

            0 -> {
                // Validate fields and register user
                if (fragment.binding.accountNumberField.length() != 4) {
                    // Only a length of exactly 4 passes, so 3 or 5 characters both set this error;
                    // the characters themselves are not checked here.
                    fragment.binding.accountNumberLayout.error =
                        fragment.getString(R.string.register_data_acount_number_error)
                } else {
                    fragment.binding.accountNumberLayout.error = ""
                }

                // isNullOrBlank rejects empty or whitespace-only text before the pattern is tried,
                // and matches() requires the whole text to fit Patterns.EMAIL_ADDRESS.
                if (fragment.binding.emailField.text.toString()
                        .isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(fragment.binding.emailField.text.toString())
                        .matches()
                ) {
                    fragment.binding.emailLayout.error =
                        fragment.getString(R.string.register_data_email_error)
                } else {
                    fragment.binding.emailLayout.error = ""
                }

                // The id goes through isDnIOrNie as typed, with no trimming or case change.
                if (!fragment.binding.dniField.text.toString().isDnIOrNie()) {
                    fragment.binding.dniLayout.error =
                        fragment.getString(R.string.register_data_dni_error)
                } else {
                    fragment.binding.dniLayout.error = ""
                }

                // These conditions must stay equal to the three checks above, or a field could
                // show no error yet block the request, or the reverse. Only the account number is
                // uppercased before sending; the id and email go as typed.
                if (fragment.binding.accountNumberField.length() == 4 && fragment.binding.dniField.text.toString()
                        .isDnIOrNie() && !fragment.binding.emailField.text.toString().isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(
                        fragment.binding.emailField.text.toString()
                    ).matches()
                ) {
                    (fragment.activity as RegisterActivity).setLoading(false)
                    (fragment.activity as RegisterActivity).registerViewModel.callRegisterUser(
                        fragment.binding.accountNumberField.text.toString().uppercase(),
                        fragment.binding.dniField.text.toString(),
                        fragment.binding.emailField.text.toString()
                    )
                }
            }

            1 -> {
                // Go back
                fragment.goBack()
            }

            2 -> {
                // Help
                fragment.binding.helpIcon.animate().alpha(0f).start()
                // This screen fades helpIcon, not ivHelpFocus, before anchoring the help text
                // below ibHelp.
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding.ibHelp,
                    R.string.register_help,
                    TooltipPosition.BOTTOM
                )
            }

            // Below its icon like the help tooltip; the email tooltip in the else branch opens
            // above its icon instead.
            3 -> {
                // Account number tooltip
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding.ivTooltipAccountNumber,
                    R.string.register_tooltip_account_number,
                    TooltipPosition.BOTTOM
                )
            }

            else -> {
                // Email tooltip
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding.ivTooltipEmail,
                    R.string.register_tooltip_email,
                    TooltipPosition.TOP
                )
            }
        }

    }
}
