/*
 * Reacts to certificate state updates for the list fragment, with kind choosing which stream is
 * handled. Kind 0 handles the certificate list. Loading shows the spinner. Success builds a new
 * adapter whose rows use CertificateItemHandler kinds 0 and 1. An error first clears cookies and
 * refetches once, then shows the error view if it fails again. Every other kind handles a file
 * download. Loading locks the adapter. Success re-enables it and requests storage permission
 * before saving. An error shows a generic dialog. The fragment's initialized flag is the state
 * shared between the list branch and the retry.
 */
package app.certificate.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.elvano.app.R;
import es.elvano.app.data.responses.base.ErrorBase;

import app.binding.CertificateListBinding;
import es.elvano.app.core.util.AppUtils;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;
import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;

import java.util.List;

public final class CertificateStateHandler extends Lambda implements Function1 {
    /**
     * 0 means the list state; any other value is treated as download state.
     */
    public final int kind;
    /**
     * Every view change goes through this fragment's binding, which is null-checked on each access
     * and throws if the view is gone.
     */
    public final CertificateListFragment fragment;

    public CertificateStateHandler(CertificateListFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The state is checked for null and then matched against LoadingResult, SuccessResult and
     * ErrorResult; any other subtype is ignored.
     */
    public final void handle(CertificateState state) {
        int kind = this.kind;
        CertificateListFragment certificateListFragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // Certificate list state
                    Intrinsics.checkNotNullExpressionValue(state, "it");
                    if (state instanceof LoadingResult) {
                        certificateListFragment.showLoading();
                        CertificateListBinding certificateListBinding = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding);
                        // Hiding the error view here keeps an earlier
                        // failure message from staying on screen behind the loading indicator.
                        certificateListBinding.evCertificateList.setVisibility(View.GONE);
                    } else if (state instanceof SuccessResult) {
                        certificateListFragment.hideLoading();
                        CertificateListBinding certificateListBinding2 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding2);
                        View container = certificateListBinding2.rlCertificateListContainer;
                        Intrinsics.checkNotNullExpressionValue(container, "binding.rlCertificateListContainer");
                        container.setVisibility(View.VISIBLE);
                        CertificateListBinding certificateListBinding3 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding3);
                        View errorView = certificateListBinding3.evCertificateList;
                        Intrinsics.checkNotNullExpressionValue(errorView, "binding.evCertificateList");
                        errorView.setVisibility(View.GONE);
                        // Resetting the flag after a success lets the next failure again try one
                        // silent cookie-clearing retry before the error view appears.
                        certificateListFragment.initialized = false;
                        List list = (List) ((SuccessResult) state).data;
                        // These two handlers are what list rows call for detail and download taps;
                        // their kinds must stay 0 and 1 to match CertificateItemHandler.
                        CertificateItemHandler detailHandler = new CertificateItemHandler(certificateListFragment, 0);
                        CertificateItemHandler downloadHandler = new CertificateItemHandler(certificateListFragment, 1);
                        // A fresh adapter replaces the old one on every success, so expandable
                        // starts again from the adapter's default.
                        certificateListFragment.certificateListAdapter = new CertificateListAdapter(list, detailHandler, downloadHandler);
                        CertificateListBinding certificateListBinding4 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding4);
                        CertificateListBinding certificateListBinding5 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding5);
                        TextView textView = certificateListBinding5.tvCertificateListEmptyView;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCertificateListEmptyView");
                        // The empty view is attached to the RecyclerView, so an empty list shows
                        // the empty-text view instead of blank space.
                        certificateListBinding4.rvCertificateList.setEmptyView(textView);
                        CertificateListBinding certificateListBinding6 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding6);
                        CertificateListAdapter certificateListAdapter = certificateListFragment.certificateListAdapter;
                        if (certificateListAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("certificateListAdapter");
                            throw null;
                        }
                        // The null check above cannot trigger here because the adapter was
                        // assigned a few lines earlier.
                        certificateListBinding6.rvCertificateList.setAdapter(certificateListAdapter);
                        CertificateListBinding certificateListBinding7 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding7);
                        Context layoutContext = certificateListFragment.requireContext();
                        // A new vertical LinearLayoutManager is installed on each success along
                        // with the adapter.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(layoutContext);
                        certificateListBinding7.rvCertificateList.setLayoutManager(linearLayoutManager);
                        CertificateListBinding certificateListBinding8 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding8);
                        // post queues the runnable on the view's main-thread queue, so it runs
                        // after this update finishes rather than inside it.
                        androidx.activity.ListTutorialRunnable listReadyAction = new androidx.activity.ListTutorialRunnable(certificateListFragment, 19);
                        certificateListBinding8.rvCertificateList.post(listReadyAction);
                    } else if (state instanceof ErrorResult) {
                        // The error view is shown only when a retry has already been made since
                        // the last success. The flag is set just before the retry fetch, so a
                        // second consecutive ErrorResult lands here.
                        if (certificateListFragment.initialized) {
                            certificateListFragment.hideLoading();
                            CertificateListBinding certificateListBinding9 = certificateListFragment.binding;
                            Intrinsics.checkNotNull(certificateListBinding9);
                            View container2 = certificateListBinding9.rlCertificateListContainer;
                            Intrinsics.checkNotNullExpressionValue(container2, "binding.rlCertificateListContainer");
                            container2.setVisibility(View.GONE);
                            CertificateListBinding certificateListBinding10 = certificateListFragment.binding;
                            Intrinsics.checkNotNull(certificateListBinding10);
                            View errorView2 = certificateListBinding10.evCertificateList;
                            Intrinsics.checkNotNullExpressionValue(errorView2, "binding.evCertificateList");
                            errorView2.setVisibility(View.VISIBLE);
                            Context requireContext = certificateListFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            ErrorResult errorResult = (ErrorResult) state;
                            AuthStep authStep = AuthStep.SAVE_CERTIFICATE;
                            ErrorBase error = errorResult.error;
                            // The mapper turns the ErrorBase into a message and an optional
                            // support state, using the SAVE_CERTIFICATE step as context.
                            CertificateErrorMessage resolveError = new ErrorMessageMapper(requireContext, error, authStep, 0).resolve();
                            CertificateListBinding certificateListBinding11 = certificateListFragment.binding;
                            Intrinsics.checkNotNull(certificateListBinding11);
                            certificateListBinding11.evCertificateList.setMessage(resolveError.message);
                            ErrorState errorState = resolveError.errorState;
                            // The support code is set only when the mapper produced an error
                            // state.
                            if (errorState != null) {
                                CertificateListBinding certificateListBinding12 = certificateListFragment.binding;
                                Intrinsics.checkNotNull(certificateListBinding12);
                                certificateListBinding12.evCertificateList.setSupportCode(errorState);
                            }
                        } else {
                            // First failure: refresh the session and retry once
                            certificateListFragment.initialized = true;
                            Context requireContext2 = certificateListFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                            // Cookies are cleared before the refetch, so the retried request does
                            // not reuse the old session cookies.
                            AppUtils.clearCookies(requireContext2);
                            // This refetch is expected to emit new list states back into this
                            // handler. Loading hides the error view again, and a second error
                            // reaches the branch above.
                            certificateListFragment.fetchCertificates();
                        }
                    }
                    return;
                }
            default:
                {
                    // Certificate download state
                    Intrinsics.checkNotNullExpressionValue(state, "it");
                    // The adapter must already exist from a list success; a download state before
                    // that throws UninitializedPropertyAccessException.
                    if (state instanceof LoadingResult) {
                        certificateListFragment.showLoading();
                        CertificateListAdapter certificateListAdapter2 = certificateListFragment.certificateListAdapter;
                        if (certificateListAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("certificateListAdapter");
                            throw null;
                        }
                        // Sub-row taps are blocked while a download runs; success and error turn
                        // them back on.
                        certificateListAdapter2.expandable = false;
                    } else if (state instanceof SuccessResult) {
                        certificateListFragment.hideLoading();
                        certificateListFragment.certificateListAdapter.expandable = true;
                        // Saving the downloaded body needs external storage write access, so the
                        // permission is requested only after the download succeeds.
                        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        // The callback receives the success state, so the downloaded body goes
                        // with it when the permission answer arrives.
                        CertificateSavePermissionCallback action = new CertificateSavePermissionCallback(certificateListFragment, state);
                        certificateListFragment.permissionRequester.requestPermissions(strArr, action);
                    } else if (state instanceof ErrorResult) {
                        certificateListFragment.hideLoading();
                        CertificateListAdapter certificateListAdapter3 = certificateListFragment.certificateListAdapter;
                        if (certificateListAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("certificateListAdapter");
                            throw null;
                        }
                        certificateListAdapter3.expandable = true;
                        Activity requireActivity = certificateListFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        // The dialog can only be dismissed with its cancel button, because it is
                        // made non-cancelable.
                        MaterialAlertDialogBuilder title = new MaterialAlertDialogBuilder(requireActivity, R.style.AlertDialogTheme).setTitle(R.string.error_generic_title);
                        MaterialAlertDialogBuilder cancelable = title.setCancelable(false);
                        MaterialAlertDialogBuilder negativeButton = cancelable.setNegativeButton(R.string.common_cancel, null);
                        if (negativeButton != null) {
                            negativeButton.setMessage(R.string.error_generic);
                        }
                        // Showing a dialog on an activity that is finishing is skipped, so no
                        // window is attached to a closing activity.
                        if (!requireActivity.isFinishing()) {
                            AlertDialog show = negativeButton != null ? negativeButton.show() : null;
                            TextView textView3 = show != null ? (TextView) show.findViewById(android.R.id.message) : null;
                            if (textView3 != null) {
                                // The value 2 is Linkify.EMAIL_ADDRESSES, so email addresses in
                                // the generic error message become tappable links.
                                Linkify.addLinks(textView3, 2);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        // Both branches call handle, which does the actual switch on kind; a non-CertificateState
        // argument throws ClassCastException here.
        switch (kind) {
            case 0:
                handle((CertificateState) o);
                return unit;
            default:
                handle((CertificateState) o);
                return unit;
        }
    }
}
