/*
 * Shows a three-step tap-target walkthrough over the first row of either the certificate list or
 * the payroll list, at most until a stored flag is cleared. run() reads the fragment's adapter
 * items, then its view binding, then the RecyclerView's layout manager, finds the view holder of
 * row 0 and checks a boolean in the default SharedPreferences. Only when all of these pass does it
 * log "tutorial_begin", chain three MaterialTapTargetPrompt builders into a
 * MaterialTapTargetSequence and show it. The flag is written false right after show(), so a later
 * run with the same preferences returns before building anything.
 */
package androidx.activity;

import android.graphics.Color;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.certificate.list.CertificateListFragment;
import app.certificate.list.CertificateListAdapter;
import app.certificate.list.CertificateItemViewHolder;
import app.certificate.list.CertificateTutorialListener;
import app.binding.CertificateListBinding;
import app.binding.PayrollListBinding;
import app.payroll.PayrollListFragment;
import app.payroll.PayrollListAdapter;
import app.payroll.PayrollItemViewHolder;
import app.payroll.PayrollTutorialListener;

import es.elvano.app.R;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

/**
 * Runs a list's first-run tutorial, chosen by kind: 19 the certificate list, 20 the payroll list.
 * The fragment must be of the type that case casts to, or run() throws ClassCastException.
 */
public final class ListTutorialRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value other than 19 or 20 matches no case, and run() returns
     * without touching the fragment.
     */
    public final int kind;
    /**
     * Held as Object because its type depends on kind; the cast happens inside run(), so a
     * mismatched fragment and kind fail only when run() executes, not at construction.
     */
    public final Object fragment;

    /**
     * Stores both values without checks; a null fragment is caught later by the parameter check
     * inside whichever case runs.
     */
    public ListTutorialRunnable(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // There is no default branch, so unknown kinds fall out of the switch and the method ends
        // with no effect.
        switch (this.kind) {
            case 19:
                CertificateListFragment certificateListFragment = (CertificateListFragment) this.fragment;
                // A null fragment throws here, before any of its fields is read.
                Intrinsics.checkNotNullParameter(certificateListFragment, "this$0");
                // An adapter that was never assigned throws here; it does not silently skip the
                // tutorial.
                CertificateListAdapter certificateListAdapter = certificateListFragment.certificateListAdapter;
                if (certificateListAdapter == null) {
                    // This call always throws; the throw null after it only satisfies the
                    // compiler's flow analysis and is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("certificateListAdapter");
                    throw null;
                }
                // The items are read through a raw Collection cast, and a null list is handled the
                // same way as an empty one by the next check.
                Collection collection = (Collection) certificateListAdapter.items;
                // With no items there is no first row to point at, so the tutorial is not started.
                if (collection == null || collection.isEmpty()) {
                    return;
                }
                CertificateListBinding certificateListBinding = certificateListFragment.binding;
                // Throws if the binding is gone, for example after the fragment's view has been
                // destroyed.
                Intrinsics.checkNotNull(certificateListBinding);
                // A RecyclerView with no layout manager set returns null here, and run() then
                // returns without showing anything.
                RecyclerView.LayoutManager layoutManager = certificateListBinding.rvCertificateList.getLayoutManager();
                if (layoutManager != null) {
                    // The tutorial needs row 0 to be laid out. If it is not on screen yet, nothing
                    // happens and the flag stays unchanged.
                    View findViewByPosition = layoutManager.findViewByPosition(0);
                    if (findViewByPosition != null) {
                        // The binding field is read and checked again rather than reusing the
                        // earlier local, so a binding cleared in between throws here.
                        CertificateListBinding certificateListBinding2 = certificateListFragment.binding;
                        Intrinsics.checkNotNull(certificateListBinding2);
                        // The cast assumes this list only holds CertificateItemViewHolder rows;
                        // any other holder type throws ClassCastException.
                        CertificateItemViewHolder certificateItemViewHolder = (CertificateItemViewHolder) certificateListBinding2.rvCertificateList.getChildViewHolder(findViewByPosition);
                        // The flag defaults to true, so the tutorial shows until it has been
                        // recorded as shown once.
                        if (certificateItemViewHolder != null && PreferenceManager.getDefaultSharedPreferences(certificateListFragment.requireContext()).getBoolean("SHOW_CERTIFICATE_INTRO_1", true)) {
                            // The event is logged only after every guard above has passed, so a
                            // skipped tutorial logs nothing.
                            certificateListFragment.logEvent("tutorial_begin", null);
                            // Three steps in order: the row card, the expand indicator, then the
                            // expanded details. The last two carry listeners built with their own
                            // CertificateTutorialListener codes.
                            MaterialTapTargetSequence sequence = new MaterialTapTargetSequence();
                            // Each builder is given the fragment itself, and its target view is
                            // looked up inside row 0's itemView; an id missing from that row gives
                            // findViewById's null, so the step has no target.
                            MaterialTapTargetPrompt.Builder certificateRowPrompt = new MaterialTapTargetPrompt.Builder(certificateListFragment);
                            View view = certificateItemViewHolder.itemView;
                            certificateRowPrompt.setTarget(view != null ? view.findViewById(R.id.cvCertificateListRow) : null);
                            certificateRowPrompt.setPrimaryText(R.string.certificates_tutorial_detail_title);
                            certificateRowPrompt.setSecondaryText(R.string.certificates_tutorial_detail_message);
                            // requireContext throws if the fragment is no longer attached, and it
                            // is called again for each step and for both preference accesses.
                            certificateRowPrompt.setBackgroundColour(ContextCompat.getColor(certificateListFragment.requireContext(), R.color.blue_business));
                            certificateRowPrompt.setFocalColour(Color.TRANSPARENT);
                            // Auto-finish lets each step end on its own, so the sequence can move
                            // on to the next prompt.
                            certificateRowPrompt.setAutoFinish(true);
                            sequence.addPrompt(certificateRowPrompt);
                            MaterialTapTargetPrompt.Builder certificateIndicatorPrompt = new MaterialTapTargetPrompt.Builder(certificateListFragment);
                            View view2 = certificateItemViewHolder.itemView;
                            certificateIndicatorPrompt.setTarget(view2 != null ? view2.findViewById(R.id.ibCertificateListRowIndicator) : null);
                            certificateIndicatorPrompt.setPrimaryText(R.string.certificates_tutorial_expand_title);
                            certificateIndicatorPrompt.setSecondaryText(R.string.certificates_tutorial_expand_message);
                            certificateIndicatorPrompt.setBackgroundColour(ContextCompat.getColor(certificateListFragment.requireContext(), R.color.blue_business));
                            certificateIndicatorPrompt.setFocalColour(Color.TRANSPARENT);
                            certificateIndicatorPrompt.setAutoFinish(true);
                            // This step's listener is built around the row's view holder, while
                            // the third step's listener is built around the fragment; the codes
                            // are passed through unchanged.
                            certificateIndicatorPrompt.setPromptStateChangeListener(new CertificateTutorialListener(certificateItemViewHolder, 22));
                            sequence.addPrompt(certificateIndicatorPrompt);
                            MaterialTapTargetPrompt.Builder certificateDetailsPrompt = new MaterialTapTargetPrompt.Builder(certificateListFragment);
                            View view3 = certificateItemViewHolder.itemView;
                            certificateDetailsPrompt.setTarget(view3 != null ? view3.findViewById(R.id.vCertificateListRowDetailsIntro) : null);
                            // The title is the same string as the first step's; only the secondary
                            // message differs, which marks this as the expanded view of the same
                            // row.
                            certificateDetailsPrompt.setPrimaryText(R.string.certificates_tutorial_detail_title);
                            certificateDetailsPrompt.setSecondaryText(R.string.certificates_tutorial_detail_expanded_message);
                            certificateDetailsPrompt.setBackgroundColour(ContextCompat.getColor(certificateListFragment.requireContext(), R.color.blue_business));
                            certificateDetailsPrompt.setFocalColour(Color.TRANSPARENT);
                            certificateDetailsPrompt.setAutoFinish(true);
                            // The last step's listener gets the fragment rather than the holder,
                            // with its own code.
                            certificateDetailsPrompt.setPromptStateChangeListener(new CertificateTutorialListener(certificateListFragment, 23));
                            sequence.addPrompt(certificateDetailsPrompt);
                            // Starts from the first step. show(0) is skipped if nothing was added.
                            sequence.show();
                            // The flag is cleared as soon as the sequence is started, not when the
                            // user finishes it. apply() saves it asynchronously.
                            PreferenceManager.getDefaultSharedPreferences(certificateListFragment.requireContext()).edit().putBoolean("SHOW_CERTIFICATE_INTRO_1", false).apply();
                            return;
                        }
                        // A null holder or a false flag ends here, without logging and without
                        // writing the flag.
                        return;
                    }
                    return;
                }
                return;
            // Both cases share no code, so a change to one tutorial's guards or steps has to be
            // repeated in the other.
            case 20:
                // Same flow as the certificate case, but for the payroll list. It has its own flag
                // and listener codes, so the two tutorials are tracked separately.
                PayrollListFragment payrollListFragment = (PayrollListFragment) this.fragment;
                // A null fragment throws here, as in the certificate case.
                Intrinsics.checkNotNullParameter(payrollListFragment, "this$0");
                PayrollListAdapter payrollListAdapter = payrollListFragment.payrollListAdapter;
                if (payrollListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                    throw null;
                }
                Collection collection2 = (Collection) payrollListAdapter.items;
                // No items means no row to point at; the payroll flag is left as it was.
                if (collection2 == null || collection2.isEmpty()) {
                    return;
                }
                PayrollListBinding payrollListBinding = payrollListFragment.binding;
                Intrinsics.checkNotNull(payrollListBinding);
                // As above, a missing layout manager or an unlaid row 0 ends the run silently.
                RecyclerView.LayoutManager layoutManager2 = payrollListBinding.rvPayrollList.getLayoutManager();
                if (layoutManager2 != null) {
                    View findViewByPosition2 = layoutManager2.findViewByPosition(0);
                    if (findViewByPosition2 != null) {
                        PayrollListBinding payrollListBinding2 = payrollListFragment.binding;
                        Intrinsics.checkNotNull(payrollListBinding2);
                        // The cast assumes every row in this list is a PayrollItemViewHolder.
                        PayrollItemViewHolder payrollItemViewHolder = (PayrollItemViewHolder) payrollListBinding2.rvPayrollList.getChildViewHolder(findViewByPosition2);
                        // SHOW_PAYROLL_INTRO_1 is a different key from the certificate flag, so
                        // clearing one leaves the other tutorial still pending.
                        if (payrollItemViewHolder != null && PreferenceManager.getDefaultSharedPreferences(payrollListFragment.requireContext()).getBoolean("SHOW_PAYROLL_INTRO_1", true)) {
                            payrollListFragment.logEvent("tutorial_begin", null);
                            MaterialTapTargetSequence sequence2 = new MaterialTapTargetSequence();
                            // The first step targets the row card, with the same colour and
                            // auto-finish settings as the certificate steps.
                            MaterialTapTargetPrompt.Builder payrollRowPrompt = new MaterialTapTargetPrompt.Builder(payrollListFragment);
                            View view4 = payrollItemViewHolder.itemView;
                            payrollRowPrompt.setTarget(view4 != null ? view4.findViewById(R.id.cvPayrollListRow) : null);
                            payrollRowPrompt.setPrimaryText(R.string.payrolls_tutorial_detail_title);
                            payrollRowPrompt.setSecondaryText(R.string.payrolls_tutorial_detail_message);
                            payrollRowPrompt.setBackgroundColour(ContextCompat.getColor(payrollListFragment.requireContext(), R.color.blue_business));
                            payrollRowPrompt.setFocalColour(Color.TRANSPARENT);
                            payrollRowPrompt.setAutoFinish(true);
                            sequence2.addPrompt(payrollRowPrompt);
                            MaterialTapTargetPrompt.Builder payrollIndicatorPrompt = new MaterialTapTargetPrompt.Builder(payrollListFragment);
                            View view5 = payrollItemViewHolder.itemView;
                            payrollIndicatorPrompt.setTarget(view5 != null ? view5.findViewById(R.id.ibPayrollListRowIndicator) : null);
                            payrollIndicatorPrompt.setPrimaryText(R.string.payrolls_tutorial_expand_title);
                            payrollIndicatorPrompt.setSecondaryText(R.string.payrolls_tutorial_expand_message);
                            payrollIndicatorPrompt.setBackgroundColour(ContextCompat.getColor(payrollListFragment.requireContext(), R.color.blue_business));
                            payrollIndicatorPrompt.setFocalColour(Color.TRANSPARENT);
                            payrollIndicatorPrompt.setAutoFinish(true);
                            // As in the certificate flow, the indicator step's listener is built
                            // around the row holder and gets its own code.
                            payrollIndicatorPrompt.setPromptStateChangeListener(new PayrollTutorialListener(payrollItemViewHolder, 25));
                            sequence2.addPrompt(payrollIndicatorPrompt);
                            MaterialTapTargetPrompt.Builder payrollDetailsPrompt = new MaterialTapTargetPrompt.Builder(payrollListFragment);
                            View view6 = payrollItemViewHolder.itemView;
                            payrollDetailsPrompt.setTarget(view6 != null ? view6.findViewById(R.id.vPayrollListRowDetailsIntro) : null);
                            // The title is reused from the first payroll step; only the secondary
                            // text changes for the expanded row.
                            payrollDetailsPrompt.setPrimaryText(R.string.payrolls_tutorial_detail_title);
                            payrollDetailsPrompt.setSecondaryText(R.string.payrolls_tutorial_detail_expanded_message);
                            payrollDetailsPrompt.setBackgroundColour(ContextCompat.getColor(payrollListFragment.requireContext(), R.color.blue_business));
                            payrollDetailsPrompt.setFocalColour(Color.TRANSPARENT);
                            payrollDetailsPrompt.setAutoFinish(true);
                            // The final step's listener is built around the payroll fragment.
                            payrollDetailsPrompt.setPromptStateChangeListener(new PayrollTutorialListener(payrollListFragment, 26));
                            sequence2.addPrompt(payrollDetailsPrompt);
                            // Shows the steps in the order they were added: card, indicator,
                            // details.
                            sequence2.show();
                            // Cleared once the sequence starts, not when the user finishes it.
                            PreferenceManager.getDefaultSharedPreferences(payrollListFragment.requireContext()).edit().putBoolean("SHOW_PAYROLL_INTRO_1", false).apply();
                            return;
                        }
                        // A null holder or a cleared flag ends the payroll case without side
                        // effects.
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
