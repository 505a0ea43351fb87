/*
 * Handles the taps on the recover-user screen, with the constructor's type picking the action.
 * Type 0 checks etDni and, if it passes, asks the activity's recoverUserViewModel to run
 * callRecoverUserName. Type 1 calls fragment.goBack, and any other value shows the help tooltip.
 * The fragment's binding is read fresh on each click, so the listener keeps no state of its own.
 */
package app.recover

import android.view.View
import es.elvano.app.R
import es.elvano.app.ui.recoveruser.RecoverUserActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition
import util.isDnIOrNie

class RecoverUserClickListener(
    private val fragment: RecoverUserDniFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (this.type) {
            0 -> {
                // Call recover-user-name
                if (fragment.binding.etDni.text.isEmpty()) {
                    fragment.binding.tilDni.error =
                        fragment.getString(R.string.recover_user_empty_dni_error)
                } else if (fragment.binding.etDni.text.toString().isDnIOrNie()) {
                    // A valid value clears the old error first, then setLoading(false) is called
                    // on the activity ahead of the request.
                    fragment.binding.tilDni.error = ""
                    (fragment.activity as RecoverUserActivity).setLoading(false)
                    (fragment.activity as RecoverUserActivity).recoverUserViewModel.callRecoverUserName(fragment.binding.etDni.text.toString())
                } else {
                    // Text that is not empty but fails isDnIOrNie gets its own message, because
                    // the empty case is caught first and never reaches isDnIOrNie.
                    fragment.binding.tilDni.error =
                        fragment.getString(R.string.register_data_dni_error)
                }
            }

            1 -> {
                // Go back
                fragment.goBack()
            }

            else -> {
                // Help
                fragment.binding.ivHelpFocus.animate().alpha(0f).start()
                // The fade of ivHelpFocus starts and runs on its own; the tooltip is shown at once
                // and is anchored below ibHelp.
                TooltipManager.showTooltip(
                    fragment.requireActivity(),
                    fragment.binding.ibHelp,
                    R.string.recover_user_help,
                    TooltipPosition.BOTTOM
                )
            }
        }

    }
}
