package app.fcc.util;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;

import app.util.result.ErrorResult;

import functions.SingleArgFunction;
import j6.FunctionBase;

import lang.UnitValue;

public final class RecoverUserErrorHandler extends FunctionBase implements SingleArgFunction {
    public final RecoverPasswordViewModel viewModel;

    public RecoverUserErrorHandler(RecoverPasswordViewModel recoverPasswordViewModel) {
        super(1);
        this.viewModel = recoverPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.viewModel.recoverUserOTPLiveData.setValue(new ErrorResult(new ErrorBase(th, ErrorBase.ErrorType.DEFAULT)));
        return UnitValue.INSTANCE;
    }
}
