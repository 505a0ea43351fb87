/*
 * Collects an issue report from a form and sends it through ReportIssueViewModel. initViews has to
 * run before initListeners and initData, because both use reportIssueViewModel, which only
 * initViews assigns. initData reads the IS_LOGGED_IN extra once, and that flag decides which
 * fields are shown, whether the "internal" or "external" type list is requested, which terms text
 * appears and what SubmitClickListener checks. Results come back through the view model's live
 * data to the observers registered in initListeners.
 */
package es.elvano.app.ui.help

import android.app.Application
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthRepository
import app.ui.BaseActivity
import app.binding.ReportIssueBinding
import es.elvano.app.R
import extensions.setSafeClickListener
import app.network.NetworkClient
import app.viewmodel.ViewModelFactory
import reportissue.BindingProvider
import reportissue.ErrorClearWatcher
import reportissue.ResponseObserver
import reportissue.SubmitClickListener

class ReportIssueActivity : BaseActivity() {

    /**
     * Built on first access through BindingProvider; getBinding and getReportBinding both return
     * this one instance.
     */
    private val binding by lazy { BindingProvider(this, 0).invoke() as ReportIssueBinding }
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var reportIssueViewModel: ReportIssueViewModel
    /** The incidence type chosen in the list; null until one is picked. */
    @JvmField
    var lastText: String? = null


    override fun getBinding(): ViewBinding {
        return binding
    }

    /**
     * Gives other classes, such as the listeners built here, the concrete ReportIssueBinding
     * without casting the ViewBinding from getBinding.
     */
    fun getReportBinding(): ReportIssueBinding {
        return binding
    }

    override fun initViews() {
        reportIssueViewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                applicationContext as Application,
                AuthRepository.getInstance(
                    NetworkClient(this),
                ),
            ),
        )[ReportIssueViewModel::class.java]
    }

    override fun initListeners() {

        // This observer only passes errors to handleError; the second registration on the same
        // live data below also handles the results.
        reportIssueViewModel.incidenceTypeListLiveData.observe(this) { response ->
            response.handleResponse(
                onError = { exception ->
                    this.handleError(exception)
                }
            )
        }
        // The type list fills the dropdown; a created incidence shows its number, or the error
        // dialog whose retry sends again.
        reportIssueViewModel.incidenceTypeListLiveData.observe(this, ResponseObserver(this, 0)::handleResult)
        reportIssueViewModel.createIncidenceLiveData().observe(this, ResponseObserver(this, 1)::handleResult)
    }


    override fun initData() {

        // True only when the extra is present and set to true; a missing extra counts as no
        // session.
        val existSession = intent.hasExtra("IS_LOGGED_IN") && intent.getBooleanExtra(
            "IS_LOGGED_IN",
            false
        )

        if (!existSession) {
            // For a visitor, every asterisk is removed from the phone label and the result is
            // trimmed, so "Phone *" becomes "Phone".
            binding.tvPhone.text = getString(R.string.report_issue_phone).replace("*", "").trim()
        }
        //BACK
        setSafeClickListener({ finish() }, binding.ivClose)

        //SEND REPORT
        // Every field is checked by SubmitClickListener, which sends only when all pass.
        val submitClickListener = SubmitClickListener(this, existSession)
        setSafeClickListener({

            // The button stays selected after the first press, whether or not the form passes.
            binding.btSend.isSelected = true
            submitClickListener.onClick(it)

        }, binding.btSend)


        // Blank or whitespace-only text shows the hint in the error red, and any other text turns
        // it back to gray; etPhone gets no such listener.
        binding.etDni.addTextChangedListener { text ->
            if (!text.isNullOrBlank()) {
                binding.etDni.setHintTextColor(this.getColor(R.color.gray))
            } else if (text.isNullOrBlank()) {
                binding.etDni.setHintTextColor(this.getColor(R.color.red_error))
            }
        }


        binding.etEmail.addTextChangedListener { text ->
            if (!text.isNullOrBlank()) {
                binding.etEmail.setHintTextColor(this.getColor(R.color.gray))
            } else if (text.isNullOrBlank()) {
                binding.etEmail.setHintTextColor(this.getColor(R.color.red_error))
            }
        }

        binding.etOther.addTextChangedListener { text ->
            if (!text.isNullOrBlank()) {
                binding.etOther.setHintTextColor(this.getColor(R.color.gray))
            } else if (text.isNullOrBlank()) {
                binding.etOther.setHintTextColor(this.getColor(R.color.red_error))
            }
        }

        // Each field's error is cleared as soon as its text changes.
        binding.etEmail.addTextChangedListener(ErrorClearWatcher(this, 0))
        binding.etPhone.addTextChangedListener(ErrorClearWatcher(this, 1))
        binding.etDni.addTextChangedListener(ErrorClearWatcher(this, 2))
        binding.etOther.addTextChangedListener(ErrorClearWatcher(this, 3))

        // Keeps isSelected equal to the checked state, so anything reading the selected state sees
        // the same value.
        binding.cbAcceptTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.cbAcceptTerms.isSelected = isChecked
        }

        // A signed-in user enters neither DNI nor email, so both labels and input layouts are
        // removed from the layout.
        if (existSession) {
            binding.tvDni.visibility = View.GONE
            binding.tilDni.visibility = View.GONE
            binding.tvEmail.visibility = View.GONE
            binding.tilEmail.visibility = View.GONE
        }

        // Requested after the form is set up; the list reaches the observers registered in
        // initListeners.
        reportIssueViewModel.callIncidenceTypeList(if (existSession) "internal" else "external")

        // Set text LINKS
        if (existSession) binding.tvAcceptedTerms.text =
            HtmlCompat.fromHtml(getString(R.string.report_issue_terms_internal), HtmlCompat.FROM_HTML_MODE_LEGACY)
        else binding.tvAcceptedTerms.text =
            HtmlCompat.fromHtml(getString(R.string.report_issue_terms_external), HtmlCompat.FROM_HTML_MODE_LEGACY)
        Linkify.addLinks(binding.tvAcceptedTerms, Linkify.WEB_URLS)
        // Without this movement method the spans set from HTML and Linkify are drawn but cannot be
        // tapped.
        binding.tvAcceptedTerms.movementMethod = LinkMovementMethod.getInstance()
    }

}
