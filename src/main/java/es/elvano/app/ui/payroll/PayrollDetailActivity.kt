package es.elvano.app.ui.payroll

import android.app.Application
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthRepository
import app.ui.BaseActivity
import app.binding.PdfViewerBinding
import es.elvano.app.R
import app.webview.LayoutUtils
import app.webview.PermissionRequester
import java.io.File
import java.util.Calendar
import java.util.Locale
import app.network.NetworkClient
import app.core.util.b_2
import app.util.result.CertificateState
import app.fcc.util.AppUtils
import app.viewmodel.ViewModelFactory

class PayrollDetailActivity : BaseActivity() {

    private val binding: PdfViewerBinding by lazy { PdfViewerBinding.inflate(layoutInflater) }

    lateinit var payrollViewModel: PayrollViewModel
    private val permissionRequester = PermissionRequester(this)

    var pdfRenderer: PdfRenderer? = null
    var pdfDescriptor: ParcelFileDescriptor? = null
    var pdfFile: File? = null
    var downloadThread: Thread? = null

    var cookies: String = ""
    var employeeNumber: String = ""
    var sequenceNumber: Int = -1

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        val decorView = window.decorView
        window.statusBarColor = statusBarColor
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default light icons.
        if (Build.VERSION.SDK_INT >= 23) {
            // Iconos claros sobre colores oscuros y oscuros sobre colores claros
            if (ColorUtils.calculateLuminance(statusBarColor) < 0.5) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        LayoutUtils.applyInsets(this, binding.root)
        LayoutUtils.setupToolbar(binding.baseAppBarLayout.ablToolbar)

        // Missing extras fall back to empty strings and a sequence number of -1. The request is
        // still sent with those values.
        cookies = intent?.getStringExtra("cookies") ?: ""
        employeeNumber = intent?.getStringExtra("employeeNumber") ?: ""
        sequenceNumber = intent?.getIntExtra("sequenceNumber", -1) ?: -1
        val payrollType = intent?.getStringExtra("payrollType")

        val calendar = Calendar.getInstance(Locale.getDefault())
        // The payDate extra is read as epoch milliseconds after AppUtils extracts its digits.
        calendar.timeInMillis = AppUtils.parseDigitsToLong(intent?.getStringExtra("payDate") ?: "")
        // The title is the payroll type name followed by month and year. The first letter is
        // upper-cased because some locales format month names in lowercase, for example "marzo"
        // becomes "Marzo".
        binding.baseAppBarLayout.titleView.text =
            AppUtils.getPayrollTypeName(this, payrollType ?: "") + " " +
                DateFormat.format("MMMM yyyy", calendar).toString()
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        // Retry repeats the same request with the employee and sequence number read from the
        // intent.
        binding.errorView.setAction {
            payrollViewModel.downloadUserPayStub(employeeNumber, sequenceNumber)
        }

        // payrollViewModel is lateinit, so initViews must have run before this line or it throws
        // UninitializedPropertyAccessException.
        payrollViewModel.downloadUserPayStub(employeeNumber, sequenceNumber)

        b_2.h0({
            save(payrollType, calendar)
        }, binding.downloadButton)

        binding.baseAppBarLayout.backButton.visibility = View.VISIBLE
        b_2.h0({
            onBackPressed()
        }, binding.baseAppBarLayout.backButton)
        binding.errorView.setIconRes(R.drawable.ic_hand_holding_euro_24)
    }

    override fun getViewBinding(): ViewBinding = binding

    override fun initViews() {
        //Pantalla de nóminas
        val application = applicationContext as Application
        val networkClient = NetworkClient(this)
        // The repository is a shared singleton that is created only on first use. Later screens
        // reuse it, and their NetworkClient is then ignored.
        if (AuthRepository.instance == null) {
            AuthRepository.instance = AuthRepository(networkClient)
        }
        val dataProvider = AuthRepository.instance!!
        payrollViewModel = ViewModelProvider(this, ViewModelFactory(application, dataProvider))
            .get(PayrollViewModel::class.java)
    }

    override fun initListeners() {
        // Observing with the activity as owner stops updates after it is destroyed.
        payrollViewModel.userPayStubFileLiveData.observe(this) { result ->
            when (result) {
                is CertificateState.TemporalLoading -> {}
                is CertificateState.Success -> {
                    updateUI(result.data)
                    hideLoading()
                }
                is CertificateState.StartLoading -> setLoading(true)
                is CertificateState.CloseLoading -> hideLoading()
                is CertificateState.Empty -> {
                    // An empty result shows the error text without a retry action. It also leaves
                    // the loading state as it is.
                    binding.errorView.setErrorTextView(
                        R.string.appPayrollsService_error_downloadingFile)
                    binding.errorView.hideAction()
                }
                is CertificateState.ErrorCode -> {
                    // Request failures end loading and offer retry through the error view action.
                    hideLoading()
                    binding.errorView.setErrorTextView(R.string.appPayrollsService_error_downloadingFile)
                    binding.errorView.showAction()
                }
                is CertificateState.SessionExpired -> finishTotal()
                is CertificateState.ErrorFile -> showFileError(result.data)
            }
        }
    }

    /**
     * Sobrecarga de hideLoading.
     *
     * Muestra el botón de descarga,
     * llamando a los métodos originales de su superclase para ocultar el loading, título, backgrounds, etc.
     *
     * @see BaseActivity.hideLoading
     */
    override fun hideLoading() {
        super.hideLoading()
        // The download button is shown whenever loading ends, including after an error.
        binding.downloadButton.show()
    }

    /**
     * Sobrecarga de setLoading.
     *
     * Oculta el error view y el botón de descarga,
     * llamando a los métodos originales de su superclase para establecer el loading,
     * título, backgrounds, etc.
     *
     * @see BaseActivity.setLoading
     */
    override fun setLoading(showCreditSystemLoading: Boolean) {
        super.setLoading(showCreditSystemLoading)
        binding.errorView.visibility = View.GONE
        // The button is hidden while loading, so save cannot start in the middle of a download.
        binding.downloadButton.hide()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Payroll Detail", "PayrollDetailActivity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is closed before its descriptor because it reads from that descriptor.
        downloadThread?.interrupt()
        pdfRenderer?.close()
        pdfDescriptor?.close()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
