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

/**
 * Builds view models by comparing the requested class name, case-insensitively, against a fixed
 * list; each match gets the same application and repository.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final AuthRepository dependencies;

    public ViewModelFactory(Application application, AuthRepository dependencies) {
        this.application = application;
        this.dependencies = dependencies;
    }

    @NonNull
    @Override
    public final ViewModel create(@NonNull Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Fallback when no specific view model matches
        ViewModel vm = new BaseViewModel(this.application, this.dependencies);
        // Lower-casing uses a fixed English locale so the match does not depend on the device
        // locale; under a Turkish locale, for example, "I" would not lower-case to "i".
        String name = modelClass.getName().toLowerCase(Locale.ENGLISH);
        String str = String.valueOf(LoginViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(locale)");
        // Checks run in order and the first equal name wins; a new view model needs its own branch
        // with its own constructor call.
        if (Intrinsics.areEqual(name, str)) {
            vm = new LoginViewModel(this.application, this.dependencies);
        } else {
            String str2 = String.valueOf(MainWebViewViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
            Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String).toLowerCase(locale)");
            if (Intrinsics.areEqual(name, str2)) {
                vm = new MainWebViewViewModel(this.application, this.dependencies);
            } else {
                String str3 = String.valueOf(RegisterViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                Intrinsics.checkNotNullExpressionValue(str3, "this as java.lang.String).toLowerCase(locale)");
                if (Intrinsics.areEqual(name, str3)) {
                    vm = new RegisterViewModel(this.application, this.dependencies);
                } else {
                    String str4 = String.valueOf(RecoverPasswordViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                    Intrinsics.checkNotNullExpressionValue(str4, "this as java.lang.String).toLowerCase(locale)");
                    if (Intrinsics.areEqual(name, str4)) {
                        vm = new RecoverPasswordViewModel(this.application, this.dependencies);
                    } else {
                        String str5 = String.valueOf(RecoverUserViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                        Intrinsics.checkNotNullExpressionValue(str5, "this as java.lang.String).toLowerCase(locale)");
                        if (Intrinsics.areEqual(name, str5)) {
                            vm = new RecoverUserViewModel(this.application, this.dependencies);
                        } else {
                            String str6 = String.valueOf(PayrollViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                            Intrinsics.checkNotNullExpressionValue(str6, "this as java.lang.String).toLowerCase(locale)");
                            if (Intrinsics.areEqual(name, str6)) {
                                vm = new PayrollViewModel(this.application, this.dependencies);
                            } else {
                                String str7 = String.valueOf(CertificateViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                                Intrinsics.checkNotNullExpressionValue(str7, "this as java.lang.String).toLowerCase(locale)");
                                if (Intrinsics.areEqual(name, str7)) {
                                    vm = new CertificateViewModel(this.application, this.dependencies);
                                } else {
                                    String str8 = String.valueOf(ReportIssueViewModel.class.getName()).toLowerCase(Locale.ENGLISH);
                                    Intrinsics.checkNotNullExpressionValue(str8, "this as java.lang.String).toLowerCase(locale)");
                                    if (Intrinsics.areEqual(name, str8)) {
                                        vm = new ReportIssueViewModel(this.application, this.dependencies);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any class not listed yields a BaseViewModel, not an instance of the requested type.
        return vm;
    }
}
