package com.google.android.material.datepicker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.termsandconditions.TermsAndConditionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click actions of several screens, picked by kind; invoked with or without the clicked view.
 * Kind 11: the terms screen's accept button.
 */
public final class ScreenClickAction implements Function0, Function1, View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ScreenClickAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        return invoke();
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11: {
                // Accepting stores the terms version LoginActivity checks and the date the main
                // screen reports, then opens login in place of the terms screen.
                TermsAndConditionsActivity activity = (TermsAndConditionsActivity) this.owner;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                preferences.edit()
                        .putString("terms_and_conditions_accepted_version", "v3")
                        .putString("terms_and_conditions_accepted_date", date)
                        .apply();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
