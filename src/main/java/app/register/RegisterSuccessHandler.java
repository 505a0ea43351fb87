/*
 * Success callback shared by three view model requests. kind chooses which response type the
 * argument is cast to and which LiveData of RegisterViewModel receives it as a SuccessResult.
 */
package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SetPasswordResponse;
import es.elvano.app.data.repository.remote.responses.UserRegisterResponse;
import es.elvano.app.ui.register.RegisterViewModel;

import app.util.result.SuccessResult;

public final class RegisterSuccessHandler extends Lambda implements Function1 {
    public final int kind;
    public final RegisterViewModel viewModel;

    public RegisterSuccessHandler(RegisterViewModel model, int kind) {
        super(1);
        this.kind = kind;
        viewModel = model;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        RegisterViewModel viewModel = this.viewModel;
        // 0 means a register response and 1 means a set-password response; any other kind is
        // treated as an OTP validation response. A response of the wrong type fails its cast with
        // a ClassCastException.
        switch (kind) {
            case 0:
                {
                    UserRegisterResponse response = (UserRegisterResponse) o;
                    viewModel.registerLiveData.setValue(new SuccessResult(response));
                    return unit;
                }
            case 1:
                {
                    SetPasswordResponse response = (SetPasswordResponse) o;
                    viewModel.setPasswordLiveData.setValue(new SuccessResult(response));
                    return unit;
                }
            default:
                {
                    OtpValidateResponse response = (OtpValidateResponse) o;
                    viewModel.validateOTPLiveData.setValue(new SuccessResult(response));
                    return unit;
                }
        }
    }
}
