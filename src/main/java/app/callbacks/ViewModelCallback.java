/*
 * Adapts one Kotlin single-argument function to RxJava's Function and Consumer and to Play
 * services' OnSuccessListener. The kind fixed at construction decides, inside apply and accept,
 * which cast the result gets or which view model helper receives the function together with the
 * value. onSuccess ignores kind and just invokes the function. Both fields are final and nothing
 * is shared between instances, so an instance routes the same way for its whole life.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.domain.models.payroll.PayrollResult;
import es.elvano.app.ui.certificate.CertificateViewModel;
import es.elvano.app.ui.help.ReportIssueViewModel;
import es.elvano.app.ui.login.LoginViewModel;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;


import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelCallback implements Function, Consumer, OnSuccessListener {

    /**
     * No range check is made on kind: any value outside the listed cases silently takes the
     * default branch of both apply and accept.
     */
    public ViewModelCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // Selects which wrapped callback this instance forwards to
    public final int kind;

    /**
     * The wrapped function: apply returns its result, accept either drops its result or hands the
     * function itself to a helper, and onSuccess drops its result.
     */
    public final Function1 callback;

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kinds 1, 5, 8 and 9 differ only in the cast of the result, and a mismatched result
        // throws ClassCastException. Every other kind, including the accept-only ones, casts to
        // Single.
        switch (kind) {
            case 1:
                {
                    // Throws if callback is null, naming it $tmp0, so a null function fails here
                    // instead of inside invoke.
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // Example: a callback returning a SignInResponse passes through unchanged; a
                    // null result also passes the cast and is returned as null.
                    return (SignInResponse) callback.invoke(obj);
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    return (SignInResponse) callback.invoke(obj);
                }
            case 8:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    return (PayrollResult) callback.invoke(obj);
                }
            case 9:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // This raw cast checks only that the result is a List, never the type of its
                    // elements.
                    return (List) callback.invoke(obj);
                }
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // For example, kinds 0, 2, 10 and 15 all land here, even though kinds 2 and 15 are
                // also handled by accept.
                return (Single) callback.invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kinds 2, 3, 4, 6 and 7 invoke the callback and discard its result. Kinds 11 to 28 hand
        // it to view model helpers. Any other kind, including 1, 5, 8 and 9, goes to
        // MainWebViewViewModel.dispatchRefreshTokenSuccess.
        switch (kind) {
            case 2:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // The invoke result is dropped, so for these kinds the callback's return type
                    // does not matter.
                    callback.invoke(obj);
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 7:
                {
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 11:
                // The function and the emitted value go to the helper together, with no null check
                // first; how the function is called is up to the helper.
                CertificateViewModel.callFetchResult(callback, obj);
                return;
            case 12:
                CertificateViewModel.callFetchErrorResult(callback, obj);
                return;
            case 13:
                CertificateViewModel.callIrpfDownloadResult(callback, obj);
                return;
            case 14:
                CertificateViewModel.callIrpfDownloadErrorResult(callback, obj);
                return;
            case 15:
                CertificateViewModel.callNormalDownloadResult(callback, obj);
                return;
            case 16:
                CertificateViewModel.callNormalDownloadErrorResult(callback, obj);
                return;
            case 17:
                ReportIssueViewModel.accessIncidenceTypeListFetched(callback, obj);
                return;
            case 18:
                ReportIssueViewModel.accessIncidenceTypeListLoaded(callback, obj);
                return;
            case 19:
                ReportIssueViewModel.accessCreateIncidenceFetched(callback, obj);
                return;
            case 20:
                ReportIssueViewModel.accessCreateIncidenceReceived(callback, obj);
                return;
            case 21:
                LoginViewModel.accessSignOutResult(callback, obj);
                return;
            case 22:
                LoginViewModel.accessRefreshTokenFetched(callback, obj);
                return;
            case 23:
                LoginViewModel.accessRefreshTokenResult(callback, obj);
                return;
            case 24:
                LoginViewModel.accessSignInFetched(callback, obj);
                return;
            case 25:
                LoginViewModel.accessSignInResult(callback, obj);
                return;
            case 26:
                LoginViewModel.accessGetCredentialsResult(callback, obj);
                return;
            case 27:
                LoginViewModel.accessSaveUserNameResult(callback, obj);
                return;
            case 28:
                MainWebViewViewModel.dispatchSaveUserNameError(callback, obj);
                return;
            default:
                // For example, kinds 0, 10 and 29, and any negative kind, also arrive here.
                MainWebViewViewModel.dispatchRefreshTokenSuccess(callback, obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = this.callback;
        // Same null check as the other paths; obj is the successful task result that Play services
        // passes in, and the callback's return value is dropped.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
