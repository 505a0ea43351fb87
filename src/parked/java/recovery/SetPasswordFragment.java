package recovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseFragment;

import es.elvano.app.R;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;

/**
 * Last change-password step: the new password, typed twice, is set with the CHANGEPWD procedure.
 */
public final class SetPasswordFragment extends BaseFragment {
    public View root;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.fragment_set_password, container, false);
        return () -> root;
    }

    @Override
    public void setupViews(View view) {
        MainWebViewActivity activity = (MainWebViewActivity) requireActivity();
        String firstname = getArguments() != null ? getArguments().getString("firstname", "") : "";
        String lastname = getArguments() != null ? getArguments().getString("lastname", "") : "";
        ((TextView) view.findViewById(R.id.tvSetPasswordName)).setText((firstname + " " + lastname).trim());
        EditText password = view.findViewById(R.id.etNewPassword);
        EditText repeat = view.findViewById(R.id.etRepeatPassword);
        ((Button) view.findViewById(R.id.btSetPassword)).setOnClickListener(v -> {
            String pwd = password.getText().toString();
            if (pwd.isEmpty() || !pwd.equals(repeat.getText().toString())) {
                repeat.setError(getString(R.string.set_password_mismatch));
                return;
            }
            activity.viewModel.callSetPassword(pwd, "CHANGEPWD");
        });
    }
}
