package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseActivity;

import java.util.Map;

/**
 * Fragment whose view comes from a hand-built binding: createBinding inflates it, setupViews wires
 * it once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Loading overlay, analytics events and screen views of the host BaseActivity.
     */
    public final void showLoading() {
        ((BaseActivity) requireActivity()).showLoading(false);
    }

    public final void hideLoading() {
        ((BaseActivity) requireActivity()).hideLoading();
    }

    public final void logEvent(String eventName, Map<String, String> params) {
        ((BaseActivity) requireActivity()).logEvent(eventName, params);
    }

    public final void trackScreen(String screenName, String screenClass) {
        ((BaseActivity) requireActivity()).logScreenView(screenName, screenClass);
    }

    /**
     * Same as the system back: the host activity's handleBackPressed decides.
     */
    public final void goBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
