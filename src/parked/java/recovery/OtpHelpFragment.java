package recovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseFragment;

import es.elvano.app.R;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

/**
 * Second change-password step: the user types the code received and it is validated.
 */
public final class OtpHelpFragment extends BaseFragment {
    public View root;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.fragment_otp_code, container, false);
        return () -> root;
    }

    @Override
    public void setupViews(View view) {
        MainWebViewViewModel viewModel = ((MainWebViewActivity) requireActivity()).viewModel;
        EditText code = view.findViewById(R.id.etOtpCode);
        ((Button) view.findViewById(R.id.btOtpValidate)).setOnClickListener(v -> {
            String otp = code.getText().toString().trim();
            if (otp.isEmpty()) {
                code.setError(getString(R.string.otp_code_required));
                return;
            }
            viewModel.setOtpInput(otp);
            viewModel.callValidateOtp(otp);
        });
    }
}
