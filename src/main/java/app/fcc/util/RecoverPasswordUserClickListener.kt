/*
 * Handles clicks on the user-name step of password recovery, choosing what to do by the action
 * number it was built with. Action 0 checks the name and asks the host activity's view model to
 * start recovery, 1 goes back, and any other value shows the help tooltip. It reads views through
 * the fragment's binding and expects the fragment to sit in RecoverPasswordActivity.
 */
package app.fcc.util

import android.view.View
import es.elvano.app.R
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity
import tooltip.TooltipManager
import com.github.florent37.viewtooltip.TooltipPosition

class RecoverPasswordUserClickListener(private val fragment: RecoverPasswordFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(this.action) {
            0 -> {
                // Validate the entered user name and request the password recovery
                if (this.fragment.binding.etUser.text.isEmpty()) {
                    this.fragment.binding.tilUser.error = this.fragment.getString(R.string.recover_password_empty_user_error)
                } else {
                    this.fragment.binding.tilUser.error = ""
                }
                // Only names of 1 to 20 characters send the request, so an empty field shows the
                // error and nothing is sent, and a 21-character name sends nothing either.
                if (this.fragment.binding.etUser.length() in 1..20) {
                    val activity = this.fragment.activity as RecoverPasswordActivity
                    activity.setLoading(false)
                    val getactivity = this.fragment.activity as RecoverPasswordActivity
                    getactivity.recoverPasswordViewModel.callRecoverUser(this.fragment.binding.etUser.text.toString())
                }
            }
            1 -> {
                this.fragment.goBack()
            }
            else -> {
                // Hide the help highlight and show the help tooltip
                this.fragment.binding.ivHelpFocus.animate().alpha(0.0F).start()
                TooltipManager.showTooltip(this.fragment.requireActivity(), this.fragment.binding.ibHelp, R.string.recover_password_help, TooltipPosition.BOTTOM)
            }
        }
    }
}
