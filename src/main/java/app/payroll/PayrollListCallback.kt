/*
 * Reacts to three payroll list events, chosen by the kind passed at construction. Kind 0 handles
 * each loading, success or error state of the pay stub request. Kind 1 opens the detail screen for
 * a tapped item, and any other kind downloads an item's PDF. On success, kind 0 builds the adapter
 * with two more instances of this class (kinds 1 and 2) as its item and download handlers. All
 * branches work through views and fields of the owning fragment, including the loadRequested flag
 * that limits an error to one automatic retry.
 */
package app.payroll

import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.certificate.list.ErrorMessageMapper
import app.fcc.util.AppUtils
import app.webview.FileDownloadHelper
import app.webview.SectionHeaderDecoration
import es.elvano.app.R
import es.elvano.app.domain.models.payroll.PayrollItem
import es.elvano.app.domain.models.payroll.PayrollResult
import es.elvano.app.ui.payroll.PayrollDetailActivity
import app.error.AuthStep
import app.util.result.CertificateState
import app.util.result.ErrorResult
import app.util.result.LoadingResult
import app.util.result.SuccessResult
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Each branch casts the input to the type its kind expects, so a wrong type throws
 * ClassCastException. The kind 0 branches and the download path reach the fragment's context or
 * binding, so they should run only while the fragment's view exists.
 */
class PayrollListCallback(
    private val fragment: PayrollListFragment,
    private val kind: Int
) : Function1<Any?, Any?>{
   override fun invoke(itemD:Any?): Any{

         when(kind){
            0 -> {
                val resource = itemD as CertificateState
                if (resource is LoadingResult) {
                    fragment.showLoading()
                    fragment.binding!!.evPayrollList.visibility = View.GONE
                } else if (resource is SuccessResult) {
                    fragment.hideLoading()
                    fragment.binding!!.llPayrollList.visibility = View.VISIBLE
                    fragment.binding!!.evPayrollList.visibility = View.GONE
                    fragment.loadRequested = false
                    val payrollResult = resource.data as PayrollResult
                    var finalItems: List<PayrollItem> = payrollResult.items
                    if (finalItems.isNotEmpty()) {
                        // The first element after sorting with PayStubOrder(11) is the template
                        // for the extra entry; an empty list skips this and gets no placeholder.
                        val firstElement: PayrollItem? =
                            finalItems.sortedWith(androidx.coordinatorlayout.widget.PayStubOrder(11)).firstOrNull()
                        if (firstElement != null) {
                            // Adds a placeholder entry for the month after the first sorted payroll
                            val cal = Calendar.getInstance()
                            // payDate is parsed by its digits and written back below in the same
                            // /Date(millis)/ form, so the placeholder reads like any other item.
                            cal.timeInMillis = AppUtils.parseDigitsToLong(firstElement.payDate)
                            // Calendar.add rolls the year over, so a December pay date gives a
                            // January entry whose payrollYear is the following year.
                            cal.add(Calendar.MONTH, 1)
                            val nextMonthName =
                                DateFormat.format("MMMM", cal).toString().replaceFirstChar { it.uppercase() }
                            // copy keeps every other field of the template, including its employee
                            // number and PDF URL.
                            val newItem = firstElement.copy(
                                payDate = "/Date(${cal.timeInMillis})/",
                                payrollYear = cal.get(Calendar.YEAR).toString(),
                                payrollType = "NextMonthPayRoll",
                                payrollTypeText = nextMonthName
                            )
                            // The placeholder is appended after the original items, and the list
                            // is not re-sorted here.
                            finalItems = finalItems + listOf(newItem)
                        }
                    }
                    val finalResult = payrollResult.copy(items = finalItems)


                    val payrollItems1 = finalResult.items
                    val onItemClick = PayrollListCallback(fragment,1)
                    val onDownloadClick = PayrollListCallback(fragment,2)
                    fragment.payrollListAdapter =
                        PayrollListAdapter(payrollItems1,onItemClick, onDownloadClick)
                    fragment.binding!!.rvPayrollList.setEmptyView(fragment.binding!!.tvPayrollListEmptyView)
                    fragment.binding!!.rvPayrollList.setAdapter(fragment.payrollListAdapter)
                    fragment.binding!!.rvPayrollList.setLayoutManager(LinearLayoutManager(fragment.requireContext()))
                    val headerHeight =
                        fragment.resources.getDimensionPixelSize(R.dimen.recycler_section_header_height)
                    val onSectionClick = SectionHeaderCallback(fragment,0)
                    fragment.sectionItemDecoration =
                        SectionHeaderDecoration(headerHeight, onSectionClick)
                    fragment.binding!!.rvPayrollList.addItemDecoration(fragment.sectionItemDecoration)
                    fragment.binding!!.llPayrollListDateFilterContainer.setOnClickListener(
                        SortToggleClickListener(fragment,0)
                    )
                    fragment.binding!!.llPayrollListTypeFilterContainer.setOnClickListener(
                        SortToggleClickListener(fragment,1)
                    )
                    // Posting the runnable defers it to the list's message queue, so it runs after
                    // this callback returns rather than during it.
                    fragment.binding!!.rvPayrollList.post(androidx.activity.ListTutorialRunnable(fragment, 20))
                } else if (resource is ErrorResult) {
                    // loadRequested is false on the first error after a success or a fresh view;
                    // this branch sets it, and it stays true until the next success or
                    // onDestroyView.
                    if (!fragment.loadRequested) {
                        // First failure: clear the session and retry once
                        fragment.loadRequested = true
                        // Cookies are cleared before the repeat call, so it is made without the
                        // stored session; its result arrives again through this same callback.
                        es.elvano.app.core.util.AppUtils.clearCookies(fragment.requireContext())
                        // With no user info, the call goes out with an empty employee number.
                        val employeeNumber = app.viewmodel.UserSession.get().userInfo?.employeeNumber ?: ""
                        fragment.payrollViewModel.callUserPayStubs(employeeNumber)
                    } else {
                        fragment.hideLoading()
                        fragment.binding!!.llPayrollList.visibility = View.GONE
                        fragment.binding!!.evPayrollList.visibility = View.VISIBLE
                        // Only a second error in a row reaches here; the message and optional
                        // support code come from ErrorMessageMapper for the GET_PAYROLLS step.
                        val errorMessage = ErrorMessageMapper(
                            fragment.requireContext(),
                            resource.error,
                            AuthStep.GET_PAYROLLS,
                            4
                        ).resolve()
                        fragment.binding!!.evPayrollList.setMessage(errorMessage.message)
                        // The support code is set only when the mapped error carries a state.
                        errorMessage.errorState?.let {
                            fragment.binding!!.evPayrollList.setSupportCode(
                                it
                            )
                        }
                    }
                }


               return Unit
            }
            1 ->{
                // Kinds 1 and 2 receive a PayrollItem from the adapter, unlike kind 0, which
                // receives a request state.
                val item = itemD as PayrollItem
                val activity = fragment.requireActivity()
                val intent = Intent(activity, PayrollDetailActivity::class.java)
                    .putExtra("payDate", item.payDate)
                    .putExtra("payrollType", item.payrollType)
                    .putExtra("employeeNumber", item.employeeNumber)
                    .putExtra("sequenceNumber", item.sequenceNumber?.toIntOrNull())
                    .putExtra("cookies", es.elvano.app.core.util.AppUtils.getCookies(fragment.requireContext()))
                fragment.startActivity(intent)
                return Unit
            }
            else->{
               // A null item does nothing beyond reading the cookies.
               val item = itemD as PayrollItem?
                val cookies = es.elvano.app.core.util.AppUtils.getCookies(fragment.requireContext())
                if (item != null) {
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    calendar.timeInMillis = AppUtils.parseDigitsToLong(item.payDate)
                    // The analytics month is the full month name followed by the year, taken in
                    // the device locale and then lower-cased.
                    val date =
                        DateFormat.format("MMMMyyyy", calendar).toString().lowercase(Locale.ROOT)
                    fragment.logEvent(
                        "payroll_download",
                        mapOf(Pair("payroll_month", date))
                    )
                    val fileDownloadHelper = FileDownloadHelper(fragment.requireContext(), null)
                    fileDownloadHelper.url = item.urlPDF
                    fileDownloadHelper.cookies = cookies
                    val downloadsDir = AppUtils.getDownloadsDir(fragment.requireContext())
                    val typeName = AppUtils.getPayrollTypeName(fragment.requireContext(), item.payrollType ?: "")
                    val sanitizedType = AppUtils.removeDiacritics(typeName)
                    val dateExt = DateFormat.format("yyyy_MM_dd", calendar).toString()
                    // The file name is the type name with diacritics removed, an underscore, and
                    // the pay date as year_month_day, then .pdf; a null payrollType is looked up
                    // as an empty string.
                    val fileName = sanitizedType + "_" + dateExt + ".pdf"
                    fileDownloadHelper.targetFile = File(downloadsDir, fileName)
                    // url, cookies and targetFile are all set before completeDownload is called.
                    fileDownloadHelper.completeDownload()
                }
                return Unit
           }
        }

    }
}
