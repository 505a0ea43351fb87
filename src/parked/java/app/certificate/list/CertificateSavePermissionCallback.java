package app.certificate.list;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.preferences.UiActionLambda;
import app.util.result.SuccessResult;
import es.elvano.app.R;

import java.util.Map;

/**
 * Storage permission result of a certificate downloaded from the list: granted, UiActionLambda 1
 * writes the downloaded body to Downloads and offers to open it; denied, a toast says why nothing
 * was saved.
 */
public final class CertificateSavePermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final CertificateListFragment fragment;
    public final SuccessResult state;

    public CertificateSavePermissionCallback(CertificateListFragment fragment, Object state) {
        this.fragment = fragment;
        this.state = (SuccessResult) state;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        if (Boolean.TRUE.equals(result.get("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            new UiActionLambda(1, this.fragment, this.state.data).invoke();
            return;
        }
        Toast.makeText(this.fragment.requireContext(), R.string.android_storage_permission_denied, Toast.LENGTH_LONG).show();
    }
}
