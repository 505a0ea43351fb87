package app.fcc.util;

import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SetPasswordResponse;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;

import app.util.result.SuccessResult;

import functions.SingleArgFunction;
import j6.FunctionBase;

import lang.UnitValue;

public final class RecoverPasswordResultHandler2 extends FunctionBase implements SingleArgFunction {
    // 0 publishes set-password results, any other kind OTP validation results
    public final int kind;
    public final RecoverPasswordViewModel viewModel;

    public RecoverPasswordResultHandler2(RecoverPasswordViewModel recoverPasswordViewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = recoverPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                this.viewModel.setPasswordLiveData.setValue(new SuccessResult((SetPasswordResponse) obj));
                return unit;
            default:
                this.viewModel.validateOTPLiveData.setValue(new SuccessResult((OtpValidateResponse) obj));
                return unit;
        }
    }
}
