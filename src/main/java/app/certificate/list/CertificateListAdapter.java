package app.certificate.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i0_2;
import androidx.recyclerview.widget.m1_2;

import com.google.android.material.snackbar.o_2;

import app.binding.RecoverPasswordUserBinding;
import es.elvano.app.R;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.CertificateType;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;

import java.util.List;

/**
 * Binds certificate rows. The list is kept by reference, not copied, so outside changes show once
 * the adapter is notified.
 */
public final class CertificateListAdapter extends i0_2 {
    public boolean expandable;
    public final List items;
    public final i6.p_2 onItemClick;
    public final i6.p_2 onSubitemClick;

    public CertificateListAdapter(List list, ItemClickFunction itemClickFunction, ItemClickFunction itemClickFunction2) {
        super();
        r3.b_2.p(list, "items");
        this.items = list;
        this.onItemClick = itemClickFunction;
        this.onSubitemClick = itemClickFunction2;
        // Starts true, so sub-item clicks work until this is turned off.
        this.expandable = true;
    }

    @Override // androidx.recyclerview.widget.i0_2
    public final int a() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.i0_2
    public final void e(m1_2 viewHolder, int i) {
        IrpfCertificateItem irpfCertificateItem;
        CertificateItemViewHolder certificateItemViewHolder = (CertificateItemViewHolder) viewHolder;
        CertificateItem certificateItem = (CertificateItem) this.items.get(i);
        r3.b_2.p(certificateItem, "item");
        RecoverPasswordUserBinding binding = certificateItemViewHolder.binding;
        binding.titleView.setText(certificateItem.getTitle());
        certificateItemViewHolder.setExpanded(certificateItem.getExpanded(), false);
        r3.b_2.h0(new o_2(2, certificateItem, certificateItemViewHolder), (AppCompatImageView) binding.indicatorView);
        r3.b_2.h0(new o_2(3, certificateItemViewHolder.callbacks, certificateItem), (RelativeLayout) binding.rowLayout);
        // IRPF items bind one sub-item per IRPF entry, and none when that list is null or empty.
        // Every other type binds exactly one sub-item with a null IRPF item.
        if (certificateItem.getType() == CertificateType.IRPF) {
            List<IrpfCertificateItem> irpfCertificates = certificateItem.getIrpfCertificates();
            int size = irpfCertificates != null ? irpfCertificates.size() : 0;
            for (int i2 = 0; i2 < size; i2++) {
                // The list is read again on each pass; if it has become null, a null sub-item is
                // bound.
                List<IrpfCertificateItem> irpfCertificates2 = certificateItem.getIrpfCertificates();
                if (irpfCertificates2 != null) {
                    irpfCertificateItem = irpfCertificates2.get(i2);
                } else {
                    irpfCertificateItem = null;
                }
                View view = certificateItemViewHolder.itemView;
                r3.b_2.o(view, "itemView");
                certificateItemViewHolder.bindSubItem(certificateItem, irpfCertificateItem, view);
            }
        } else {
            View view2 = certificateItemViewHolder.itemView;
            r3.b_2.o(view2, "itemView");
            certificateItemViewHolder.bindSubItem(certificateItem, null, view2);
        }
    }

    @Override // androidx.recyclerview.widget.i0_2
    public final m1_2 f(RecyclerView recyclerView, int i) {
        r3.b_2.p(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_certificate_list, recyclerView, false);
        // i2 always holds the id last looked up, so the failure below names the first missing
        // view.
        int i2 = R.id.cvCertificateListRow;
        CardView cardView = (CardView) com.bumptech.glide.c_2.m(R.id.cvCertificateListRow, inflate);
        if (cardView != null) {
            i2 = R.id.ibCertificateListRowIndicator;
            AppCompatImageView appCompatImageView = (AppCompatImageView) com.bumptech.glide.c_2.m(R.id.ibCertificateListRowIndicator, inflate);
            if (appCompatImageView != null) {
                i2 = R.id.llCertificateListRowContainer;
                LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.m(R.id.llCertificateListRowContainer, inflate);
                if (linearLayout != null) {
                    i2 = R.id.llCertificateSubitems;
                    LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.c_2.m(R.id.llCertificateSubitems, inflate);
                    if (linearLayout2 != null) {
                        i2 = R.id.rlCertificateListRowDetailsContainer;
                        RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.c_2.m(R.id.rlCertificateListRowDetailsContainer, inflate);
                        if (relativeLayout != null) {
                            i2 = R.id.rlCertificateListRowTitleContainer;
                            RelativeLayout relativeLayout2 = (RelativeLayout) com.bumptech.glide.c_2.m(R.id.rlCertificateListRowTitleContainer, inflate);
                            if (relativeLayout2 != null) {
                                i2 = R.id.tvCertificateListRowTitle;
                                TextView textView = (TextView) com.bumptech.glide.c_2.m(R.id.tvCertificateListRowTitle, inflate);
                                if (textView != null) {
                                    i2 = R.id.vCertificateListRowDetailsIntro;
                                    View detailsIntroView = com.bumptech.glide.c_2.m(R.id.vCertificateListRowDetailsIntro, inflate);
                                    if (detailsIntroView != null) {
                                        i2 = R.id.vCertificateListRowSeparator;
                                        // The separator and title intro are only checked for
                                        // presence and never kept in the binding.
                                        if (com.bumptech.glide.c_2.m(R.id.vCertificateListRowSeparator, inflate) != null) {
                                            i2 = R.id.vCertificateListRowTitleIntro;
                                            if (com.bumptech.glide.c_2.m(R.id.vCertificateListRowTitleIntro, inflate) != null) {
                                                return new CertificateItemViewHolder(this, new RecoverPasswordUserBinding((FrameLayout) inflate, cardView, appCompatImageView, linearLayout, linearLayout2, relativeLayout, relativeLayout2, textView, detailsIntroView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent, e.g. "Missing required view with ID:
        // es.elvano.app:id/cvCertificateListRow".
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
