/*
 * Builds the password step of registration: it finds each required child of the inflated layout by
 * hand, wraps them in a PasswordBinding, and fails with the missing view's resource name if any is
 * absent. setupViews then wires six click targets to PasswordClickListener and the first field to
 * PasswordTextWatcher. It also fills the caption from the host activity's view model and resets
 * the four rule rows. The binding field is shared state: createBinding sets it, onDestroyView
 * clears it, and setupViews and passwordsMatch assert it with !!, so they must only run while the
 * view exists.
 */
package app.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.google.android.material.textfield.TextInputLayout

import es.elvano.app.R
import es.elvano.app.ui.register.RegisterActivity
import es.elvano.app.ui.widgets.PasswordRuleView

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment

import app.binding.PasswordBinding

import tooltip.TooltipManager

import extensions.setSafeClickListener

import app.watcher.PasswordTextWatcher
import androidx.viewbinding.ViewBindings

class RegisterPasswordFragment : BaseFragment() {

    @JvmField
    var passwordVisible = false
    var repeatPasswordVisible = false
    var rulesShown = false
    /**
     * Null outside the view's lifetime: it is assigned at the end of createBinding and reset to
     * null in onDestroyView.
     */
    @JvmField
    var binding: PasswordBinding? = null

    /**
     * Inflates with attachToRoot false, so the container only supplies layout params and the
     * caller attaches the returned root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_register_password, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported below.
        var missingId = R.id.btNext
        // return@lookup leaves only this run block, so a missing view falls through to the throw
        // with missingId still naming it; the plain return inside exits createBinding itself.
        run lookup@{
            val btNext = ViewBindings.findChildViewById<View>(view, R.id.btNext) as AppCompatButton? ?: return@lookup
            missingId = R.id.clParent
            // Must exist in the layout even though PasswordBinding does not keep it; the same
            // holds for llPasswordRules, tilPassword and three of the labels.
            ViewBindings.findChildViewById<View>(view, R.id.clParent) as ConstraintLayout? ?: return@lookup
            missingId = R.id.etPassword
            val etPassword = ViewBindings.findChildViewById<View>(view, R.id.etPassword) as EditText? ?: return@lookup
            missingId = R.id.etRepeatPassword
            val etRepeatPassword = ViewBindings.findChildViewById<View>(view, R.id.etRepeatPassword) as EditText? ?: return@lookup
            missingId = R.id.ibHelp
            val ibHelp = ViewBindings.findChildViewById<View>(view, R.id.ibHelp) as ImageButton? ?: return@lookup
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<View>(view, R.id.ivClose) as ImageView? ?: return@lookup
            missingId = R.id.ivHelpFocus
            val ivHelpFocus = ViewBindings.findChildViewById<View>(view, R.id.ivHelpFocus) as ImageView? ?: return@lookup
            missingId = R.id.ivShowHidePassword
            val ivShowHidePassword =
                ViewBindings.findChildViewById<View>(view, R.id.ivShowHidePassword) as ImageView? ?: return@lookup
            missingId = R.id.ivShowHideRepeatPassword
            val ivShowHideRepeatPassword =
                ViewBindings.findChildViewById<View>(view, R.id.ivShowHideRepeatPassword) as ImageView? ?: return@lookup
            missingId = R.id.ivTooltipPassword
            val ivTooltipPassword =
                ViewBindings.findChildViewById<View>(view, R.id.ivTooltipPassword) as ImageView? ?: return@lookup
            missingId = R.id.llPasswordRules
            ViewBindings.findChildViewById<View>(view, R.id.llPasswordRules) as LinearLayout? ?: return@lookup
            missingId = R.id.prlFirstRule
            val prlFirstRule = ViewBindings.findChildViewById<View>(view, R.id.prlFirstRule) as PasswordRuleView? ?: return@lookup
            missingId = R.id.prlForthRule
            val prlForthRule = ViewBindings.findChildViewById<View>(view, R.id.prlForthRule) as PasswordRuleView? ?: return@lookup
            missingId = R.id.prlSecondRule
            val prlSecondRule = ViewBindings.findChildViewById<View>(view, R.id.prlSecondRule) as PasswordRuleView? ?: return@lookup
            missingId = R.id.prlThirdRule
            val prlThirdRule = ViewBindings.findChildViewById<View>(view, R.id.prlThirdRule) as PasswordRuleView? ?: return@lookup
            missingId = R.id.tilPassword
            ViewBindings.findChildViewById<View>(view, R.id.tilPassword) as TextInputLayout? ?: return@lookup
            missingId = R.id.tilRepeatPassword
            val tilRepeatPassword =
                ViewBindings.findChildViewById<View>(view, R.id.tilRepeatPassword) as TextInputLayout? ?: return@lookup
            missingId = R.id.tvDescriptionLabel
            val tvDescriptionLabel =
                ViewBindings.findChildViewById<View>(view, R.id.tvDescriptionLabel) as TextView? ?: return@lookup
            missingId = R.id.tvPasswordLabel
            ViewBindings.findChildViewById<View>(view, R.id.tvPasswordLabel) as TextView? ?: return@lookup
            missingId = R.id.tvRepeatPasswordLabel
            ViewBindings.findChildViewById<View>(view, R.id.tvRepeatPasswordLabel) as TextView? ?: return@lookup
            missingId = R.id.tvTitleLabel
            ViewBindings.findChildViewById<View>(view, R.id.tvTitleLabel) as TextView? ?: return@lookup
            // The root is cast without a check, so the layout's top element must be a ScrollView
            // or this throws ClassCastException.
            return PasswordBinding(
                view as ScrollView, btNext, etPassword, etRepeatPassword, ibHelp, ivClose, ivHelpFocus,
                ivShowHidePassword, ivShowHideRepeatPassword, ivTooltipPassword, prlFirstRule, prlForthRule,
                prlSecondRule, prlThirdRule, tilRepeatPassword, tvDescriptionLabel, 1
            ).also {
                // Stored as well as returned so that setupViews and passwordsMatch can reach the
                // views later.
                binding = it
            }
        }
        // Gives the full resource name, for example "es.elvano.app:id/btNext", so the message names
        // the view and not a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews(view: View) {
        // Throws NullPointerException if createBinding has not stored a binding yet or the view
        // was already destroyed.
        binding!!.apply {
            // Every listener shares this fragment and differs only by an integer code, 0 to 5
            // across six views; that code is all that tells them apart.
            setSafeClickListener(PasswordClickListener(this@RegisterPasswordFragment, 5), ivTooltipPassword)

            // The cast requires the fragment to be hosted by RegisterActivity; a missing or
            // different host makes it throw.
            val vm = (activity as RegisterActivity).registerViewModel
            // logonname is formatted into the caption string's placeholder.
            tvDescriptionLabel.text = getString(R.string.register_password_caption, vm.logonname)

            setSafeClickListener(PasswordClickListener(this@RegisterPasswordFragment, 0), btNext)
            setSafeClickListener(PasswordClickListener(this@RegisterPasswordFragment, 1), ivClose)
            setSafeClickListener(PasswordClickListener(this@RegisterPasswordFragment, 2), ivShowHidePassword)
            setSafeClickListener(PasswordClickListener(this@RegisterPasswordFragment, 3), ivShowHideRepeatPassword)
            // Only the first password field gets a text watcher; edits to the repeat field trigger
            // nothing here.
            etPassword.addTextChangedListener(PasswordTextWatcher(this@RegisterPasswordFragment, 2))
            setSafeClickListener(PasswordClickListener(this@RegisterPasswordFragment, 4), ibHelp)
            // All four rule rows start unchecked with their titles, each time the view is set up.
            prlFirstRule.setChecked(false)
            prlFirstRule.setTitle(getString(R.string.password_create_first_rule))
            prlSecondRule.setChecked(false)
            prlSecondRule.setTitle(getString(R.string.password_create_second_rule))
            prlThirdRule.setChecked(false)
            prlThirdRule.setTitle(getString(R.string.password_create_third_rule))
            prlForthRule.setChecked(false)
            prlForthRule.setTitle(getString(R.string.password_create_forth_rule))
        }
    }

    /**
     * Exact, case-sensitive comparison with no trimming: "abc" and "abc " differ, while two empty
     * fields count as a match.
     */
    fun passwordsMatch() = with(binding!!) { etPassword.text.toString() == etRepeatPassword.text.toString() }

    override fun onDestroyView() {
        // The binding is cleared after the superclass call, and any open tooltips are dismissed so
        // none outlive the view.
        super.onDestroyView()
        binding = null
        TooltipManager.dismissAll(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The password step; the names come from the validated OTP. */
        fun create(firstName: String?, lastName: String?) = RegisterPasswordFragment().apply {
            // Null names are stored as null under "firstname" and "lastname", so whatever reads
            // these arguments must accept null.
            arguments = bundleOf("firstname" to firstName, "lastname" to lastName)
        }
    }
}
