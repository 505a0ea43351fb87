/*
 * Shows a user's certificate as a PDF. initViews builds the view model through ViewModelFactory,
 * creating AuthRepository.instance when missing, styles the status bar and wires the download
 * button and app-bar icon to CertificateClickListener modes 0 and 1. initData asks the view model
 * to download the certificate held in the shared Certificate and IrpfCertificate values, and
 * initListeners maps each result to the loading state, showCertificate or
 * CertificateDisplayRunnable mode 1. showCertificate fills pdfRenderer, tempFile and fileName on a
 * background thread; these fields are public to the helpers handed this activity. onDestroy stops
 * that thread and closes renderer and descriptor.
 */
package es.elvano.app.ui.certificate

import android.app.Application
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider

import auth.AuthRepository

import app.ui.BaseActivity

import app.binding.PdfViewerBinding
import app.certificate.list.CertificateClickListener
import app.certificate.list.CertificateDisplayRunnable
import app.util.result.ErrorResult
import app.util.result.LoadingResult
import app.util.result.SuccessResult
import com.google.android.material.appbar.AppBarLayout
import extensions.setSafeClickListener
import okhttp3.ResponseBody

import es.elvano.app.R
import es.elvano.app.domain.models.certificate.CertificateItem
import es.elvano.app.domain.models.certificate.IrpfCertificateItem

import java.io.File

import app.network.NetworkClient

import shared.Certificate
import shared.IrpfCertificate

import app.webview.LayoutUtils
import app.webview.PermissionRequester

import app.viewmodel.ViewModelFactory

class CertificateDetailActivity : BaseActivity() {

    /** ATTRIBUTES **/
    @JvmField
    var pdfRenderer: PdfRenderer? = null
    /**
     * Kept so onDestroy can close it after the renderer that reads from it.
     */
    private var descriptor: ParcelFileDescriptor? = null
    private var file: File? = null

    /** The fetched certificate as a temporary file, and its name once written (empty before). */
    @JvmField
    var tempFile: File? = null
    @JvmField
    var fileName: String = ""
    private var thread: Thread? = null

    private lateinit var certificateViewModel: CertificateViewModel

    /**
     * Taken from the "cookies" intent extra, empty when the extra is absent.
     */
    private var cookies: String = ""
    /**
     * Read from the shared Certificate when the activity is constructed; when null, initData
     * starts no download and the app-bar title stays empty.
     */
    @JvmField
    val certificateItem: CertificateItem? = Certificate
    @JvmField
    val irpfCertificateItem: IrpfCertificateItem? = IrpfCertificate

    @JvmField
    val permissionRequester = PermissionRequester(this)

    /**
     * Lazy, so inflation waits until first access, when layoutInflater is available.
     */
    private val viewBinding by lazy {
        PdfViewerBinding.inflate(layoutInflater)
    }

    override fun getBinding(): PdfViewerBinding {
        return viewBinding
    }

    /**
     * Whatever the flag, the error view and the download button are hidden. hideLoading shows the button
     * again but leaves the error view hidden.
     */
    override fun setLoading(visibility: Boolean) {
        super.setLoading(visibility)
        viewBinding.errorView.visibility = View.GONE
        viewBinding.downloadButton.hide()
    }

    override fun hideLoading() {
        super.hideLoading()
        viewBinding.downloadButton.show()
    }

    override fun onResume() {
        super.onResume()
        logScreenView(
            screenName = "Certificate Detail",
            screenClass = "CertificateDetailActivity"
        )
    }

    override fun initViews() {
        val application = applicationContext as Application
        val networkClient = NetworkClient(this)
        // Creates the shared AuthRepository only when none exists, so the factory below gets one
        // either way.
        if (AuthRepository.instance == null) {
            AuthRepository.instance = AuthRepository(networkClient)
        }
        val authRepository = AuthRepository.instance!!
        val factory = ViewModelFactory(application, authRepository)
        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        certificateViewModel = ViewModelProvider(this, factory)[CertificateViewModel::class.java]

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val windowStatusBarColor =
            ContextCompat.getColor(this, R.color.statusbar_color)

        val decorView = window.decorView
        window.statusBarColor = windowStatusBarColor

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; a white bar (luminance 1.0) sets it
        // for dark icons, a black one (0.0) clears it for light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val luminance =
                ColorUtils.calculateLuminance(windowStatusBarColor)
            if (luminance < 0.5) {
                // Its dark
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                // Its light
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        LayoutUtils.setupEdgeToEdge(this, viewBinding.rootLayout)
        // The cast requires the app bar binding's root to be an AppBarLayout, or it throws
        // ClassCastException.
        LayoutUtils.setAppBarHeight(viewBinding.appBarBinding.rootLayout as AppBarLayout)

        cookies = intent?.getStringExtra("cookies") ?: ""

        viewBinding.appBarBinding.textMessage.text = certificateItem?.title

        // Saves the shown certificate into Downloads, once it has been written to its temporary
        // file.
        setSafeClickListener(CertificateClickListener(this, 0), viewBinding.downloadButton)

        viewBinding.appBarBinding.iconView.apply {
            visibility = View.VISIBLE
            // this@ is needed because plain this inside apply refers to iconView.
            setSafeClickListener(CertificateClickListener(this@CertificateDetailActivity, 1), this)
        }

        viewBinding.errorView.setIconRes(R.drawable.ic_hand_holding_euro_24)
    }

    override fun initData() {
        certificateItem?.let {
            certificateViewModel.downloadUserCertificate(it, irpfCertificateItem)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        thread?.interrupt()
        // The renderer is closed before the descriptor it reads from.
        pdfRenderer?.close()
        descriptor?.close()
    }

    override fun initListeners() {
        certificateViewModel.userCertificateFileLiveData.observe(this) {
            // SuccessResult data is cast to ResponseBody; any other type throws
            // ClassCastException.
            when (it) {
                is LoadingResult -> setLoading(true)
                is SuccessResult -> showCertificate(it.data as ResponseBody)
                is ErrorResult -> CertificateDisplayRunnable(this, 1).run()
            }
        }
    }

    /**
     * Writes the fetched PDF to a temporary file off the main thread and opens it for rendering,
     * then shows its pages (CertificateDisplayRunnable 0) or, when it can't be read, the error
     * state (CertificateDisplayRunnable 1).
     */
    private fun showCertificate(body: ResponseBody) {
        thread = Thread {
            try {
                // A fixed name in cacheDir, so each download overwrites the previous
                // certificate.pdf.
                val pdf = File(cacheDir, "certificate.pdf")
                // use closes both streams even when the copy throws.
                body.byteStream().use { input -> pdf.outputStream().use { input.copyTo(it) } }
                file = pdf
                tempFile = pdf
                fileName = pdf.name
                descriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)
                pdfRenderer = PdfRenderer(descriptor!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The display step goes through runOnUiThread because views may only be touched on the
            // main thread.
            runOnUiThread(CertificateDisplayRunnable(this, if (pdfRenderer != null) 0 else 1))
        }
        thread!!.start()
    }
}
