package app.certificate.list;

import android.view.View;

import app.fcc.util.AppUtils;
import es.elvano.app.domain.models.certificate.CertificateItem;

import java.io.File;

/**
 * Clicks of the certificate list, chosen by kind: 2 is the indicator of a row (first the item,
 * then its holder), which flips the item's expanded flag and shows it animated; 3 is the title of
 * a row (first the adapter, then the item), which opens the certificate through the adapter's item
 * callback, with no IRPF year; any other kind is the "Abrir" action of the downloaded-file
 * Snackbar (first the fragment, then the file), which opens the saved PDF.
 */
public final class CertificateListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CertificateListClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                CertificateItem item = (CertificateItem) this.first;
                item.setExpanded(!item.getExpanded());
                ((CertificateItemViewHolder) this.second).setExpanded(item.getExpanded(), true);
                return;
            case 3:
                ((CertificateListAdapter) this.first).onItemClick.invoke((CertificateItem) this.second, null);
                return;
            default:
                AppUtils.openPdf(((CertificateListFragment) this.first).requireActivity(), (File) this.second);
                return;
        }
    }
}
