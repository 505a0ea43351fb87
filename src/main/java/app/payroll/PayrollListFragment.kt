/*
 * Hosts the payroll list screen. createBinding inflates the layout and checks each required view,
 * and setupViews obtains the view model, starts the pay stub request and observes its results. A
 * PayrollListCallback of kind 0 turns those results into the list, loading or error views. The
 * public fields binding, payrollViewModel, payrollListAdapter, sectionItemDecoration and
 * loadRequested are shared with that callback, which assigns the adapter and decoration and reads
 * and writes the flag. onDestroyView clears the binding and resets the flag, so each new view
 * starts with its automatic retry available.
 */
package app.payroll

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.PayrollListBinding
import app.certificate.list.FunctionObserver
import app.network.NetworkClient
import app.viewmodel.UserSession
import app.viewmodel.ViewModelFactory
import app.webview.SectionHeaderDecoration
import auth.AuthRepository
import es.elvano.app.R
import es.elvano.app.ui.payroll.PayrollViewModel
import es.elvano.app.ui.widgets.ErrorView
import es.elvano.app.ui.widgets.RecyclerViewEmptySupport
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment

class PayrollListFragment : BaseFragment() {
    /**
     * Null before createBinding and after onDestroyView; callers dereference it with !!, so
     * reaching it outside that window throws.
     */
    @JvmField
    var binding: PayrollListBinding? = null
    lateinit var payrollViewModel: PayrollViewModel
    /**
     * This field and sectionItemDecoration are assigned only when a successful result arrives, so
     * reading either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var payrollListAdapter: PayrollListAdapter
    lateinit var sectionItemDecoration: SectionHeaderDecoration
    /**
     * The callback sets this on the first error, when it makes one automatic repeat request, and
     * clears it on success, so a second error in a row shows the error view instead.
     */
    var loadRequested: Boolean = false


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ViewBinding? {
        // attachToRoot is false, so this call does not add the view to container.
        val view = inflater.inflate(R.layout.fragment_payroll_list, container, false)
        val evPayrollList = view.findViewById<ErrorView?>(R.id.evPayrollList)
        // Each required view is looked up by ID, and a missing one throws NullPointerException
        // naming its resource, so a layout change fails at inflation rather than at first use.
        if (evPayrollList == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.evPayrollList
                )
            )
        }
        val ivPayrollListDateFilter = view.findViewById<ImageView?>(R.id.ivPayrollListDateFilter)
        if (ivPayrollListDateFilter == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivPayrollListDateFilter
                )
            )
        }
        val ivPayrollListTypeFilter = view.findViewById<ImageView?>(R.id.ivPayrollListTypeFilter)
        if (ivPayrollListTypeFilter == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivPayrollListTypeFilter
                )
            )
        }
        val llPayrollList = view.findViewById<LinearLayout?>(R.id.llPayrollList)
        if (llPayrollList == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llPayrollList
                )
            )
        }
        val llPayrollListDateFilterContainer =
            view.findViewById<LinearLayout?>(R.id.llPayrollListDateFilterContainer)
        if (llPayrollListDateFilterContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llPayrollListDateFilterContainer
                )
            )
        }
        val llPayrollListTypeFilterContainer =
            view.findViewById<LinearLayout?>(R.id.llPayrollListTypeFilterContainer)
        if (llPayrollListTypeFilterContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.llPayrollListTypeFilterContainer
                )
            )
        }
        // The layout root must be a RelativeLayout; any other root type throws ClassCastException.
        val root = view as RelativeLayout
        val rvPayrollList = view.findViewById<RecyclerViewEmptySupport?>(R.id.rvPayrollList)
        if (rvPayrollList == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvPayrollList
                )
            )
        }
        val tvPayrollListDateFilter = view.findViewById<TextView?>(R.id.tvPayrollListDateFilter)
        if (tvPayrollListDateFilter == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvPayrollListDateFilter
                )
            )
        }
        val tvPayrollListEmptyView = view.findViewById<TextView?>(R.id.tvPayrollListEmptyView)
        if (tvPayrollListEmptyView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvPayrollListEmptyView
                )
            )
        }
        val tvPayrollListOrderFilter = view.findViewById<TextView?>(R.id.tvPayrollListOrderFilter)
        if (tvPayrollListOrderFilter == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvPayrollListOrderFilter
                )
            )
        }
        val tvPayrollListTypeFilter = view.findViewById<TextView?>(R.id.tvPayrollListTypeFilter)
        if (tvPayrollListTypeFilter == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvPayrollListTypeFilter
                )
            )
        }
        // The binding is stored in the field the callback reads, as well as being returned.
        binding = PayrollListBinding(
            root,
            evPayrollList,
            ivPayrollListDateFilter,
            ivPayrollListTypeFilter,
            llPayrollList,
            llPayrollListDateFilterContainer,
            llPayrollListTypeFilterContainer,
            rvPayrollList,
            tvPayrollListEmptyView
        )
        return binding
    }

    override fun setupViews(view: View) {
        val context = requireContext()
        val application = context.applicationContext as Application
        val fccApiService = NetworkClient(context)
        // AuthRepository is built only when no instance exists yet; later views reuse the shared
        // one.
        if (AuthRepository.instance == null) {
            AuthRepository.instance = AuthRepository(fccApiService)
        }
        val authRepository = AuthRepository.instance!!
        val factory = ViewModelFactory(application, authRepository)
        // The view model is scoped to this fragment, so it and its live data outlive a view
        // recreation within the same fragment.
        payrollViewModel = ViewModelProvider(this, factory).get(PayrollViewModel::class.java)
        // The request starts before the observer is registered; LiveData still hands its current
        // value to an observer when that observer becomes active.
        requestPayStubs()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which keeps
        // the callback from touching a null binding.
        payrollViewModel.userPayStubsLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                6, PayrollListCallback(this,0)))

        binding!!.evPayrollList.setIconRes(R.drawable.ic_hand_holding_euro_24)
        binding!!.evPayrollList.setAction(
            PayStubsRetryAction(this, 4)
        )
        // The type filter icon starts at 60% opacity.
        binding!!.ivPayrollListTypeFilter.alpha = 0.6f
    }



    /**
     * The employee number falls back to an empty string when the session has no user info, and the
     * loading indicator is shown after the call is issued.
     */
    fun requestPayStubs() {
        val employeeNumber = UserSession.get().userInfo?.employeeNumber ?: ""
        payrollViewModel.callUserPayStubs(employeeNumber)
        showLoading()
    }





    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views go, and resetting loadRequested gives the
        // next view its own automatic retry.
        binding = null
        loadRequested = false
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen as "Payrolls", with this class's simple name, each time the fragment
        // resumes.
        trackScreen("Payrolls", PayrollListFragment::class.java.simpleName)
    }
}
