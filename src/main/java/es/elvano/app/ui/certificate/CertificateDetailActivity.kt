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
import androidx.viewbinding.ViewBinding

import auth.AuthRepository

import app.ui.BaseActivity

import databinding.ActivityPdfViewerBinding

import es.elvano.app.R
import es.elvano.app.domain.models.certificate.CertificateItem
import es.elvano.app.domain.models.certificate.IrpfCertificateItem

import java.io.File

import app.network.NetworkClient

import shared.Certificate
import shared.IrpfCertificate
import shared.setClickListener

import app.webview.LayoutUtils
import app.webview.PermissionRequester

import app.viewmodel.ViewModelFactory

class CertificateDetailActivity : BaseActivity() {

    /** CONSTANTS **/
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** ATTRIBUTES **/
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null
    private var file: File? = null
    private var thread: Thread? = null

    private lateinit var certificateViewModel: CertificateViewModel

    private var cookies: String = ""
    /**
     * Both are read once, when the activity is constructed. Reassigning the shared values later
     * does not update these fields.
     */
    private val certificate: CertificateItem? = Certificate
    private val irpfCertificate: IrpfCertificateItem? = IrpfCertificate

    private val permissionRequester = PermissionRequester(this)

    private val viewBinding by lazy {
        ActivityPdfViewerBinding.inflate(layoutInflater)
    }

    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    /**
     * Whatever the flag, evMain and the download button are hidden. hideLoading shows the button
     * again but leaves evMain hidden.
     */
    override fun setLoading(visibility: Boolean) {
        super.setLoading(visibility)
        viewBinding.evMain.visibility = View.GONE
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
            className = "CertificateDetailActivity"
        )
    }

    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val windowStatusBarColor =
            ContextCompat.getColor(this, R.color.statusbar_color)

        val decorView = window.decorView
        window.statusBarColor = windowStatusBarColor

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. A luminance below 0.5 counts as a
        // dark bar, so the flag is cleared to get light icons. For example, black gives 0.0 and
        // white gives 1.0.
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

        LayoutUtils.setEdgeToEdge(this, viewBinding.root)
        LayoutUtils.applyToolbarInsets(viewBinding.baseAppBarLayout.ablToolbar)

        // A missing extra leaves cookies empty.
        cookies = intent?.getStringExtra("cookies") ?: ""

        viewBinding.baseAppBarLayout.title.text = certificate?.title

        viewBinding.downloadButton.setClickListener {

            // The download runs only when the check returns true. With no certificate, the tap
            // does nothing.
            if (permissionRequester.hasExternalStoragePermission(permissionLauncher)) {
                certificate?.let { certificate ->
                    certificateViewModel.downloadUserCertificate(certificate, irpfCertificate)
                }
            }
        }

        viewBinding.baseAppBarLayout.backButton.apply {
            visibility = View.VISIBLE
            setClickListener { finish() }
        }

        viewBinding.evMain.setIconRes(R.drawable.ic_hand_holding_euro_24)
    }

    override fun initData() {
        val application = applicationContext as Application
        val networkClient = NetworkClient(this)
        // The first activity to reach this point creates the shared repository with its own
        // NetworkClient, and later activities reuse that instance.
        if (AuthRepository.instance == null) {
            AuthRepository.instance = AuthRepository(networkClient)
        }
        val authRepository = AuthRepository.instance!!
        val factory = ViewModelFactory(application, authRepository)
        certificateViewModel = ViewModelProvider(this, factory)[CertificateViewModel::class.java]

        // The download starts on entry without waiting for a tap. Unlike the button, this path
        // makes no permission check.
        certificate?.let {
            certificateViewModel.downloadUserCertificate(it, irpfCertificate)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each of these may be null if nothing was opened, and null ones are skipped.
        thread?.interrupt()
        renderer?.close()
        descriptor?.close()
    }

    override fun initListeners() {
        certificateViewModel.userCertificateFileLiveData.observe(this) {
        }
    }
}
