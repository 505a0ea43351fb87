/*
 * Shows the stored user name and, when next is pressed, asks the host activity's view model to
 * start recovery for that same name.
 */
package recovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseFragment;

import es.elvano.app.R;
import es.elvano.app.core.util.AppUtils;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;

/**
 * First change-password step inside the main screen: sends a code to the signed-in user.
 */
public final class OtpValidationFragment extends BaseFragment {
    public View root;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.fragment_otp_validation, container, false);
        return () -> root;
    }

    @Override
    public void setupViews(View view) {
        MainWebViewActivity activity = (MainWebViewActivity) requireActivity();
        // The name is read once during setupViews, and the label and the request both use this
        // value, so a later change to the stored name is not picked up until the views are set up
        // again.
        String logonname = AppUtils.getStoredString(activity, "userName");
        ((TextView) view.findViewById(R.id.tvOtpUser)).setText(logonname);
        ((Button) view.findViewById(R.id.btOtpNext)).setOnClickListener(v -> activity.viewModel.callRecoverUser(logonname));
    }
}
