/*
 * Shows one pay stub PDF. It reads the employee number, sequence number and pay date from the
 * launching intent, asks PayrollViewModel to download the file and reacts to the download
 * LiveData. On success the ResponseBody goes to updateUI, which writes it to the cache on a worker
 * thread, opens a PdfRenderer and posts a PayrollSetupTask back to the UI thread. On error the
 * error view is shown with a retry action. The renderer, its descriptor and the worker thread are
 * kept in fields and released in onDestroy, and initViews must run before initData, which uses the
 * lateinit payrollViewModel.
 */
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
import app.payroll.PayrollSetupTask
import app.ui.listeners.MenuClickListener
import app.util.result.ErrorResult
import app.util.result.LoadingResult
import app.util.result.SuccessResult
import com.google.android.material.appbar.AppBarLayout
import extensions.setSafeClickListener
import okhttp3.ResponseBody
import app.fcc.util.AppUtils
import app.viewmodel.ViewModelFactory

class PayrollDetailActivity : BaseActivity() {

    /**
     * Lazy, so the binding is inflated on first access, once layoutInflater is available.
     */
    private val viewBinding: PdfViewerBinding by lazy { PdfViewerBinding.inflate(layoutInflater) }

    lateinit var payrollViewModel: PayrollViewModel
    @JvmField
    val permissionRequester = PermissionRequester(this)

    /**
     * Written by the download thread and read when choosing the page-count branch; it stays null
     * if opening the PDF fails.
     */
    @JvmField
    var pdfRenderer: PdfRenderer? = null
    var pdfDescriptor: ParcelFileDescriptor? = null
    @JvmField
    var pdfFile: File? = null
    var downloadThread: Thread? = null

    @JvmField
    var cookies: String = ""
    @JvmField
    var employeeNumber: String = ""
    /**
     * -1 marks a missing sequenceNumber extra.
     */
    @JvmField
    var sequenceNumber: Int = -1

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        val decorView = window.decorView
        window.statusBarColor = statusBarColor
        // The light status bar flag exists only from API 23, so older versions keep the default
        // icon colours.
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
        LayoutUtils.setupEdgeToEdge(this, viewBinding.rootLayout)
        LayoutUtils.setAppBarHeight(viewBinding.appBarBinding.rootLayout as AppBarLayout)

        cookies = intent?.getStringExtra("cookies") ?: ""
        employeeNumber = intent?.getStringExtra("employeeNumber") ?: ""
        // getIntExtra already returns -1 for a missing extra; the elvis operator only covers a
        // null intent.
        sequenceNumber = intent?.getIntExtra("sequenceNumber", -1) ?: -1
        val payrollType = intent?.getStringExtra("payrollType")

        val calendar = Calendar.getInstance(Locale.getDefault())
        // The calendar takes the parsed payDate extra as epoch milliseconds and feeds both the
        // title and save.
        calendar.timeInMillis = AppUtils.parseDigitsToLong(intent?.getStringExtra("payDate") ?: "")
        // The title joins the type name and the month-year text, with the first character of the
        // formatted date titlecased, since month names come out lowercase in some locales.
        viewBinding.appBarBinding.textMessage.text =
            AppUtils.getPayrollTypeName(this, payrollType ?: "") + " " +
                DateFormat.format("MMMM yyyy", calendar).toString()
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        // Retry repeats the same request, and its states arrive through the observer registered in
        // initListeners.
        viewBinding.errorView.setAction {
            payrollViewModel.downloadUserPayStub(employeeNumber, sequenceNumber)
        }

        // Starts the first download; the LoadingResult it emits hides the download button until a
        // result arrives.
        payrollViewModel.downloadUserPayStub(employeeNumber, sequenceNumber)

        setSafeClickListener({
            save(payrollType, calendar)
        }, viewBinding.downloadButton)

        viewBinding.appBarBinding.iconView.visibility = View.VISIBLE
        setSafeClickListener({
            onBackPressed()
        }, viewBinding.appBarBinding.iconView)
        viewBinding.errorView.setIconRes(R.drawable.ic_hand_holding_euro_24)
    }

    override fun getBinding(): PdfViewerBinding = viewBinding

    override fun initViews() {
        //Pantalla de nóminas
        val application = applicationContext as Application
        val networkClient = NetworkClient(this)
        // Builds the shared AuthRepository only once, and later screens reuse the stored instance.
        if (AuthRepository.instance == null) {
            AuthRepository.instance = AuthRepository(networkClient)
        }
        val dataProvider = AuthRepository.instance!!
        payrollViewModel = ViewModelProvider(this, ViewModelFactory(application, dataProvider))
            .get(PayrollViewModel::class.java)
    }

    override fun initListeners() {
        // Observed with this activity as lifecycle owner, so updates stop after destroy and a
        // recreated activity receives the current state again.
        payrollViewModel.userPayStubFileLiveData.observe(this) { result ->
            when (result) {
                is SuccessResult -> {
                    // The cast assumes the success state on this LiveData carries the raw
                    // ResponseBody forwarded by downloadUserPayStub.
                    updateUI(result.data as ResponseBody)
                    hideLoading()
                }
                is LoadingResult -> setLoading(true)
                is ErrorResult -> {
                    hideLoading()
                    viewBinding.errorView.visibility = View.VISIBLE
                    viewBinding.errorView.setErrorTextView(R.string.appPayrollsService_error_downloadingFile)
                    viewBinding.errorView.showAction()
                }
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
        viewBinding.downloadButton.show()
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
        viewBinding.errorView.visibility = View.GONE
        viewBinding.downloadButton.hide()
    }

    /**
     * Writes the fetched PDF to a file off the main thread, opens it for rendering, then shows
     * its pages (PayrollSetupTask 0) or, with none, the empty state (PayrollSetupTask 1).
     */
    fun updateUI(body: ResponseBody) {
        // Kept in a field so onDestroy can interrupt it.
        downloadThread = Thread {
            try {
                // The name depends only on sequenceNumber, so sequence 3, for example, always
                // writes payroll_3.pdf and a repeated download overwrites it.
                val file = File(cacheDir, "payroll_" + sequenceNumber + ".pdf")
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                pdfFile = file
                pdfDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                pdfRenderer = PdfRenderer(pdfDescriptor!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the try in both outcomes, so the screen is always updated, and only from
            // the main thread.
            runOnUiThread(PayrollSetupTask(this, if ((pdfRenderer?.pageCount ?: 0) > 0) 0 else 1))
        }
        downloadThread!!.start()
    }

    /**
     * Saves the shown PDF into Downloads, asking for the storage permission first.
     */
    fun save(payrollType: String?, calendar: Calendar) {
        // The download button is passed as the clicked view, with the type and calendar captured
        // in initData.
        MenuClickListener(this, payrollType, calendar).onClick(viewBinding.downloadButton)
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Payroll Detail", "PayrollDetailActivity")
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadThread?.interrupt()
        // The renderer is closed before the descriptor it reads from.
        pdfRenderer?.close()
        pdfDescriptor?.close()
    }
}
