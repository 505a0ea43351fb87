/*
 * Adapts certificate list taps and a coroutine context check to Kotlin's two-argument function
 * type, with one integer kind choosing the behaviour. For kinds 0 and 1, invoke forwards the item
 * pair to handle, which casts owner to CertificateListFragment. The fragment either opens
 * CertificateDetailActivity or logs an analytics event and asks the fragment's view model to
 * download the file. For any other kind, invoke acts as a fold step over coroutine context
 * elements and compares them with a SafeCollector's collect context. It rejects emissions whose
 * job does not descend from the collecting job.
 */
package app.certificate.list;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import es.elvano.app.R;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.CertificateType;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import es.elvano.app.ui.certificate.CertificateViewModel;

import es.elvano.app.core.util.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import shared.CertificateSelection;

/**
 * Kind 0 opens a certificate's detail and kind 1 downloads it. Any other kind is reached only
 * through invoke, and there owner must be a SafeCollector.
 */
public final class CertificateItemHandler extends Lambda implements Function2 {
    /**
     * Both handle and invoke switch on this value; handle treats every value except 0 as a
     * download.
     */
    public final int kind;
    /**
     * Holds the CertificateListFragment for kinds 0 and 1, and the SafeCollector for the others;
     * each branch casts it without checking.
     */
    public final Object owner;

    public CertificateItemHandler(Object owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * irpfItem may be null in both branches, and the detail branch stores it as is. The download
     * branch ignores a null item, while the detail branch rejects one with a null-parameter
     * exception.
     */
    public final void handle(CertificateItem item, IrpfCertificateItem irpfItem) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Open the certificate detail
                    Intrinsics.checkNotNullParameter(item, "item");
                    // The selection is passed through static fields of CertificateSelection, not the intent.
                    // Only the cookies travel as an intent extra.
                    CertificateSelection.Certificate = item;
                    CertificateSelection.IrpfCertificate = irpfItem;
                    // The cast requires owner to be the list fragment; any other owner throws
                    // ClassCastException here.
                    Fragment fragment = (CertificateListFragment) owner;
                    Intent intent = new Intent(fragment.requireActivity(), CertificateDetailActivity.class);
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // requireActivity and requireContext throw if the fragment is not attached, so
                    // a tap after detach fails here rather than starting the activity.
                    fragment.startActivity(intent.putExtra("cookies", AppUtils.getCookies(context)));
                    return;
                }
            default:
                // Download the certificate
                if (item != null) {
                    CertificateListFragment certificateListFragment = (CertificateListFragment) owner;
                    String title;
                    // IRPF certificates get the tax year appended so analytics tells years apart.
                    // For example, title "IRPF" with cyear "X" gives "IRPF X". A null irpfItem or
                    // cyear leaves "IRPF " with a trailing space.
                    if (item.getType() == CertificateType.IRPF) {
                        StringBuilder builder = new StringBuilder().append(item.getTitle()).append(' ');
                        String cyear;
                        if (irpfItem != null) {
                            cyear = irpfItem.getCyear();
                        } else {
                            cyear = null;
                        }
                        title = builder.append(cyear == null ? "" : cyear).toString();
                    } else {
                        title = item.getTitle();
                    }
                    // The event is logged before the view model check below, so it is recorded
                    // even if that check then throws.
                    certificateListFragment.logEvent("certificate_download", MapsKt.mapOf(new Pair("certificate_type", title)));
                    CertificateViewModel certificateViewModel = certificateListFragment.certificateViewModel;
                    // certificateViewModel is a lateinit-style property. A tap that arrives before
                    // it is assigned throws UninitializedPropertyAccessException instead of
                    // downloading.
                    if (certificateViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("certificateViewModel");
                        throw null;
                    }
                    certificateViewModel.downloadUserCertificate(item, irpfItem);
                    // The toast appears as soon as the download is requested, not when it
                    // finishes.
                    Toast.makeText(certificateListFragment.requireContext(), R.string.android_downloading_file, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 and 1 both go to handle, which itself branches on kind; the casts throw
        // ClassCastException on wrong argument types.
        switch (kind) {
            case 0:
                handle((CertificateItem) first, (IrpfCertificateItem) second);
                return unit;
            case 1:
                handle((CertificateItem) first, (IrpfCertificateItem) second);
                return unit;
            default:
                {
                    // Counts matching context elements and verifies that emissions come from the collecting coroutine
                    int intValue = ((Number) first).intValue();
                    CoroutineContext.Element element = (CoroutineContext.Element) second;
                    CoroutineContext.Key key = element.getKey();
                    // Looks up the element with the same key in the collector's context; it is
                    // null when the collector has no such element.
                    CoroutineContext.Element collectElement = ((SafeCollector) owner).collectContext.get(key);
                    // Jobs are compared by ancestry rather than identity, because an emission from
                    // a nested scope has its own ScopeCoroutine job.
                    if (key == Job.Key) {
                        Job collectJob = (Job) collectElement;
                        Job emissionParent = (Job) element;
                        // This walks up from the emitting job through ScopeCoroutine parents. It stops at
                        // the collector's job, at a job that is not a ScopeCoroutine, or at null.
                        while (true) {
                            Job parent = null;
                            if (emissionParent == null) {
                                emissionParent = null;
                                break;
                            }
                            // A ScopeCoroutine is transparent and the walk continues through it;
                            // any other job ends the walk, and so does reaching the collector's
                            // job.
                            if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                                break;
                            }
                            JobSupport jobSupport = (JobSupport) emissionParent;
                            // A job with no parent handle makes the next step null, which ends the
                            // walk at the top of the hierarchy.
                            ChildHandle parentHandle = jobSupport.getParentHandle$kotlinx_coroutines_core();
                            if (parentHandle != null) {
                                parent = parentHandle.getParent();
                            }
                            emissionParent = parent;
                        }
                        // An emission whose nearest non-ScopeCoroutine ancestor is not the collecting job is
                        // rejected.
                        if (emissionParent != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The Job counts as matched only when the collector has one. With no
                        // collector job, the check above passes only when the walk ended at null,
                        // and the count is left unchanged.
                        return collectJob != null ? intValue + 1 : intValue;
                    }
                    // For other keys an identical element adds one. A different element returns
                    // Integer.MIN_VALUE, and later +1 steps cannot bring that back to a
                    // nonnegative count: with three elements, a mismatch in the first ends at
                    // MIN_VALUE + 2.
                    return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
                }
        }
    }
}
