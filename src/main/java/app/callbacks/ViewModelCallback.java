package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import es.elvano.app.FccApplication;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.domain.models.payroll.PayrollResult;
import es.elvano.app.ui.certificate.CertificateViewModel;
import es.elvano.app.ui.help.ReportIssueViewModel;
import es.elvano.app.ui.login.LoginViewModel;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

import app.network.NetworkClient;

import i5.j_2;

import i6.l_2;

import java.util.List;

import m5.c_2;

/**
 * One class serves many call sites. kind picks the branch in apply and accept, while onSuccess
 * ignores kind.
 */
public final class ViewModelCallback implements m5.b_2, c_2, OnSuccessListener {

    /**
     * A kind with no case does not fail; it falls into the default branch of whichever method is
     * called.
     */
    public ViewModelCallback(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // Selects which wrapped callback this instance forwards to
    public final int kind;

    /**
     * Every branch either invokes this callback or hands it on unchanged.
     */
    public final l_2 callback;

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        l_2 callback = this.callback;
        // Kinds 1, 5, 8 and 9 differ only in the cast of the result, and a mismatched result
        // throws ClassCastException. Every other kind, including the accept-only ones, casts to
        // j_2.
        switch (kind) {
            case 1:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    return (SignInResponse) callback.invoke(obj);
                }
            case 5:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    return (SignInResponse) callback.invoke(obj);
                }
            case 8:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    return (PayrollResult) callback.invoke(obj);
                }
            case 9:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    return (List) callback.invoke(obj);
                }
            default:
                r3.b_2.p(callback, "$tmp0");
                return (j_2) callback.invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        l_2 callback = this.callback;
        // Kinds 2, 3, 4, 6 and 7 invoke the callback and discard its result. Kinds 11 to 28 hand
        // it to view model helpers. Any other kind, including 1, 5, 8 and 9, goes to
        // MainWebViewViewModel.m.
        switch (kind) {
            case 2:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 3:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 4:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 6:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 7:
                {
                    String apiKeyId = NetworkClient.apiKeyId;
                    r3.b_2.p(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 11:
                CertificateViewModel.f(callback, obj);
                return;
            case 12:
                CertificateViewModel.a(callback, obj);
                return;
            case 13:
                CertificateViewModel.c(callback, obj);
                return;
            case 14:
                CertificateViewModel.e(callback, obj);
                return;
            case 15:
                CertificateViewModel.d(callback, obj);
                return;
            case 16:
                CertificateViewModel.b(callback, obj);
                return;
            case 17:
                ReportIssueViewModel.d(callback, obj);
                return;
            case 18:
                ReportIssueViewModel.a(callback, obj);
                return;
            case 19:
                ReportIssueViewModel.c(callback, obj);
                return;
            case 20:
                ReportIssueViewModel.b(callback, obj);
                return;
            case 21:
                LoginViewModel.h(callback, obj);
                return;
            case 22:
                LoginViewModel.g(callback, obj);
                return;
            case 23:
                LoginViewModel.b(callback, obj);
                return;
            case 24:
                LoginViewModel.d(callback, obj);
                return;
            case 25:
                LoginViewModel.j(callback, obj);
                return;
            case 26:
                LoginViewModel.c(callback, obj);
                return;
            case 27:
                LoginViewModel.e(callback, obj);
                return;
            case 28:
                MainWebViewViewModel.c(callback, obj);
                return;
            default:
                MainWebViewViewModel.m(callback, obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Behaves the same for every kind: the callback is invoked directly with the result.
        int defaultValue = FccApplication.DEFAULT_VALUE;
        l_2 callback = this.callback;
        r3.b_2.p(callback, "$tmp0");
        callback.invoke(obj);
    }
}
