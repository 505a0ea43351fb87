/*
 * Runs username recovery on a single screen. initData sets the status bar color, icon contrast and
 * keyboard mode, then places RecoverUserDniFragment in R.id.clParent. initViews builds
 * RecoverUserViewModel through the shared factory, and initListeners must run after it to observe
 * recoverUserNameLiveData. This class puts only that one fragment into the container.
 */
package es.elvano.app.ui.recoveruser

import android.app.Application
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthRepository
import app.binding.FooterLayoutBinding
import es.elvano.app.R
import app.network.NetworkClient
import app.recover.RecoverUserDniFragment
import app.recover.RecoverUserResultHandler
import app.recover.RecoverUserViewInitializer
import app.ui.BaseActivity
import app.viewmodel.ViewModelFactory

class RecoverUserActivity : BaseActivity() {

    private val lazyBinding : Lazy<FooterLayoutBinding>

    /**
     * Set by initViews; initListeners reads it, so that order must hold.
     */
    lateinit var recoverUserViewModel: RecoverUserViewModel

    init {
        // Not run at construction. RecoverUserViewInitializer with index 0 is invoked on the first
        // getBinding call and its result is cast to FooterLayoutBinding; a mismatch throws there.
        lazyBinding = lazy { RecoverUserViewInitializer(this, 0).invoke() as FooterLayoutBinding }
    }

    override fun handleBackPressed() {
        // Back closes the activity unless at least two back stack entries exist. Replace without
        // addToBackStack adds none, as in initData here.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged again on each resume, not only on first open.
        logScreenView("Username Recovery", "RecoverUserActivity")
    }

    override fun initData() {
        val window : Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        val statusBarColor = ContextCompat.getColor(this,R.color.statusbar_color)
        val decorView : View = this.window.decorView
        this.window.statusBarColor = statusBarColor
        // The light-icon flag needs API 23; below it only the color changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // light status bar icons on dark colors, dark icons on light colors
            if (ColorUtils.calculateLuminance(statusBarColor) < 0.5) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }else{
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // setSoftInputMode replaces the mode as a whole, so these combined flags are what apply:
        // pan for the keyboard and keep it hidden on entry.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(
                R.id.clParent,
                RecoverUserDniFragment()
            )
        }
    }

    override fun getBinding(): ViewBinding {
        return lazyBinding.value
    }

    override fun initListeners() {
        // Loading shows the spinner, success ends the flow and an error shows the dialog.
        // initViews must have set the view model first.
        recoverUserViewModel.recoverUserNameLiveData.observe(this) { RecoverUserResultHandler(this).invoke(it) }
    }

    override fun initViews() {
        val authRepository = AuthRepository.getInstance(NetworkClient(this))
        val recoverUserModelFactory = ViewModelFactory(applicationContext as Application, authRepository)
        // Returns the same view model across configuration changes of this activity, so its
        // LiveData keeps its last value.
        recoverUserViewModel = ViewModelProvider(
            this,
            recoverUserModelFactory
        ).get(RecoverUserViewModel::class.java)
    }
}
