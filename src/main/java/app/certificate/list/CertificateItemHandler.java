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

import app.coroutines.job.f1_2;
import app.coroutines.job.w_2;
import app.coroutines.job.x0_2;

import y6.s_2;

/**
 * Kind 0 opens a certificate's detail and kind 1 downloads it. Any other kind is reached only
 * through invoke, and there owner must be an x6.m_2.
 */
public final class CertificateItemHandler extends j6.j_2 implements i6.p_2 {
    public final int kind;
    public final Object owner;

    public CertificateItemHandler(Object owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    public final void handle(CertificateItem item, IrpfCertificateItem irpfItem) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Open the certificate detail
                    r3.b_2.p(item, "item");
                    // The selection is passed through static fields of r3.a_2, not the intent.
                    // Only the cookies travel as an intent extra.
                    r3.a_2.a = item;
                    r3.a_2.b = irpfItem;
                    Fragment fragment = (CertificateListFragment) owner;
                    Intent intent = new Intent(fragment.requireActivity(), CertificateDetailActivity.class);
                    Context context = fragment.requireContext();
                    r3.b_2.o(context, "requireContext()");
                    fragment.startActivity(intent.putExtra("cookies", r3.b_2.K(context)));
                    return;
                }
            default:
                // Download the certificate
                if (item != null) {
                    CertificateListFragment certificateListFragment = (CertificateListFragment) owner;
                    String title;
                    // For IRPF, the year is appended to the title. Title "T" with cyear "Y" gives
                    // "T Y", while a missing item or year gives "T " with a trailing space.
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
                    certificateListFragment.logEvent("certificate_download", r3.a_2.x(new y5.d_2("certificate_type", title)));
                    CertificateViewModel certificateViewModel = certificateListFragment.certificateViewModel;
                    if (certificateViewModel == null) {
                        r3.b_2.o0("certificateViewModel");
                        throw null;
                    }
                    certificateViewModel.downloadUserCertificate(item, irpfItem);
                    // The toast appears as soon as the download is requested, not when it
                    // finishes. A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(certificateListFragment.requireContext(), R.string.android_downloading_file, 0).show();
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        y5.i_2 unit = y5.i_2.a;
        switch (kind) {
            case 0:
                handle((CertificateItem) o, (IrpfCertificateItem) o1);
                return unit;
            case 1:
                handle((CertificateItem) o, (IrpfCertificateItem) o1);
                return unit;
            default:
                {
                    // Counts matching context elements and verifies that emissions come from the collecting coroutine
                    int intValue = ((Number) o).intValue();
                    b6.h_2 element = (b6.h_2) o1;
                    b6.i_2 key = element.getKey();
                    b6.h_2 collectElement = ((x6.m_2) owner).d.get(key);
                    if (key == w_2.d) {
                        x0_2 collectJob = (x0_2) collectElement;
                        x0_2 emissionParent = (x0_2) element;
                        // This walks up from the emitting job through s_2 parents. It stops at the
                        // collector's job, at a job that is not an s_2, or at null.
                        while (true) {
                            x0_2 parent = null;
                            if (emissionParent == null) {
                                emissionParent = null;
                                break;
                            }
                            if (emissionParent == collectJob || !(emissionParent instanceof s_2)) {
                                break;
                            }
                            f1_2 jobSupport = (f1_2) emissionParent;
                            t6.k_2 parentHandle = (t6.k_2) f1_2.d.get(jobSupport);
                            if (parentHandle != null) {
                                parent = parentHandle.getParent();
                            }
                            emissionParent = parent;
                        }
                        // An emission whose nearest non-s_2 ancestor is not the collecting job is
                        // rejected.
                        if (emissionParent != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The job key counts only when the collecting context actually has a job.
                        return collectJob != null ? intValue + 1 : intValue;
                    }
                    // For any other key, the element must be the same instance as in the
                    // collecting context. Otherwise Integer.MIN_VALUE is returned instead of a
                    // count.
                    return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
                }
        }
    }
}
