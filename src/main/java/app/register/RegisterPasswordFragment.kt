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

import com.google.android.material.textfield.TextInputLayout

import es.elvano.app.R
import es.elvano.app.ui.register.RegisterActivity
import es.elvano.app.ui.widgets.PasswordRuleView

import binding.ViewBindingSource
import base.BaseFragment

import app.binding.PasswordBinding

import tooltip.TooltipManager

import util.setClickListener

import watcher.PasswordTextWatcher

/**
 * Registration step where the user sets a password. The binding exists only between inflateBinding
 * and onDestroyView.
 */
class RegisterPasswordFragment : BaseFragment() {

    var passwordVisible = false
    var repeatPasswordVisible = false
    var rulesShown = false
    /**
     * Null before inflateBinding and after onDestroyView. Every use below goes through !!, so
     * calling outside that window throws.
     */
    var binding: PasswordBinding? = null

    /**
     * Stores and returns the binding. If any required child is absent, throws NullPointerException
     * naming the first one missing.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBindingSource {
        val view = inflater.inflate(R.layout.fragment_register_password, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported below.
        var missingId = R.id.btNext
        // A null lookup jumps out of this block to the throw below. Only a complete lookup returns
        // from the function.
        run lookup@{
            val btNext = com.bumptech.glide.c_2.m(R.id.btNext, view) as AppCompatButton? ?: return@lookup
            missingId = R.id.clParent
            // Checked for presence only and not kept in the binding, yet still required.
            com.bumptech.glide.c_2.m(R.id.clParent, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.etPassword
            val etPassword = com.bumptech.glide.c_2.m(R.id.etPassword, view) as EditText? ?: return@lookup
            missingId = R.id.etRepeatPassword
            val etRepeatPassword = com.bumptech.glide.c_2.m(R.id.etRepeatPassword, view) as EditText? ?: return@lookup
            missingId = R.id.ibHelp
            val ibHelp = com.bumptech.glide.c_2.m(R.id.ibHelp, view) as ImageButton? ?: return@lookup
            missingId = R.id.ivClose
            val ivClose = com.bumptech.glide.c_2.m(R.id.ivClose, view) as ImageView? ?: return@lookup
            missingId = R.id.ivHelpFocus
            val ivHelpFocus = com.bumptech.glide.c_2.m(R.id.ivHelpFocus, view) as ImageView? ?: return@lookup
            missingId = R.id.ivShowHidePassword
            val ivShowHidePassword =
                com.bumptech.glide.c_2.m(R.id.ivShowHidePassword, view) as ImageView? ?: return@lookup
            missingId = R.id.ivShowHideRepeatPassword
            val ivShowHideRepeatPassword =
                com.bumptech.glide.c_2.m(R.id.ivShowHideRepeatPassword, view) as ImageView? ?: return@lookup
            missingId = R.id.ivTooltipPassword
            val ivTooltipPassword =
                com.bumptech.glide.c_2.m(R.id.ivTooltipPassword, view) as ImageView? ?: return@lookup
            missingId = R.id.llPasswordRules
            com.bumptech.glide.c_2.m(R.id.llPasswordRules, view) as LinearLayout? ?: return@lookup
            missingId = R.id.prlFirstRule
            val prlFirstRule = com.bumptech.glide.c_2.m(R.id.prlFirstRule, view) as PasswordRuleView? ?: return@lookup
            missingId = R.id.prlForthRule
            val prlForthRule = com.bumptech.glide.c_2.m(R.id.prlForthRule, view) as PasswordRuleView? ?: return@lookup
            missingId = R.id.prlSecondRule
            val prlSecondRule = com.bumptech.glide.c_2.m(R.id.prlSecondRule, view) as PasswordRuleView? ?: return@lookup
            missingId = R.id.prlThirdRule
            val prlThirdRule = com.bumptech.glide.c_2.m(R.id.prlThirdRule, view) as PasswordRuleView? ?: return@lookup
            missingId = R.id.tilPassword
            com.bumptech.glide.c_2.m(R.id.tilPassword, view) as TextInputLayout? ?: return@lookup
            missingId = R.id.tilRepeatPassword
            val tilRepeatPassword =
                com.bumptech.glide.c_2.m(R.id.tilRepeatPassword, view) as TextInputLayout? ?: return@lookup
            missingId = R.id.tvDescriptionLabel
            val tvDescriptionLabel =
                com.bumptech.glide.c_2.m(R.id.tvDescriptionLabel, view) as TextView? ?: return@lookup
            missingId = R.id.tvPasswordLabel
            com.bumptech.glide.c_2.m(R.id.tvPasswordLabel, view) as TextView? ?: return@lookup
            missingId = R.id.tvRepeatPasswordLabel
            com.bumptech.glide.c_2.m(R.id.tvRepeatPasswordLabel, view) as TextView? ?: return@lookup
            missingId = R.id.tvTitleLabel
            com.bumptech.glide.c_2.m(R.id.tvTitleLabel, view) as TextView? ?: return@lookup
            // The layout root must be a ScrollView, or this cast throws ClassCastException.
            return PasswordBinding(
                view as ScrollView, btNext, etPassword, etRepeatPassword, ibHelp, ivClose, ivHelpFocus,
                ivShowHidePassword, ivShowHideRepeatPassword, ivTooltipPassword, prlFirstRule, prlForthRule,
                prlSecondRule, prlThirdRule, tilRepeatPassword, tvDescriptionLabel, 1
            ).also {
                // Kept so onViewCreated and passwordsMatch can reach the views after inflation.
                binding = it
            }
        }
        // Gives the full resource name, for example "es.elvano.app:id/btNext", so the message names
        // the view and not a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Relies on inflateBinding having run. A null binding throws here.
     */
    override fun onViewCreated(view: View) {
        binding!!.apply {
            setClickListener(PasswordClickListener(this@RegisterPasswordFragment, 5), ivTooltipPassword)

            // The host must be a RegisterActivity. Any other host, or none, throws before the
            // caption is set.
            val vm = (activity as RegisterActivity).registerViewModel
            // The account's logonname is formatted into the caption string.
            tvDescriptionLabel.text = getString(R.string.register_password_caption, vm.logonname)

            setClickListener(PasswordClickListener(this@RegisterPasswordFragment, 0), btNext)
            setClickListener(PasswordClickListener(this@RegisterPasswordFragment, 1), ivClose)
            setClickListener(PasswordClickListener(this@RegisterPasswordFragment, 2), ivShowHidePassword)
            setClickListener(PasswordClickListener(this@RegisterPasswordFragment, 3), ivShowHideRepeatPassword)
            // Only the first field gets a text watcher. The repeat field is compared on demand
            // through passwordsMatch.
            etPassword.addTextChangedListener(PasswordTextWatcher(this@RegisterPasswordFragment, 2))
            setClickListener(PasswordClickListener(this@RegisterPasswordFragment, 4), ibHelp)
            // All four rules are reset to unchecked each time the view is created, whatever was
            // typed before.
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
     * Exact text comparison, so two empty fields count as matching. Throws if the view is
     * destroyed.
     */
    fun passwordsMatch() = with(binding!!) { etPassword.text.toString() == etRepeatPassword.text.toString() }

    /**
     * The binding is dropped after the superclass call, and open tooltips are dismissed so none
     * outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        TooltipManager.dismissAll(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
