package actions;

import app.certificate.list.CertificateListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument action on a fragment. The one kind in use, 3, is the retry of the certificate
 * list's error view: it fetches the list again.
 */
public final class FragmentAction extends Lambda implements Function0<Unit> {
    public final int kind;
    public final CertificateListFragment fragment;

    public FragmentAction(CertificateListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.fetchCertificates();
        return Unit.INSTANCE;
    }
}
