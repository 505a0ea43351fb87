/*
 * Shared base for screens. onCreate sets the binding root as content, adds a full-screen overlay
 * and a centred spinner to the clParent ConstraintLayout, then runs initViews, initListeners and
 * initData in that order. showLoading and hideLoading switch both views together and can block
 * touches for the whole window; setLoading and showDialogOnWebViewLoading go through showLoading
 * so subclasses can extend it. showError reuses one dialog helper, replaces any dialog still
 * showing, and then records an app_error analytics event through logEvent.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.ScreenBackCallback
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.ErrorDialogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import es.elvano.app.R

import app.error.AuthStep
import app.error.ErrorCode
import app.error.CertificateErrorMessage
import es.elvano.app.data.responses.base.ErrorBase
import app.certificate.list.ErrorMessageMapper
import network.StateUtils

/**
 * Base activity with a loading overlay, analytics events and an error dialog.
 */
abstract class BaseActivity : AppCompatActivity(), ScreenLayout {
    init {
        BaseActivity::class.simpleName
    }

    /**
     * Elevations in dp, multiplied by the system density in onCreate; the spinner stays above the
     * overlay only while progressElevation exceeds overlayElevation.
     */
    val progressElevation = 3
    val overlayElevation = 2

    /**
     * Null until onCreate runs; while it is null, logEvent sends nothing but still writes the log
     * line.
     */
    var analytics: FirebaseAnalytics? = null

    /**
     * Created on the first showError call and reused afterwards, so each activity instance holds
     * at most one helper.
     */
    var dialogHelper: ErrorDialogHelper? = null
    /**
     * Both views are built in onCreate and are null before it; until then the safe calls in the
     * loading methods change no visibility.
     */
    var progressBar: ProgressBar? = null
    var overlayView: View? = null

    /**
     * Called once in onCreate; its root becomes the content view and must contain a
     * ConstraintLayout with id clParent for the loading views.
     */
    abstract fun getBinding(): ViewBinding
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Firebase.analytics
        setContentView(getBinding().root)

        // Control progress indicator and overlay
        progressBar = ProgressBar(
            this,
            null,
            android.R.attr.progressBarStyleLarge
        )
        overlayView = View(this, null)
        progressBar?.apply {
            val layout = this@BaseActivity.findViewById<ConstraintLayout>(R.id.clParent)

            // Get ids
            overlayView?.id = View.generateViewId()
            progressBar?.id = View.generateViewId()

            // Add progress indicator and overlay
            layout.addView(overlayView)
            layout.addView(progressBar)

            // Pinning all four edges of the spinner to the parent centres it in the layout.
            val set = ConstraintSet().apply {
                // Set constraints
                this.constrainWidth(progressBar!!.id, Resources.getSystem().displayMetrics.density.toInt() * 80)
                this.constrainHeight(progressBar!!.id, Resources.getSystem().displayMetrics.density.toInt() * 80)
                connect(progressBar!!.id, ConstraintSet.START, layout.id, ConstraintSet.START)
                connect(progressBar!!.id, ConstraintSet.END, layout.id, ConstraintSet.END)
                connect(progressBar!!.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
                connect(progressBar!!.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
            }

            overlayView!!.setBackgroundColor(ContextCompat.getColor(this@BaseActivity, R.color.background_loading))
            // A clickable, focusable overlay takes the taps, so views beneath it cannot be pressed
            // while loading is shown.
            overlayView!!.isClickable = true
            overlayView!!.isFocusable = true
            overlayView!!.elevation = overlayElevation * Resources.getSystem().displayMetrics.density

            progressBar!!.elevation = progressElevation * Resources.getSystem().displayMetrics.density
            progressBar!!.indeterminateTintList = ColorStateList.valueOf(
                Color.parseColor(
                    "#029A74"
                )
            )

            set.applyTo(layout)

            // Starts hidden. hideLoading is open, so a subclass override runs here before
            // initViews and must not rely on views set up there.
            hideLoading()
        }

        // The subclass hooks run only after the content view and loading views exist, in the fixed
        // order views, listeners, data.
        initViews()
        initListeners()
        initData()

        // Handle back press
        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(this))
    }

    /**
     * Each map entry becomes a string extra in the bundle; a null map sends the event with an
     * empty bundle.
     */
    fun logEvent(eventName: String, params: Map<String, String>?) {
        val bundle: Bundle = Bundle().apply {
            params?.forEach {
                putString(it.key, it.value)
            }
        }
        analytics?.logEvent(eventName, bundle)

        Log.e("Analytics Event", eventName)
    }

    fun logScreenView(screenName: String, screenClass: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to screenClass,
        ))
    }

    /**
     * With blockTouch the whole window stops receiving touches, not just the overlay area, until
     * hideLoading clears the flag.
     */
    override fun showLoading(blockTouch: Boolean) {
        this.overlayView?.visibility = View.VISIBLE
        this.progressBar?.visibility = View.VISIBLE
        if (blockTouch) window.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
    }

    open fun hideLoading() {
        this.overlayView?.visibility = View.GONE
        this.progressBar?.visibility = View.GONE
        // Clears the flag even when showLoading ran without blockTouch; clearing a flag that is
        // not set has no effect.
        window.clearFlags(FLAG_NOT_TOUCHABLE)
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        currentFocus?.let {
            val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Shows the loading overlay; screens override it to hide their own views meanwhile.
     */
    open fun setLoading(blockTouch: Boolean) {
        showLoading(blockTouch)
    }

    /**
     * Loading shown while a request that ends in the web view runs.
     */
    fun showDialogOnWebViewLoading(blockTouch: Boolean) {
        setLoading(blockTouch)
    }

    /**
     * Back, as handed on by the back callback; screens override it.
     */
    open fun handleBackPressed() {
        finish()
    }

    fun showToast(message: String, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    /**
     * A failed request with no screen-specific handling: the error dialog for it, without retry.
     */
    fun handleError(throwable: Throwable) {
        // Loading is hidden first so the overlay does not stay behind the error dialog.
        hideLoading()
        showError(ErrorMessageMapper(this, ErrorBase(throwable, ErrorBase.ErrorType.DEFAULT), AuthStep.NONE, -1).resolve())
    }

    @JvmOverloads
    fun showError(
        error: CertificateErrorMessage,
        retry: (() -> Unit)? = null,
        dismiss: (() -> Unit)? = null,
        retryButtonText: String? = null,
    ) {
        // Create the dialog helper on first use
        dialogHelper  = dialogHelper ?: ErrorDialogHelper(this)

        // A dialog still on screen is dismissed before rebuilding, so a new error does not appear
        // on top of an earlier one.
        dialogHelper?.run {
            dialog?.let {
                if (it.isShowing)
                    dialog?.dismiss()
            }

            build(error)

            val newRetryButtonText = retryButtonText ?: getString(R.string.common_retry)
            // A retry button appears only when a retry callback is given and the error is retryable.
            if (retryable && retry != null)
                builder?.setPositiveButton(newRetryButtonText) { _, _ -> retry() }

            builder?.setOnDismissListener { dismiss?.invoke() }

            show()
        }

        // Send error event
        error.errorState?.let {
            // The analytics event is sent only when error.errorState is non-null; unlisted steps log
            // "Unknown".
            val step = when (it.screen) {
                AuthStep.NONE -> "None"
                AuthStep.GET_USERNAME -> "Get Username"
                AuthStep.SEND_OTP -> "Send OTP"
                AuthStep.VALIDATE_OTP -> "Validate OTP"
                AuthStep.CHANGE_PASSWORD -> "Change Password"
                AuthStep.RECOVER_USERNAME -> "Recover Username"
                AuthStep.LOGIN -> "Log In"
                AuthStep.REFRESH_SESSION -> "Refresh Session"
                AuthStep.GET_USER -> "Get User"
                AuthStep.GET_PAYROLLS -> "Get Payrolls"
                AuthStep.GET_PAYSTUB -> "Get Paystub"
                AuthStep.SAVE_PAYSTUB -> "Save Paystub"
                else -> "Unknown"
            }

            val errorId = StateUtils.mapIdToOffset(it.errorCode).toString()
            // Unlisted ordinals, such as 5, 11, 14, 16 or anything above 18, are logged as
            // Unknown.
            val errorName = when (ErrorCode.ordinal(it.errorCode)) {
                1 -> "None"
                2 -> "No Internet"
                3 -> "Timeout"
                4 -> "Cannot Connect To Server"
                6 -> "Policy Violation"
                7 -> "Username Not Found"
                8 -> "OTP Not Generated"
                9 -> "Invalid OTP"
                10 -> "Password Does Not Meet Criteria"
                12 -> "User Not Yet Registered"
                13 -> "Invalid Username Or Password"
                15 -> "No User Information"
                17 -> "Unauthorized"
                18 -> "Employee ID Not Found"
                else -> "Unknown"
            }

            // All four values are strings; id_screen uses the step's code, while name_screen uses
            // the label chosen above.
            logEvent("app_error", mapOf(
                "id_screen" to it.screen.code.toString(),
                "id_error" to errorId,
                "name_screen" to step,
                "name_error" to errorName,
            ))
        }
    }
}
