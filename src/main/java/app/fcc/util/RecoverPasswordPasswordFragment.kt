/*
 * Runs the new-password step of password recovery. create packs the first and last name into the
 * arguments, and createBinding inflates the view binding and keeps it. setupViews then fills the
 * caption with the logon name from the host activity's view model, attaches numbered click
 * listeners and a password watcher, and resets four rule rows. Listeners get this fragment and can
 * read its public flags, its binding and passwordsMatch. The binding is non-null only between
 * createBinding and onDestroyView, so every binding!! access must happen in that window.
 */
package app.fcc.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import es.elvano.app.R
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity
import app.binding.PasswordBinding
import tooltip.TooltipManager
import app.ui.base.BaseFragment
import app.watcher.PasswordTextWatcher

class RecoverPasswordPasswordFragment : BaseFragment() {
    companion object {
        const val INITIAL_STATE = 0

        /** The new-password step; the names come from the validated OTP. */
        fun create(firstName: String?, lastName: String?) = RecoverPasswordPasswordFragment().apply {
            // Either name may be null, and readers of the arguments must use the keys firstname
            // and lastname.
            arguments = bundleOf("firstname" to firstName, "lastname" to lastName)
        }
    }

    init {
        RecoverPasswordPasswordFragment::class.simpleName!!
    }

    var showPassword = false
    var showRepeatPassword = false
    @JvmField
    var showRules = false

    @JvmField
    var binding: PasswordBinding? = null

    /**
     * Stores the binding as well as returning it, so setupViews and the listeners can reach the
     * views.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PasswordBinding.inflate(inflater, container, false).also { this.binding = it }
    }

    override fun setupViews(view: View) {
        // Each listener gets this fragment and its own action number, which tells the listener
        // which control was clicked.
        this.binding!!.ivTooltipPassword.setOnClickListener(RecoverPasswordClickListener(this, 4))
        // The host must be RecoverPasswordActivity, because any other host, or no host, makes this
        // cast throw.
        val getone = this.activity as RecoverPasswordActivity
        this.binding!!.tvDescriptionLabel.text = getString(R.string.register_password_caption, getone.recoverPasswordViewModel.logonname)
        this.binding!!.btNext.setOnClickListener(RecoverPasswordClickListener(this, 0))
        this.binding!!.ivClose.setOnClickListener(RecoverPasswordClickListener(this, 1))
        this.binding!!.ivShowHidePassword.setOnClickListener(RecoverPasswordClickListener(this, 2))
        this.binding!!.ivShowHideRepeatPassword.setOnClickListener(RecoverPasswordClickListener(this, 3))
        val getwatcher = PasswordTextWatcher(this, 1)
        this.binding!!.etPassword.addTextChangedListener(getwatcher)
        this.binding!!.ibHelp.setOnClickListener(RecoverPasswordClickListener(this, 5))

        // All four rule rows start unchecked each time the views are set up.
        this.binding!!.prlFirstRule.isChecked = false
        this.binding!!.prlFirstRule.setTitle(getString(R.string.password_create_first_rule))
        this.binding!!.prlSecondRule.isChecked = false
        this.binding!!.prlSecondRule.setTitle(getString(R.string.password_create_second_rule))
        this.binding!!.prlThirdRule.isChecked = false
        this.binding!!.prlThirdRule.setTitle(getString(R.string.password_create_third_rule))
        this.binding!!.prlForthRule.isChecked = false
        this.binding!!.prlForthRule.setTitle(getString(R.string.password_create_forth_rule))
    }

    fun passwordsMatch(): Boolean {
        // The comparison is exact and case-sensitive, so "abc" against "Abc" gives false, while
        // two empty fields give true.
        if (this.binding!!.etPassword.text.toString() == this.binding!!.etRepeatPassword.text.toString()) {
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, any binding!! access throws.
        this.binding = null
        TooltipManager.dismissAll(false)
    }
}
