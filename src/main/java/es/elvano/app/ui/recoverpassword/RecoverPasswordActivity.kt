/*
 * Runs password recovery as three fragments that take turns in the R.id.clParent container.
 * initData styles the status bar and keyboard mode, then shows RecoverPasswordFragment with the
 * user string from the intent. initViews creates the view model. initListeners then connects its
 * three LiveData streams to RecoverPasswordResultHandler instances indexed 0, 1 and 2.
 * showFragment turns the name of a finished step into the next fragment, and firstName and
 * lastName carry data into the last step.
 */
package es.elvano.app.ui.recoverpassword

import android.app.Application
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthRepository
import app.binding.HeaderLayoutBinding
import es.elvano.app.R
import app.network.NetworkClient
import app.fcc.util.RecoverPasswordCodeFragment
import app.fcc.util.RecoverPasswordFragment
import app.fcc.util.RecoverPasswordPasswordFragment
import app.fcc.util.RecoverPasswordResultHandler
import app.fcc.util.RecoverPasswordStepAction
import app.ui.BaseActivity
import app.viewmodel.ViewModelFactory

class RecoverPasswordActivity : BaseActivity() {

    private val lazyBinding : Lazy<HeaderLayoutBinding>

    /**
     * Assigned in initViews; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var recoverPasswordViewModel: RecoverPasswordViewModel

    init {
        RecoverPasswordActivity::class.simpleName!!
        // The lambda captures the activity but does not run here. RecoverPasswordStepAction with
        // index 0 is invoked the first time getBinding reads the value, and its result is cast
        // then. A different return type would throw ClassCastException at that point.
        lazyBinding = lazy { RecoverPasswordStepAction(this, 0).invoke() as HeaderLayoutBinding }
    }

    @JvmField
    var firstName: String? = null
    @JvmField
    var lastName: String? = null

    override fun handleBackPressed() {
        // Only transactions added with addToBackStack are counted. With a count of 2, back pops to
        // the earlier entry; with 1 or 0 it closes the activity instead of emptying the container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        logScreenView("Password Recovery", "RecoverPasswordActivity")
    }

    override fun initData() {
        val window : Window = window
        // The window only paints statusBarColor itself while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        val statusBarColor = ContextCompat.getColor(this,R.color.statusbar_color)
        val decorView : View = this.window.decorView
        this.window.statusBarColor = statusBarColor
        // The light-status-bar flag exists from API 23 on; older devices get the color but keep
        // their default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // light status bar icons on dark colors, dark icons on light colors
            if (ColorUtils.calculateLuminance(statusBarColor) < 0.5) {
                // Masking with inv() clears only this bit and keeps every other visibility flag.
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }else{
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // This call replaces the whole mode. The window pans so the focused field stays above the
        // keyboard, and the keyboard stays hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        supportFragmentManager.commit {
            // A missing extra becomes an empty string through orEmpty, so create never receives
            // null.
            val fragment = RecoverPasswordFragment.create(intent.getStringExtra("intent_key_recover_password_user").orEmpty())
            setReorderingAllowed(true)
            // Replace removes whatever sits in clParent before adding the new fragment, and no
            // back stack entry is recorded.
            replace(
                    R.id.clParent,
                    fragment
            )
        }
    }

    override fun getBinding(): ViewBinding {
        // Reading value is what first builds the binding; later calls return the same object.
        return lazyBinding.value
    }

    override fun initListeners() {
        // Each handler shows the spinner while loading, moves to the next step on success (naming
        // the step just completed to showFragment) and shows the error dialog on error.
        // initViews must have run first, since the view model is lateinit and would throw if
        // unset.
        recoverPasswordViewModel.recoverUserOTPLiveData.observe(this) { RecoverPasswordResultHandler(this, 0).invoke(it) }
        recoverPasswordViewModel.validateOTPLiveData.observe(this) { RecoverPasswordResultHandler(this, 1).invoke(it) }
        recoverPasswordViewModel.setPasswordLiveData.observe(this) { RecoverPasswordResultHandler(this, 2).invoke(it) }
    }

    override fun initViews() {
        val authRepository = AuthRepository.getInstance(NetworkClient(this))
        val recoverPasswordViewModelFactory = ViewModelFactory(applicationContext as Application, authRepository)
        // The provider is scoped to this activity, so after a configuration change it returns the
        // stored view model. The factory only builds one when none exists.
        recoverPasswordViewModel = ViewModelProvider(this, recoverPasswordViewModelFactory).get(
            RecoverPasswordViewModel::class.java)
    }

    fun showFragment(fragments: String?) {
        // "RecoverPasswordFragment" leads to the code step and "RecoverPasswordCodeFragment" to
        // the password step. Any other name, null included, falls back to the code step.
        val fragment : Fragment = when (fragments) {
            RecoverPasswordFragment::class.simpleName -> {
                RecoverPasswordCodeFragment()
            }
            RecoverPasswordCodeFragment::class.simpleName -> {
                // The names are read at this moment, so they must already be set when the code
                // step reports completion.
                RecoverPasswordPasswordFragment.create(firstName, lastName)
            }
            else -> {
                RecoverPasswordCodeFragment()
            }
        }

        // Each step replaces the previous one in the same container without a back stack entry.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.clParent, fragment)
        }
    }
}
