package com.bumptech.glide;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.error.CertificateErrorMessage;

import es.elvano.app.R;

/**
 * Error dialog helper: d(message) builds the dialog, callers may add a retry button to f, and e()
 * shows it and keeps it in g.
 */
public final class k_2 {
    public final Activity d;
    public MaterialAlertDialogBuilder f;
    public AlertDialog g;
    // Whether the shown error may offer a retry
    public boolean c;

    public k_2(Activity activity) {
        this.d = activity;
    }

    public final void d(CertificateErrorMessage message) {
        this.c = message.retryable;
        this.f = new MaterialAlertDialogBuilder(this.d, R.style.AlertDialogTheme)
                .setMessage(message.message)
                .setNegativeButton(R.string.common_close, null);
    }

    public final void e() {
        if (this.f != null && !this.d.isFinishing()) {
            this.g = this.f.show();
        }
    }
}
