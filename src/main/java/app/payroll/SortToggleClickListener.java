/*
 * Handles taps on the year and type sort icons of PayrollListFragment. Each tap installs a
 * SectionHeaderCallback for the tapped key on the section decoration and toggles that key's order
 * in the adapter. It then sets the icons: the tapped one shows ascending or descending from the
 * returned flag at full opacity, and the other is reset to descending at 0.6 opacity.
 */
package app.payroll;

import android.view.View;

import app.binding.PayrollListBinding;
import app.webview.SectionHeaderDecoration;

import es.elvano.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class SortToggleClickListener implements View.OnClickListener {
    // 0: toggle the year order, otherwise: toggle the type order
    public final int action;
    public final PayrollListFragment fragment;

    public SortToggleClickListener(final PayrollListFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final PayrollListFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // A null fragment throws NullPointerException here.
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                final SectionHeaderDecoration sectionItemDecoration = fragment.sectionItemDecoration;
                // Either field left unassigned throws UninitializedPropertyAccessException before
                // any icon changes; the decoration is replaced before the adapter check, so a
                // missing adapter still leaves the new callback installed.
                if (sectionItemDecoration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionItemDecoration");
                    throw null;
                }
                // The callback and the new order are both set before this click returns, so the
                // next layout groups and orders by year together.
                sectionItemDecoration.sectionState = new SectionHeaderCallback(fragment, 0);
                final PayrollListAdapter payrollListAdapter = fragment.payrollListAdapter;
                if (payrollListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                    throw null;
                }
                // True means the list is reversed, shown as the ascending icon; e.g. the first
                // year tap on a new adapter returns true.
                if (payrollListAdapter.toggleYearOrder()) {
                    final PayrollListBinding binding = fragment.binding;
                    // A null binding throws NullPointerException, and each later read repeats the
                    // check.
                    Intrinsics.checkNotNull((Object)binding);
                    binding.ivPayrollListDateFilter.setImageResource(R.drawable.ic_ordered_ascending);
                }
                else {
                    final PayrollListBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull((Object)binding2);
                    binding2.ivPayrollListDateFilter.setImageResource(R.drawable.ic_ordered_descending);
                }
                final PayrollListBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull((Object)binding3);
                // The type icon resets to descending and dims, matching the plain order
                // toggleYearOrder leaves for the next type tap.
                binding3.ivPayrollListTypeFilter.setImageResource(R.drawable.ic_ordered_descending);
                final PayrollListBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull((Object)binding4);
                binding4.ivPayrollListTypeFilter.setAlpha(0.6f);
                final PayrollListBinding binding5 = fragment.binding;
                Intrinsics.checkNotNull((Object)binding5);
                binding5.ivPayrollListDateFilter.setAlpha(1.0f);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                final SectionHeaderDecoration sectionItemDecoration = fragment.sectionItemDecoration;
                if (sectionItemDecoration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionItemDecoration");
                    throw null;
                }
                // Any non-zero action selects the type key in SectionHeaderCallback; 1 is passed
                // here.
                sectionItemDecoration.sectionState = new SectionHeaderCallback(fragment, 1);
                final PayrollListAdapter payrollListAdapter = fragment.payrollListAdapter;
                if (payrollListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                    throw null;
                }
                // Example on a new adapter: the first type tap returns false, so the icon shows
                // descending, and the second returns true.
                if (payrollListAdapter.toggleTypeOrder()) {
                    final PayrollListBinding binding = fragment.binding;
                    Intrinsics.checkNotNull((Object)binding);
                    binding.ivPayrollListTypeFilter.setImageResource(R.drawable.ic_ordered_ascending);
                }
                else {
                    final PayrollListBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull((Object)binding2);
                    binding2.ivPayrollListTypeFilter.setImageResource(R.drawable.ic_ordered_descending);
                }
                final PayrollListBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull((Object)binding3);
                // The date icon resets to descending and dims; toggleTypeOrder set the year flag
                // so that the next date tap also returns false and shows descending.
                binding3.ivPayrollListDateFilter.setImageResource(R.drawable.ic_ordered_descending);
                final PayrollListBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull((Object)binding4);
                binding4.ivPayrollListDateFilter.setAlpha(0.6f);
                final PayrollListBinding binding5 = fragment.binding;
                Intrinsics.checkNotNull((Object)binding5);
                binding5.ivPayrollListTypeFilter.setAlpha(1.0f);
                return;
            }
        }
    }
}
