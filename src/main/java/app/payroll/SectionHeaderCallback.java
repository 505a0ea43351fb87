/*
 * Answers, for each position, whether a new section begins. It reads the fragment's
 * payrollListAdapter on every call, so it follows whatever order the last toggle left in items.
 * SortToggleClickListener installs a fresh instance as the decoration's sectionState for the key
 * it sorts by.
 */
package app.payroll;

import app.webview.SectionProvider;

import es.elvano.app.domain.models.payroll.PayrollItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Tells the section decoration whether a position starts a section. Action 0 groups by payroll
 * year and any other value by payroll type.
 */
public final class SectionHeaderCallback implements SectionProvider {
    // 0: sections by payroll year, otherwise: sections by payroll type
    public final int action;
    /**
     * Held for its payrollListAdapter, which must be assigned before the first query.
     */
    public final PayrollListFragment fragment;

    /**
     * Any action other than 0, such as the 1 that SortToggleClickListener passes, selects the type
     * key.
     */
    public SectionHeaderCallback(final PayrollListFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * A negative position, or one at or past the list size, returns false. Position 0 always starts a
     * section. Any other position starts one only when its key differs from the previous item's.
     * Only adjacent items are compared, so each key forms a single section only when the list is
     * sorted by that key.
     */
    public final boolean isSectionStart(final int position) {
        final int action = this.action;
        final PayrollListFragment fragment = this.fragment;
        // Stays false on every early exit, so an out-of-range position or a repeated key returns
        // false.
        boolean start = false;
        switch (action) {
            case 0:
                if (position >= 0) {
                    final PayrollListAdapter payrollListAdapter = fragment.payrollListAdapter;
                    // An adapter not yet assigned throws UninitializedPropertyAccessException
                    // instead of returning false.
                    if (payrollListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                        throw null;
                    }
                    // Example with years A, A, B: position 0 gives true, 1 false and 2 true, and 3
                    // is past the size and gives false.
                    if (position < payrollListAdapter.items.size()) {
                        if (position != 0) {
                            final PayrollListAdapter payrollListAdapter1 = fragment.payrollListAdapter;
                            if (payrollListAdapter1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                                throw null;
                            }
                            final String payrollYear = ((PayrollItem)payrollListAdapter1.items.get(position)).getPayrollYear();
                            final PayrollListAdapter payrollListAdapter2 = fragment.payrollListAdapter;
                            if (payrollListAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                                throw null;
                            }
                            // areEqual treats two null years as equal, so neighbours with a null
                            // year share a section.
                            if (Intrinsics.areEqual((Object)payrollYear, (Object)((PayrollItem)payrollListAdapter2.items.get(position - 1)).getPayrollYear())) {
                                return start;
                            }
                        }
                        start = true;
                    }
                }
                return start;
            default:
                // Same range and first-position rules as the year branch; only the key differs.
                if (position >= 0) {
                    final PayrollListAdapter payrollListAdapter = fragment.payrollListAdapter;
                    if (payrollListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                        throw null;
                    }
                    if (position < payrollListAdapter.items.size()) {
                        if (position != 0) {
                            final PayrollListAdapter payrollListAdapter1 = fragment.payrollListAdapter;
                            if (payrollListAdapter1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                                throw null;
                            }
                            // Type texts are compared after capitalize, which changes only the
                            // first character: extra and Extra fall in one section, while extra
                            // and EXTRA do not.
                            final String payrollTypeText = ((PayrollItem)payrollListAdapter1.items.get(position)).getPayrollTypeText();
                            String typeText;
                            // A null text stays null instead of being capitalized, so null never
                            // equals a real text but two nulls match.
                            if (payrollTypeText != null) {
                                typeText = StringsKt.capitalize(payrollTypeText);
                            }
                            else {
                                typeText = null;
                            }
                            final PayrollListAdapter payrollListAdapter2 = fragment.payrollListAdapter;
                            if (payrollListAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                                throw null;
                            }
                            final String payrollTypeText2 = ((PayrollItem)payrollListAdapter2.items.get(position - 1)).getPayrollTypeText();
                            String previousTypeText;
                            if (payrollTypeText2 != null) {
                                previousTypeText = StringsKt.capitalize(payrollTypeText2);
                            }
                            else {
                                previousTypeText = null;
                            }
                            // Differing texts, or null against non-null, fall through to start =
                            // true.
                            if (Intrinsics.areEqual(typeText, previousTypeText)) {
                                return start;
                            }
                        }
                        start = true;
                    }
                }
                return start;
        }
    }
}
