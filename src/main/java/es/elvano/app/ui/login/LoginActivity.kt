/*
 * Shows the login screen, but first sends the user to the terms screen or away with a notification
 * URL when the launch calls for it. initData styles the window and insets, may return early to
 * another screen, and otherwise wires the click handlers and asks the view model for stored
 * credentials. initListeners hands sign-in, token refresh and credential results to
 * LoginEventHandler, which calls back into the public signIn and openMainWebView. notificationData
 * and openedExternally are set in initData and read later by openMainWebView, which fills
 * UserSession before starting MainWebViewActivity.
 */
package es.elvano.app.ui.login

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthRepository
import app.ui.BaseActivity
import binding.LoginBinding
import es.elvano.app.R
import es.elvano.app.domain.models.login.WebModel
import es.elvano.app.domain.models.notifications.NotificationModel
import es.elvano.app.ui.help.ReportIssueActivity
import es.elvano.app.ui.mainwebview.MainWebViewActivity
import es.elvano.app.ui.termsandconditions.TermsAndConditionsActivity
import es.elvano.app.core.util.AppUtils.getStoredString as getCookieValue
import extensions.hide
import extensions.setSafeClickListener
import extensions.show
import app.network.NetworkClient
import tooltip.TooltipManager
import app.fcc.util.AppUtils
import app.viewmodel.UserSession
import app.viewmodel.ViewModelFactory
import app.login.listeners.LoginBindingFactory
import app.login.listeners.LoginClickListener
import app.login.listeners.LoginEventHandler
import app.util.result.SuccessResult

class LoginActivity :
    BaseActivity() {

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getBinding() override, which
     * has the same name but returns ViewBinding.
     */
    @get:JvmName("getLoginBinding")
    val binding by lazy { LoginBindingFactory(this, 0).invoke() as LoginBinding }
    private lateinit var loginViewModel: LoginViewModel
    @JvmField var rememberUser = false
    /**
     * Starts as an empty model; initData either replaces it with the intent's model or fills in
     * just its url.
     */
    private var notificationData = NotificationModel()
    @JvmField var passwordShown = false
    @JvmField var rememberUserPasswordShown = false
    /**
     * Set true only on the browser path in initData, and copied into session.loaded by
     * openMainWebView.
     */
    private var openedExternally = false


    override fun initData() {
        val window: Window = window

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val navigationColor = ContextCompat.getColor(this, R.color.statusbar_color)
        val decorView: View = window.decorView

        window.statusBarColor = navigationColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A luminance below 0.5 counts as dark, so the light-status-bar flag is cleared and
            // icons draw light; for black, luminance 0 takes this branch.
            val darkNavBar = ColorUtils.calculateLuminance(navigationColor) < 0.5

            var systemUiFlags = decorView.systemUiVisibility
            systemUiFlags = if (darkNavBar) {
                systemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            decorView.systemUiVisibility = systemUiFlags
        }

        // This mode is replaced at once by the next call, which also keeps the keyboard hidden.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // OCULTAR TECLADO
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // obtener el RelativeLayout raíz
        val prepararLayout: RelativeLayout = binding.root
        // The app draws behind the system bars, so the root view pads itself by the bar and cutout
        // insets instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(prepararLayout) { view, windowInsets ->
            val bars = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            view.updatePadding(
                left = bars.left,
                top = bars.top,
                right = bars.right,
                bottom = bars.bottom,
            )
            // Consuming the insets stops them reaching child views, so they are not padded a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
        // Overwrites the color set earlier, which was only used to choose the status bar icon
        // brightness.
        window.statusBarColor = 0

        /**
         * TERMS AND CONDITIONS CHECK
         */
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("terms_and_conditions_accepted_version", "") !=
            "v3"
        ) {
            // The stored version must equal "v3" exactly; a missing value reads as "", so a first
            // launch always goes to the terms screen.
            startActivity(
                Intent(
                    this,
                    TermsAndConditionsActivity::class.java
                )
            )
            // Finishing and returning skips the rest of the setup, including the credentials
            // request.
            this.finish()
            return
        }


        // initial login view state
        binding.rlSplashView.visibility = View.VISIBLE
        // Splash is shown with the normal login form prepared underneath; the credentials result
        // decides what follows.
        binding.tvRemeberUserLabel.hide()

        binding.llNormalLogin.show()
        binding.llRememberUserLogin.hide()
        binding.tvRecoverUser.show()


        //SHOW/HIDE PASSWORD
        setSafeClickListener({
            // The current transformation type shows the present state: dots are swapped for plain
            // text and back, along with the icon.
            if (binding.etPassword.transformationMethod is PasswordTransformationMethod) {
                //SHOW TEXt
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivShowHidePassword.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_password_visible
                    )
                )
            } else {
                //SHOW DOTS
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivShowHidePassword.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_toggle_no
                    )
                )
            }
            // Moves the cursor to the end of the text after the switch.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }, binding.ivShowHidePassword)
        // The password toggle of the remember-user form is handled by LoginClickListener instead
        // of inline.
        setSafeClickListener(LoginClickListener(this, 6), binding.ivShowHidePasswordRememberUser)


        // A serialized model in the extras takes precedence; a bare "url" extra is used only when
        // there is none, and only when it is not blank.
        if (intent.hasExtra("intent_key_notification_data") && intent.getSerializableExtra(
                "intent_key_notification_data"
            ) != null
        ) {
            notificationData =
                intent.getSerializableExtra("intent_key_notification_data") as NotificationModel
        } else if (!AppUtils.isNullOrBlank(intent.getStringExtra("url"))) {
            notificationData.url = intent.getStringExtra("url")!!
        }


        // If the user session already holds a webModel, the notification goes straight to the main screen
        // and this task is cleared. Otherwise a non-Fcc URL opens in the browser and the task is
        // removed. An Fcc URL stays on login and is delivered after sign-in.
        if (notificationData.url.isNotEmpty()) {
            // A stored webModel is treated as a live session, so login is skipped entirely.
            if (UserSession.get().webModel != null) {
                val mainIntent = Intent(this, MainWebViewActivity::class.java)
                mainIntent.putExtra("intent_key_notification_data", notificationData)
                startActivity(mainIntent)
                finishAffinity()
                return
            }
            if (!AppUtils.isTrustedUrl(notificationData.url)) {
                val url = notificationData.url
                openedExternally = true
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A missing browser is ignored, so the task is still removed.
                try {
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                }
                finishAndRemoveTask()
                return
            }
        }


        // The empty-field check comes before signIn()
        setSafeClickListener(LoginClickListener(this, 0), binding.btLogin)

        //REGISTER CLICK
        setSafeClickListener(LoginClickListener(this, 1), binding.tvRegisterUser)

        //FORGOT PASS CLICK
        setSafeClickListener(LoginClickListener(this, 2), binding.tvRecoverPassword)

        //HELP CLICK
        setSafeClickListener(LoginClickListener(this, 7), binding.ibLoginHelp)

        //REPORT ISSUE CLICK
        setSafeClickListener({
            // Opened without IS_LOGGED_IN, so the report screen runs in its visitor mode.
            startActivity(Intent(this, ReportIssueActivity::class.java))
        }, binding.tvReportIssue)

        //RECOVER USER CLICK
        setSafeClickListener({
            // Forces the normal form back into view before LoginClickListener handles the rest.
            binding.llNormalLogin.show()
            binding.llRememberUserLogin.hide()
            LoginClickListener(this, 3).onClick(it)
        }, binding.tvRecoverUser)

        //REMEMBER USER CLICK
        setSafeClickListener({
            // The label and the icon flip the same selected state, and rememberUser always follows
            // it.
            binding.ivRememberUser.isSelected = (binding.ivRememberUser.isSelected).not()
            rememberUser = binding.ivRememberUser.isSelected
        }, binding.tvRememberUser)

        setSafeClickListener({
            binding.ivRememberUser.isSelected = (binding.ivRememberUser.isSelected).not()
            rememberUser = binding.ivRememberUser.isSelected
        }, binding.ivRememberUser)

        setSafeClickListener({
            //OPEN EMAIL APP
            openEmailApp()
        }, binding.ivEmail)

        binding.tvVersion.text = "1.9.94"
        // Requested last, after every handler is wired; the result arrives at the
        // credentialsLiveData observer.
        loginViewModel.callGetCredentials()
    }

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun initListeners() {
        // Loading shows the spinner, success opens the main screen and an error shows the
        // mapper's dialog (LoginEventHandler)
        loginViewModel.signInLiveData.observe(this) { response ->
            // The user name is stored only once sign-in succeeded
            if (response is SuccessResult) loginViewModel.saveUserName(binding.etUser.text.toString())
            LoginEventHandler(this, 0).invoke(response)
        }

        // Token refresh results go to the same handler class as sign-in.
        loginViewModel.refreshTokenLiveData.observe(this) { response ->
            LoginEventHandler(this, 1).invoke(response)
        }

        // A stored user goes straight on to the main screen; without one the splash gives way to
        // the login form.
        loginViewModel.credentialsLiveData.observe(this) { response ->
            LoginEventHandler(this, 2).invoke(response)
        }

    }


    override fun initViews() {
        loginViewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                applicationContext as Application,
                AuthRepository.getInstance(
                    NetworkClient(
                        this,
                    ),
                ),
            ),
        )[LoginViewModel::class.java]
    }

    /**
     * Both password fields are emptied whenever the screen leaves the foreground, so coming back
     * shows them blank; open tooltips are dismissed too.
     */
    override fun onStop() {
        super.onStop()
        binding.etPasswordRememberUser.setText("")
        binding.etPassword.setText("")
        TooltipManager.dismissAll(false)
    }

    override fun onResume() {
        // The keyboard is hidden before the base class resumes.
        hideKeyboard()
        super.onResume()
    }

    private fun openEmailApp() {
        // A bare "mailto:" URI makes ACTION_SENDTO resolve to email apps without filling in a
        // recipient.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
    }

    fun signIn() {
        showDialogOnWebViewLoading(false)
        // The raw text of both fields is sent without trimming.
        loginViewModel.callSignIn(binding.etUser.text.toString(), binding.etPassword.text.toString())
    }

    fun openMainWebView() {

        val loginIntent = Intent(this, MainWebViewActivity::class.java)

        val session = UserSession.get()
        // The model has an empty main URL and a single cookie entry read from the stored
        // "accessCookies" value; this non-null webModel is what initData checks on a later launch.
        session.webModel = WebModel(
            urlMainFCC = "",
            cookies = arrayListOf(
                getCookieValue(this, "accessCookies")
            )
        )

        UserSession.get().refreshing = false
        // loaded becomes true only if this instance earlier sent a URL to the browser.
        session.loaded = openedExternally

        loginIntent.putExtra("intent_key_notification_data", notificationData)
        logEvent(
            "login",
            mapOf(
                Pair("method", "fcc")
            )
        )
        startActivity(loginIntent)
        // Clears login and every activity below it in the task, so back does not return here.
        finishAffinity()
    }

}
