/*
 * Runs sign-up as three fragments swapped in R.id.clParent, starting with RegisterDataFragment.
 * The three RegisterViewModel streams each go to a RegisterResponseHandler with index 0, 1 or 2.
 * Progress happens through showFragment, which maps the finished step to the next one. firstName
 * and lastName are the state the activity holds for the password step, and they are read when that
 * step is created.
 */
package es.elvano.app.ui.register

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
import app.binding.EmptyStateBinding
import es.elvano.app.R
import app.network.NetworkClient
import app.register.RegisterActionLambda
import app.register.RegisterCodeFragment
import app.register.RegisterDataFragment
import app.register.RegisterPasswordFragment
import app.register.RegisterResponseHandler
import app.ui.BaseActivity
import app.viewmodel.ViewModelFactory

class RegisterActivity : BaseActivity() {

    private val lazyBinding : Lazy<EmptyStateBinding>

    /**
     * Lateinit; initViews must assign it before initListeners dereferences it.
     */
    lateinit var registerViewModel: RegisterViewModel

    init {
        RegisterActivity::class.simpleName!!
        // The lambda is stored, not run. RegisterActionLambda with index 0 runs on the first
        // getBinding call, and a result that is not an EmptyStateBinding makes the cast throw
        // then.
        lazyBinding = lazy { RegisterActionLambda(this, 0).invoke() as EmptyStateBinding }
    }

    @JvmField
    var firstName: String? = null
    @JvmField
    var lastName: String? = null

    override fun handleBackPressed() {
        // With two or more back stack entries back pops one; otherwise it finishes. Replace
        // without addToBackStack adds no entry.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume.
        logScreenView("Signup", "RegisterActivity")
    }

    override fun initData() {
        val window : Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        val statusBarColor = ContextCompat.getColor(this,R.color.statusbar_color)
        val decorView : View = this.window.decorView
        this.window.statusBarColor = statusBarColor
        // The light-status-bar flag is API 23+; older versions only get the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // light status bar icons on dark colors, dark icons on light colors
            if (ColorUtils.calculateLuminance(statusBarColor) < 0.5) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }else{
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // This replaces the earlier mode: pan above the keyboard and start with the keyboard
        // hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            // Starts with the data step; replace drops anything already in clParent.
            replace(
                R.id.clParent,
                RegisterDataFragment()
            )
        }
    }

    override fun getBinding(): ViewBinding {
        // The first call here triggers the lazy construction; later calls reuse the binding.
        return lazyBinding.value
    }

    override fun initListeners() {
        // Each handler shows the spinner while loading, moves to the next step on success (naming
        // the step just completed to showFragment) and shows the error dialog on error. These
        // observers need registerViewModel, which initViews assigns.
        registerViewModel.registerLiveData.observe(this) { RegisterResponseHandler(this, 0).invoke(it) }
        registerViewModel.validateOTPLiveData.observe(this) { RegisterResponseHandler(this, 1).invoke(it) }
        registerViewModel.setPasswordLiveData.observe(this) { RegisterResponseHandler(this, 2).invoke(it) }
    }

    override fun initViews() {
        val authRepository = AuthRepository.getInstance(NetworkClient(this))
        val registerViewModelFactory = ViewModelFactory(applicationContext as Application, authRepository)
        // The provider keeps one RegisterViewModel per activity across configuration changes, so
        // observers reconnect to the same streams.
        registerViewModel = ViewModelProvider(this, registerViewModelFactory).get(
            RegisterViewModel::class.java)
    }

    fun showFragment(fragments: String?) {
        // Passing "RegisterDataFragment" gives the code step and "RegisterCodeFragment" gives the
        // password step. Any other value, including null, restarts at the data step.
        val fragment : Fragment = when (fragments) {
            RegisterDataFragment::class.simpleName -> {
                RegisterCodeFragment()
            }
            RegisterCodeFragment::class.simpleName -> {
                // Uses firstName and lastName as they are at this call.
                RegisterPasswordFragment.create(firstName, lastName)
            }
            else -> {
                RegisterDataFragment()
            }
        }

        // Same replace as initData, so only the current step stays in the container.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.clParent, fragment)
        }
    }
}
