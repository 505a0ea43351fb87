/*
 * Click handler for rows of CertificateListAdapter that passes the clicked certificate and its
 * IRPF sub-item to one of the adapter's two callbacks, chosen by the action code.
 */
package app.certificate.list;

import android.view.View;

import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateItemClickListener implements View.OnClickListener {
    public final int action;
    public final CertificateListAdapter adapter;
    public final CertificateItem item;
    /**
     * May be null; unlike the adapter and the item, it is not null-checked before being passed on.
     */
    public final IrpfCertificateItem irpfItem;

    public CertificateItemClickListener(CertificateListAdapter certificateListAdapter, CertificateItem certificateItem, IrpfCertificateItem irpfCertificateItem, int i) {
        this.action = i;
        this.adapter = certificateListAdapter;
        this.item = certificateItem;
        this.irpfItem = irpfCertificateItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        IrpfCertificateItem irpfCertificateItem = this.irpfItem;
        CertificateItem certificateItem = this.item;
        CertificateListAdapter certificateListAdapter = this.adapter;
        switch (i) {
            // Code 0 is the sub-item click: it reaches onSubitemClick only while the adapter's
            // expandable flag is true, and is dropped otherwise. The flag is read at click time,
            // not when the listener is built.
            case 0:
                Intrinsics.checkNotNullParameter(certificateListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(certificateItem, "$item");
                if (certificateListAdapter.expandable) {
                    certificateListAdapter.onSubitemClick.invoke(certificateItem, irpfCertificateItem);
                    return;
                }
                return;
            // Any other code calls onItemClick whatever the expandable flag holds.
            default:
                Intrinsics.checkNotNullParameter(certificateListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(certificateItem, "$item");
                certificateListAdapter.onItemClick.invoke(certificateItem, irpfCertificateItem);
                return;
        }
    }
}
