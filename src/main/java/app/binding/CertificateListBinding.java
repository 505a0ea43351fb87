/*
 * Keeps the certificate list screen's views for the fragment: an error view, a container, the
 * RecyclerView and its empty-state text. ListTutorialRunnable reads rvCertificateList to find row
 * 0 for the certificate tutorial.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import es.elvano.app.ui.widgets.ErrorView;
import es.elvano.app.ui.widgets.RecyclerViewEmptySupport;

/**
 * Binding for fragment_certificate_list. CertificateListFragment looks the views up and builds it.
 */
public final class CertificateListBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ErrorView evCertificateList;

    public final RelativeLayout rlCertificateListContainer;

    /**
     * The tutorial reads this list's layout manager and the holder of its first laid-out child.
     */
    public final RecyclerViewEmptySupport rvCertificateList;

    public final TextView tvCertificateListEmptyView;

    /**
     * Only stores references; no view is looked up or checked, so a null argument stays null in
     * its field.
     */
    public CertificateListBinding(RelativeLayout root, ErrorView evCertificateList, RelativeLayout rlCertificateListContainer, RecyclerViewEmptySupport rvCertificateList, TextView tvCertificateListEmptyView) {
        this.root = root;
        this.evCertificateList = evCertificateList;
        this.rlCertificateListContainer = rlCertificateListContainer;
        this.rvCertificateList = rvCertificateList;
        this.tvCertificateListEmptyView = tvCertificateListEmptyView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
