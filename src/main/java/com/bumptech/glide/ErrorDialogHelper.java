package com.bumptech.glide;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.error.CertificateErrorMessage;

import es.elvano.app.R;

/**
 * Error dialog helper: build(message) builds the dialog, callers may add a retry button to builder,
 * and show() shows it and keeps it in dialog.
 */
public final class ErrorDialogHelper {
    public final Activity activity;
    public MaterialAlertDialogBuilder builder;
    public AlertDialog dialog;
    // Whether the shown error may offer a retry
    public boolean retryable;

    public ErrorDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void build(CertificateErrorMessage message) {
        this.retryable = message.retryable;
        this.builder = new MaterialAlertDialogBuilder(this.activity, R.style.AlertDialogTheme)
                .setMessage(message.message)
                .setNegativeButton(R.string.common_close, null);
    }

    public final void show() {
        if (this.builder != null && !this.activity.isFinishing()) {
            this.dialog = this.builder.show();
        }
    }
}
