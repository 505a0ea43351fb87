/*
 * Shows the user's certificate list. createBinding inflates the layout and builds
 * CertificateListBinding by hand. setupViews then creates the view model, starts the first fetch
 * and observes two LiveData streams, the list and a certificate file, routed to
 * CertificateStateHandler with codes 0 and 1. certificateViewModel must be set by setupViews
 * before fetchCertificates runs. The binding exists only between createBinding and onDestroyView,
 * which clears it.
 */
package app.certificate.list

import actions.FragmentAction
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.CertificateListBinding
import app.network.NetworkClient
import app.ui.base.BaseFragment
import app.viewmodel.ViewModelFactory
import app.webview.PermissionRequester
import app.webview.PermissionResultHandler
import auth.AuthRepository
import es.elvano.app.R
import es.elvano.app.ui.certificate.CertificateViewModel
import es.elvano.app.ui.widgets.ErrorView
import es.elvano.app.ui.widgets.RecyclerViewEmptySupport

class CertificateListFragment : BaseFragment() {

  /**
   * Cleared to false in onDestroyView together with the binding.
   */
  @JvmField
  var initialized = false

  lateinit var certificateViewModel: CertificateViewModel

  @JvmField
  var binding: CertificateListBinding? = null

  @Suppress("UNCHECKED_CAST")
  @JvmField
  val permissionRequester = PermissionRequester().also {
    // The launcher is registered while the fragment is being constructed, since
    // registerForActivityResult must be called before the fragment is created; the cast adapts
    // PermissionResultHandler to the callback type.
    it.launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(it, 0) as ActivityResultCallback<Map<String, Boolean>>)
  }

  lateinit var certificateListAdapter: CertificateListAdapter

  @Suppress("unchecked_cast")
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    binding = inflater.inflate(R.layout.fragment_certificate_list, container, false).run {
      val evCertificateList = this.findViewById<ErrorView>(R.id.evCertificateList)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.evCertificateList))
      // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
      val root = this as RelativeLayout
      val rlCertificateListContainer = this.findViewById<RelativeLayout>(R.id.rlCertificateListContainer)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rlCertificateListContainer))
      val rvCertificateList = this.findViewById<RecyclerViewEmptySupport>(R.id.rvCertificateList)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rvCertificateList))
      val tvCertificateListEmptyView = this.findViewById<TextView>(R.id.tvCertificateListEmptyView)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvCertificateListEmptyView))
      return@run CertificateListBinding(
        root,
        evCertificateList,
        rlCertificateListContainer,
        rvCertificateList,
        tvCertificateListEmptyView
      )
    }

    // Non-null here, because it was just assigned above.
    return binding!!
  }

  @Suppress("unchecked_cast")
  override fun setupViews(view: View) {
    requireContext().run {
      //Create viewModel instance.
      val application = applicationContext as Application
      val networkClient = NetworkClient(this)
      // A NetworkClient is built on every call, but it is only used when the shared AuthRepository
      // instance is still null.
      if (AuthRepository.instance == null) {
        AuthRepository.instance = AuthRepository(networkClient)
      }
      val authRepository = AuthRepository.instance!!
      // The provider is scoped to this fragment, so the same view model comes back when the view
      // is rebuilt.
      certificateViewModel = ViewModelProvider(
        this@CertificateListFragment,
        ViewModelFactory(application, authRepository)
      ).get(CertificateViewModel::class.java)
    }

    //Start fetching certificates.
    fetchCertificates()

    // Both observers are tied to viewLifecycleOwner, so they stop receiving updates at
    // onDestroyView, when the binding becomes null.
    certificateViewModel.userCertificatesLiveData.observe(viewLifecycleOwner, FunctionObserver(1, CertificateStateHandler(this, 0)))
    certificateViewModel.userCertificateFileLiveData.observe(viewLifecycleOwner, FunctionObserver(1, CertificateStateHandler(this, 1)))

    //Set error view icon.
    binding!!.evCertificateList.setIconRes(R.drawable.ic_google_docs_24)
    binding!!.evCertificateList.setAction(FragmentAction(this, 3))

  }

  /**
   * Fetch certificates list and show loading.
   */
  fun fetchCertificates() {

    //Get certificates.
    certificateViewModel.fetchUserCertificates()

    //Show loading
    showLoading()
  }

  @Suppress("unchecked_cast")
  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references; any binding!! access after this point throws.
    binding = null
    initialized = false
  }

  override fun onResume() {
    super.onResume()
    // Reports the screen on every resume, not only the first one.
    trackScreen("Certificates", CertificateListFragment::class.java.simpleName)
  }
}
