package es.elvano.app.ui.help

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthRepository
import app.ui.BaseActivity
import app.binding.ReportIssueBinding
import es.elvano.app.R
import extensions.setSafeClickListener
import html.fromHtml
import app.network.NetworkClient
import app.viewmodel.ViewModelFactory

/**
 * Report form. Which fields are required depends on whether the caller passed IS_LOGGED_IN as
 * true.
 */
class ReportIssueActivity : BaseActivity() {

    private val binding by lazy { ReportIssueBinding.inflate(layoutInflater) }
    private lateinit var reportIssueViewModel: ReportIssueViewModel
    private lateinit var lastText: String


    override fun getBinding(): ViewBinding {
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

        reportIssueViewModel.incidenceTypeListLiveData.observe(this) { response ->
            response.handleResponse(
                onError = { exception ->
                    this.handleError(exception)
                }
            )
        }

        // On success the screen stays open for 3000 ms while the long toast shows, then returns
        // RESULT_OK to the caller.
        reportIssueViewModel.createIncidenceLiveData().observe(this) { response ->
            response.handleResponse(
                onSuccess = {
                    this.showToast(
                        getString(R.string.report_sent_message).replace("*", "").trim(),
                        Toast.LENGTH_LONG
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK, Intent())
                        finish()
                    }, 3000)
                },
                onError = { exception ->
                    this.handleError(exception)
                }
            )

        }
    }


    override fun initData() {

        // A missing extra counts as no session, the same as an explicit false.
        val existSession = intent.hasExtra("IS_LOGGED_IN") && intent.getBooleanExtra(
            "IS_LOGGED_IN",
            false
        )

        if (!existSession) {
            binding.tvPhone.text = getString(R.string.report_issue_phone).replace("*", "").trim()
        }
        //BACK
        setSafeClickListener({ finish() }, binding.ivBack)

        //SEND REPORT
        setSafeClickListener({

            // This is set on every tap, even when validation then fails.
            binding.btnSend.isSelected = true
            // && binds tighter than ||, so the DNI and email checks apply only without a session.
            // The only email check is that it contains "@". Name and description are always
            // required.
            if (binding.etName.text.isNullOrBlank() || binding.etDescription.text.isNullOrBlank() ||
                !existSession && (binding.etDni.text.isNullOrBlank() ||
                        !binding.etEmail.text.toString().contains("@"))
            ) {
                this.showToast(
                    this.getString(R.string.error_signup_empty_fields),
                    Toast.LENGTH_LONG
                )

            } else if (!binding.cbTerms.isChecked) {
                this.showToast(
                    this.getString(R.string.error_checkterms_accept),
                    Toast.LENGTH_LONG
                )
            } else {
                // The label is kept in lastText before it is cleared. lastText is lateinit, so
                // reading it before any send throws.
                lastText = binding.btnSend.text.toString()
                // Disabling the button blocks a second submission while the request is in
                // progress.
                binding.btnSend.isEnabled = false
                binding.btnSend.text = ""
                setLoading(true)
                // DNI and email are read even when hidden for a session, so they are sent as
                // typed, possibly empty.
                reportIssueViewModel.createIncident(
                    data = createReportIssueRequest(
                        name = binding.etName.text.toString(),
                        dni = binding.etDni.text.toString(),
                        email = binding.etEmail.text.toString(),
                        description = binding.etDescription.text.toString()
                    )
                )
            }

        }, binding.btnSend)


        // The hint turns red when the field becomes blank, including spaces only, and gray once it
        // has text. It runs only on edits, so the initial hint color is untouched.
        binding.etName.addTextChangedListener { text ->
            if (!text.isNullOrBlank()) {
                binding.etName.setHintTextColor(this.getColor(R.color.gray))
            } else if (text.isNullOrBlank()) {
                binding.etName.setHintTextColor(this.getColor(R.color.red_error))
            }
        }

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

        binding.etDescription.addTextChangedListener { text ->
            if (!text.isNullOrBlank()) {
                binding.etDescription.setHintTextColor(this.getColor(R.color.gray))
            } else if (text.isNullOrBlank()) {
                binding.etDescription.setHintTextColor(this.getColor(R.color.red_error))
            }
        }

        binding.cbTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.cbTerms.isSelected = isChecked
        }

        // These fields are hidden to match the validation, which skips them when a session exists.
        if (existSession) {
            binding.tvDni.visibility = View.GONE
            binding.tilDni.visibility = View.GONE
            binding.tvEmail.visibility = View.GONE
            binding.tilEmail.visibility = View.GONE
        }

        reportIssueViewModel.callIncidenceTypeList(if (existSession) "internal" else "external")

        // Set text LINKS
        if (existSession) binding.tvTerms.text =
            getString(R.string.report_issue_terms_internal).fromHtml()
        else binding.tvTerms.text = getString(R.string.report_issue_terms_external).fromHtml()
        // Plain web addresses become links alongside the HTML text. Without the movement method on
        // the next line, the links would not respond to taps.
        Linkify.addLinks(binding.tvTerms, Linkify.WEB_URLS)
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

}
