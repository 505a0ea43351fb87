/*
 * Creates view models for a ViewModelProvider, passing each one the application and the auth
 * repository. create compares the requested class's fully qualified name, lower-cased with the
 * English locale, against eight known view model classes in turn and builds the first match. Any
 * other class gets a BaseViewModel. Because the match is by exact name, a subclass of a listed
 * class does not match and receives the fallback.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import es.elvano.app.ui.base.viewmodel.BaseViewModel;
import es.elvano.app.ui.certificate.CertificateViewModel;
import es.elvano.app.ui.help.ReportIssueViewModel;
import es.elvano.app.ui.login.LoginViewModel;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import es.elvano.app.ui.payroll.PayrollViewModel;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;
import es.elvano.app.ui.recoveruser.RecoverUserViewModel;
import es.elvano.app.ui.register.RegisterViewModel;

import kotlin.jvm.internal.Intrinsics;
import auth.AuthRepository;

import java.util.Locale;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Handed to every view model built by this factory.
     */
    public final Application application;
    /**
     * Shared by every view model built by this factory rather than created per view model.
     */
    public final AuthRepository dependencies;

    public ViewModelFactory(Application application, AuthRepository dependencies) {
        this.application = application;
        this.dependencies = dependencies;
    }

    @NonNull
    @Override
    public final ViewModel create(@NonNull Class modelClass) {
        // Intrinsics throws an exception naming modelClass when it is null.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Fallback when no specific view model matches
        ViewModel vm = new BaseViewModel(this.application, this.dependencies);
        // Both sides are lower-cased with Locale.ENGLISH, so names differing only in letter case
        // compare equal regardless of the device locale.
        String name = modelClass.getName().toLowerCase(Locale.ENGLISH);
        String loginName = String.valueOf(LoginViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
        // String.valueOf never returns null, so this and the later matching checks always pass.
        Intrinsics.checkNotNullExpressionValue(loginName, "this as java.lang.String).toLowerCase(locale)");
        // areEqual is null-safe equality; here both sides are non-null strings, so it acts as
        // equals.
        if (Intrinsics.areEqual(name, loginName)) {
            vm = new LoginViewModel(this.application, this.dependencies);
        } else {
            String mainWebViewName = String.valueOf(MainWebViewViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
            Intrinsics.checkNotNullExpressionValue(mainWebViewName, "this as java.lang.String).toLowerCase(locale)");
            if (Intrinsics.areEqual(name, mainWebViewName)) {
                vm = new MainWebViewViewModel(this.application, this.dependencies);
            } else {
                String registerName = String.valueOf(RegisterViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                Intrinsics.checkNotNullExpressionValue(registerName, "this as java.lang.String).toLowerCase(locale)");
                if (Intrinsics.areEqual(name, registerName)) {
                    vm = new RegisterViewModel(this.application, this.dependencies);
                } else {
                    String recoverPasswordName = String.valueOf(RecoverPasswordViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                    Intrinsics.checkNotNullExpressionValue(recoverPasswordName, "this as java.lang.String).toLowerCase(locale)");
                    if (Intrinsics.areEqual(name, recoverPasswordName)) {
                        vm = new RecoverPasswordViewModel(this.application, this.dependencies);
                    } else {
                        String recoverUserName = String.valueOf(RecoverUserViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                        Intrinsics.checkNotNullExpressionValue(recoverUserName, "this as java.lang.String).toLowerCase(locale)");
                        if (Intrinsics.areEqual(name, recoverUserName)) {
                            vm = new RecoverUserViewModel(this.application, this.dependencies);
                        } else {
                            String payrollName = String.valueOf(PayrollViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                            Intrinsics.checkNotNullExpressionValue(payrollName, "this as java.lang.String).toLowerCase(locale)");
                            if (Intrinsics.areEqual(name, payrollName)) {
                                vm = new PayrollViewModel(this.application, this.dependencies);
                            } else {
                                String certificateName = String.valueOf(CertificateViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                                Intrinsics.checkNotNullExpressionValue(certificateName, "this as java.lang.String).toLowerCase(locale)");
                                if (Intrinsics.areEqual(name, certificateName)) {
                                    vm = new CertificateViewModel(this.application, this.dependencies);
                                } else {
                                    String reportIssueName = String.valueOf(ReportIssueViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                                    Intrinsics.checkNotNullExpressionValue(reportIssueName, "this as java.lang.String).toLowerCase(locale)");
                                    if (Intrinsics.areEqual(name, reportIssueName)) {
                                        vm = new ReportIssueViewModel(this.application, this.dependencies);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return vm;
    }
}
