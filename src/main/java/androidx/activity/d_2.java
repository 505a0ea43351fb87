package androidx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d1_2;
import androidx.fragment.app.p1;
import androidx.recyclerview.widget.v0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.h0_2;

import runtime.NullChecks;
import app.certificate.list.CertificateListFragment;
import app.certificate.list.CertificateListAdapter;
import app.certificate.list.CertificateItemViewHolder;
import app.binding.CertificateListBinding;
import binding.PayrollListBinding;
import app.payroll.PayrollListFragment;
import app.payroll.PayrollListAdapter;
import app.payroll.PayrollItemViewHolder;
import resources.ContextColors;
import tutorial.DialogSequence;
import tutorial.MaterialDialogBuilderFactory;
import tutorial.MaterialDialog;

import es.elvano.app.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

/**
 * One Runnable type serves many unrelated jobs, chosen by c. The object d must be of the type that
 * case casts to, or run() throws ClassCastException.
 */
public final class d_2 implements Runnable {
    public final int c;
    public final Object d;

    public d_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ((m_2) this.d).invalidateOptionsMenu();
                return;
            case 1:
                // The stored runnable runs at most once. It is cleared only after it returns, so
                // if it throws, it stays set and a later run will call it again.
                l_2 reporter = (l_2) this.d;
                Runnable runnable = reporter.d;
                if (runnable != null) {
                    runnable.run();
                    reporter.d = null;
                    return;
                }
                return;
            case 2:
                o_2.a((o_2) this.d);
                return;
            case 5:
                ArrayList arrayList = (ArrayList) this.d;
                NullChecks.checkParameter(arrayList, "$transitioningViews");
                d1_2.a(4, arrayList);
                return;
            case 6:
                Fragment.a((Fragment) this.d);
                return;
            case 7:
                WorkInitializer.b((WorkInitializer) this.d);
                return;
            case 8:
                CarouselLayoutManager.d((CarouselLayoutManager) this.d);
                return;
            case 10:
                ((MaterialBackOrchestrator) this.d).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 11:
                SearchBar.r((SearchBar) this.d);
                return;
            case 12:
                com.google.android.material.sidesheet.k_2 settler = (com.google.android.material.sidesheet.k_2) this.d;
                // The pending flag is cleared before anything else, so a new settle request can be
                // made even if this run ends early.
                settler.b = false;
                SideSheetBehavior sideSheetBehavior = settler.d;
                // While the drag helper's h() is true, the target state goes back to the settler.
                // Once it is false, the target state is committed, but only if the state is still
                // 2.
                if (sideSheetBehavior.viewDragHelper != null && sideSheetBehavior.viewDragHelper.h()) {
                    settler.a(settler.a);
                    return;
                } else {
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(settler.a);
                        return;
                    }
                    return;
                }
            case 13:
                ((com.google.android.material.textfield.c_2) this.d).t(true);
                return;
            case 14:
                com.google.android.material.textfield.i_2 dropdownDelegate = (com.google.android.material.textfield.i_2) this.d;
                // The popup state is read once, so the value passed to t() and the one stored in m
                // are always the same.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            case 15:
                TextInputLayout.a((TextInputLayout) this.d);
                return;
            case 16:
                FirebaseInstallations.b((FirebaseInstallations) this.d);
                return;
            case 17:
                com.google.firebase.messaging.w_2 preferencesQueue = (com.google.firebase.messaging.w_2) this.d;
                // Holds the lock on the deque while reading it, so entries cannot change partway
                // through writing them out.
                synchronized (preferencesQueue.d) {
                    SharedPreferences.Editor editor = preferencesQueue.a.edit();
                    String key = preferencesQueue.b;
                    StringBuilder builder = new StringBuilder();
                    // Every entry is followed by the separator, including the last. For example,
                    // "a" and "b" with "," give "a,b,".
                    for (String s : (ArrayDeque<String>) preferencesQueue.d) {
                        builder.append(s);
                        builder.append(preferencesQueue.c);
                    }
                    // commit() writes to disk synchronously, and it does so while the lock is
                    // still held.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 18:
                h0_2 serviceTask = (h0_2) this.d;
                Intent intent = serviceTask.a;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " finishing.");
                // trySetResult has no effect if the task has already completed. A late normal
                // finish and this timeout therefore cannot both complete it.
                serviceTask.b.trySetResult(null);
                return;
            case 19:
                CertificateListFragment certificateListFragment = (CertificateListFragment) this.d;
                int i2 = CertificateListFragment.DEFAULT_FLAG;
                NullChecks.checkParameter(certificateListFragment, "this$0");
                // An adapter that was never assigned throws here; it does not silently skip the
                // tutorial.
                CertificateListAdapter certificateListAdapter = certificateListFragment.certificateListAdapter;
                if (certificateListAdapter == null) {
                    NullChecks.throwUninitialized("certificateListAdapter");
                    throw null;
                }
                Collection collection = (Collection) certificateListAdapter.items;
                // With no items there is no first row to point at, so the tutorial is not started.
                if (collection == null || collection.isEmpty()) {
                    return;
                }
                CertificateListBinding certificateListBinding = certificateListFragment.binding;
                // Throws if the binding is gone, for example after the fragment's view has been
                // destroyed.
                NullChecks.checkNotNull(certificateListBinding);
                v0_2 layoutManager = certificateListBinding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The tutorial needs row 0 to be laid out. If it is not on screen yet, nothing
                    // happens and the flag stays unchanged.
                    View findViewByPosition = layoutManager.findViewByPosition(0);
                    if (findViewByPosition != null) {
                        CertificateListBinding certificateListBinding2 = certificateListFragment.binding;
                        NullChecks.checkNotNull(certificateListBinding2);
                        CertificateItemViewHolder certificateItemViewHolder = (CertificateItemViewHolder) certificateListBinding2.recyclerView.getChildViewHolder(findViewByPosition);
                        // The flag defaults to true, so the tutorial shows until it has been
                        // recorded as shown once.
                        if (certificateItemViewHolder != null && com.bumptech.glide.c_2.q(certificateListFragment.requireContext()).getBoolean("SHOW_CERTIFICATE_INTRO_1", true)) {
                            certificateListFragment.logEvent("tutorial_begin", null);
                            // Three steps in order: the row card, the expand indicator, then the
                            // expanded details. The last two carry listeners built with their own
                            // p1 codes.
                            DialogSequence sequence = new DialogSequence();
                            MaterialDialogBuilderFactory materialDialogBuilderFactory = new MaterialDialogBuilderFactory(certificateListFragment);
                            View view = certificateItemViewHolder.itemView;
                            materialDialogBuilderFactory.setTarget(view != null ? view.findViewById(R.id.cvCertificateListRow) : null);
                            materialDialogBuilderFactory.setTitle(R.string.certificates_tutorial_detail_title);
                            materialDialogBuilderFactory.setMessage(R.string.certificates_tutorial_detail_message);
                            materialDialogBuilderFactory.backgroundColor = ContextColors.getColor(certificateListFragment.requireContext(), R.color.blue_business);
                            materialDialogBuilderFactory.focalColor = 0;
                            materialDialogBuilderFactory.autoFinish = true;
                            sequence.add(materialDialogBuilderFactory);
                            MaterialDialogBuilderFactory materialDialogBuilderFactory2 = new MaterialDialogBuilderFactory(certificateListFragment);
                            View view2 = certificateItemViewHolder.itemView;
                            materialDialogBuilderFactory2.setTarget(view2 != null ? view2.findViewById(R.id.ibCertificateListRowIndicator) : null);
                            materialDialogBuilderFactory2.setTitle(R.string.certificates_tutorial_expand_title);
                            materialDialogBuilderFactory2.setMessage(R.string.certificates_tutorial_expand_message);
                            materialDialogBuilderFactory2.backgroundColor = ContextColors.getColor(certificateListFragment.requireContext(), R.color.blue_business);
                            materialDialogBuilderFactory2.focalColor = 0;
                            materialDialogBuilderFactory2.autoFinish = true;
                            materialDialogBuilderFactory2.listener = new p1(certificateItemViewHolder, 22);
                            sequence.add(materialDialogBuilderFactory2);
                            MaterialDialogBuilderFactory materialDialogBuilderFactory3 = new MaterialDialogBuilderFactory(certificateListFragment);
                            View view3 = certificateItemViewHolder.itemView;
                            materialDialogBuilderFactory3.setTarget(view3 != null ? view3.findViewById(R.id.vCertificateListRowDetailsIntro) : null);
                            materialDialogBuilderFactory3.setTitle(R.string.certificates_tutorial_detail_title);
                            materialDialogBuilderFactory3.setMessage(R.string.certificates_tutorial_detail_expanded_message);
                            materialDialogBuilderFactory3.backgroundColor = ContextColors.getColor(certificateListFragment.requireContext(), R.color.blue_business);
                            materialDialogBuilderFactory3.focalColor = 0;
                            materialDialogBuilderFactory3.autoFinish = true;
                            materialDialogBuilderFactory3.listener = new p1(certificateListFragment, 23);
                            sequence.add(materialDialogBuilderFactory3);
                            // Starts from the first step. show(0) is skipped if nothing was added.
                            sequence.index = 0;
                            if (!sequence.dialogs.isEmpty()) {
                                sequence.show(0);
                            }
                            // The flag is cleared as soon as the sequence is started, not when the
                            // user finishes it. apply() saves it asynchronously.
                            com.bumptech.glide.c_2.q(certificateListFragment.requireContext()).edit().putBoolean("SHOW_CERTIFICATE_INTRO_1", false).apply();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 20:
                // Same flow as the certificate case, but for the payroll list. It has its own flag
                // and p1 codes, so the two tutorials are tracked separately.
                PayrollListFragment payrollListFragment = (PayrollListFragment) this.d;
                int i3 = PayrollListFragment.defaultMode;
                NullChecks.checkParameter(payrollListFragment, "this$0");
                PayrollListAdapter payrollListAdapter = payrollListFragment.payrollListAdapter;
                if (payrollListAdapter == null) {
                    NullChecks.throwUninitialized("payrollListAdapter");
                    throw null;
                }
                Collection collection2 = (Collection) payrollListAdapter.items;
                if (collection2 == null || collection2.isEmpty()) {
                    return;
                }
                PayrollListBinding payrollListBinding = payrollListFragment.binding;
                NullChecks.checkNotNull(payrollListBinding);
                v0_2 layoutManager2 = payrollListBinding.recyclerView.getLayoutManager();
                if (layoutManager2 != null) {
                    View findViewByPosition2 = layoutManager2.findViewByPosition(0);
                    if (findViewByPosition2 != null) {
                        PayrollListBinding payrollListBinding2 = payrollListFragment.binding;
                        NullChecks.checkNotNull(payrollListBinding2);
                        PayrollItemViewHolder payrollItemViewHolder = (PayrollItemViewHolder) payrollListBinding2.recyclerView.getChildViewHolder(findViewByPosition2);
                        if (payrollItemViewHolder != null && com.bumptech.glide.c_2.q(payrollListFragment.requireContext()).getBoolean("SHOW_PAYROLL_INTRO_1", true)) {
                            payrollListFragment.logEvent("tutorial_begin", null);
                            DialogSequence sequence2 = new DialogSequence();
                            MaterialDialogBuilderFactory materialDialogBuilderFactory4 = new MaterialDialogBuilderFactory(payrollListFragment);
                            View view4 = payrollItemViewHolder.itemView;
                            materialDialogBuilderFactory4.setTarget(view4 != null ? view4.findViewById(R.id.cvPayrollListRow) : null);
                            materialDialogBuilderFactory4.setTitle(R.string.payrolls_tutorial_detail_title);
                            materialDialogBuilderFactory4.setMessage(R.string.payrolls_tutorial_detail_message);
                            materialDialogBuilderFactory4.backgroundColor = ContextColors.getColor(payrollListFragment.requireContext(), R.color.blue_business);
                            materialDialogBuilderFactory4.focalColor = 0;
                            materialDialogBuilderFactory4.autoFinish = true;
                            sequence2.add(materialDialogBuilderFactory4);
                            MaterialDialogBuilderFactory materialDialogBuilderFactory5 = new MaterialDialogBuilderFactory(payrollListFragment);
                            View view5 = payrollItemViewHolder.itemView;
                            materialDialogBuilderFactory5.setTarget(view5 != null ? view5.findViewById(R.id.ibPayrollListRowIndicator) : null);
                            materialDialogBuilderFactory5.setTitle(R.string.payrolls_tutorial_expand_title);
                            materialDialogBuilderFactory5.setMessage(R.string.payrolls_tutorial_expand_message);
                            materialDialogBuilderFactory5.backgroundColor = ContextColors.getColor(payrollListFragment.requireContext(), R.color.blue_business);
                            materialDialogBuilderFactory5.focalColor = 0;
                            materialDialogBuilderFactory5.autoFinish = true;
                            materialDialogBuilderFactory5.listener = new p1(payrollItemViewHolder, 25);
                            sequence2.add(materialDialogBuilderFactory5);
                            MaterialDialogBuilderFactory materialDialogBuilderFactory6 = new MaterialDialogBuilderFactory(payrollListFragment);
                            View view6 = payrollItemViewHolder.itemView;
                            materialDialogBuilderFactory6.setTarget(view6 != null ? view6.findViewById(R.id.vPayrollListRowDetailsIntro) : null);
                            materialDialogBuilderFactory6.setTitle(R.string.payrolls_tutorial_detail_title);
                            materialDialogBuilderFactory6.setMessage(R.string.payrolls_tutorial_detail_expanded_message);
                            materialDialogBuilderFactory6.backgroundColor = ContextColors.getColor(payrollListFragment.requireContext(), R.color.blue_business);
                            materialDialogBuilderFactory6.focalColor = 0;
                            materialDialogBuilderFactory6.autoFinish = true;
                            materialDialogBuilderFactory6.listener = new p1(payrollListFragment, 26);
                            sequence2.add(materialDialogBuilderFactory6);
                            sequence2.index = 0;
                            if (!sequence2.dialogs.isEmpty()) {
                                sequence2.show(0);
                            }
                            // Cleared once the sequence starts, not when the user finishes it.
                            com.bumptech.glide.c_2.q(payrollListFragment.requireContext()).edit().putBoolean("SHOW_PAYROLL_INTRO_1", false).apply();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Every code not matched above lands here, including 3, 4 and 9, so d must then be a
            // MaterialDialog.
            default:
                MaterialDialog materialDialog = (MaterialDialog) this.d;
                // Sets state 9 first, then finishes the dialog.
                materialDialog.setState(9);
                materialDialog.finish();
                return;
        }
    }
}
