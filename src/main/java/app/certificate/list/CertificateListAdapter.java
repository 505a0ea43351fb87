/*
 * RecyclerView adapter that shows one card per certificate, each holding a title, an expand
 * indicator and a container of sub-rows. Rows are inflated and checked in onCreateViewHolder, then
 * filled in onBindViewHolder. Binding attaches click listeners and adds one sub-row per IRPF
 * certificate, or a single sub-row for other types. Clicks end in the two callbacks held here, and
 * the public expandable flag decides whether sub-row clicks are passed on.
 */
package app.certificate.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.CertificateRowBinding;
import es.elvano.app.R;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.CertificateType;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;

import java.util.List;

import extensions.Extensions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CertificateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts true. CertificateItemClickListener with code 0 reads it on each click, so clearing it
     * turns off sub-row clicks for rows already bound.
     */
    public boolean expandable;
    /**
     * Kept by reference, not copied; positions index straight into it, so a change by the caller
     * must be followed by a RecyclerView notify call.
     */
    public final List items;
    /**
     * Both callbacks receive the certificate and its IRPF item, which may be null; neither
     * callback is null-checked here.
     */
    public final Function2 onItemClick;
    public final Function2 onSubitemClick;

    public CertificateListAdapter(List list, Function2 itemClickFunction, Function2 itemClickFunction2) {
        super();
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.onItemClick = itemClickFunction;
        this.onSubitemClick = itemClickFunction2;
        this.expandable = true;
    }

    @Override
    public final int getItemCount() {
        // The count follows the list's current size; an empty list shows no rows.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IrpfCertificateItem irpfCertificateItem;
        // The cast holds because onCreateViewHolder only returns CertificateItemViewHolder.
        CertificateItemViewHolder certificateItemViewHolder = (CertificateItemViewHolder) viewHolder;
        CertificateItem certificateItem = (CertificateItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(certificateItem, "item");
        CertificateRowBinding binding = certificateItemViewHolder.binding;
        binding.titleView.setText(certificateItem.getTitle());
        certificateItemViewHolder.setExpanded(certificateItem.getExpanded(), false);
        // New listeners are created for this item on each bind and handed to setSafeClickListener
        // for the indicator and for the whole row.
        Extensions.setSafeClickListener(new CertificateListClickListener(2, certificateItem, certificateItemViewHolder), (AppCompatImageView) binding.indicatorView);
        Extensions.setSafeClickListener(new CertificateListClickListener(3, certificateItemViewHolder.callbacks, certificateItem), (RelativeLayout) binding.rowLayout);
        // A recycled row still holds the sub-rows of its last item, so they are dropped before
        // this item's are added.
        binding.itemContainer.removeAllViews();
        // IRPF certificates get one sub-row per entry; a null list counts as zero entries, so such
        // an item shows only its title. For example, three entries give three bindSubItem calls
        // with indexes 0, 1 and 2.
        if (certificateItem.getType() == CertificateType.IRPF) {
            List<IrpfCertificateItem> irpfCertificates = certificateItem.getIrpfCertificates();
            int size = irpfCertificates != null ? irpfCertificates.size() : 0;
            for (int index = 0; index < size; index++) {
                // The list is fetched again on each pass, and the null branch passes a null entry
                // if it has gone missing since the size was read.
                List<IrpfCertificateItem> irpfCertificates2 = certificateItem.getIrpfCertificates();
                if (irpfCertificates2 != null) {
                    irpfCertificateItem = irpfCertificates2.get(index);
                } else {
                    irpfCertificateItem = null;
                }
                View view = certificateItemViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                certificateItemViewHolder.bindSubItem(certificateItem, irpfCertificateItem, view);
            }
        } else {
            // Every other type gets exactly one sub-row with no IRPF entry.
            View view2 = certificateItemViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            certificateItemViewHolder.bindSubItem(certificateItem, null, view2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_certificate_list, recyclerView, false);
        // missingId always holds the id last looked up, so the failure below names the first missing
        // view.
        int missingId = R.id.cvCertificateListRow;
        // Each required view is looked up in turn; the first missing one stops the chain and falls
        // through to the exception below.
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.cvCertificateListRow);
        if (cardView != null) {
            missingId = R.id.ibCertificateListRowIndicator;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ibCertificateListRowIndicator);
            if (appCompatImageView != null) {
                missingId = R.id.llCertificateListRowContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llCertificateListRowContainer);
                if (linearLayout != null) {
                    missingId = R.id.llCertificateSubitems;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llCertificateSubitems);
                    if (linearLayout2 != null) {
                        missingId = R.id.rlCertificateListRowDetailsContainer;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlCertificateListRowDetailsContainer);
                        if (relativeLayout != null) {
                            missingId = R.id.rlCertificateListRowTitleContainer;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlCertificateListRowTitleContainer);
                            if (relativeLayout2 != null) {
                                missingId = R.id.tvCertificateListRowTitle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCertificateListRowTitle);
                                if (textView != null) {
                                    missingId = R.id.vCertificateListRowDetailsIntro;
                                    View detailsIntroView = ViewBindings.findChildViewById(inflate, R.id.vCertificateListRowDetailsIntro);
                                    if (detailsIntroView != null) {
                                        missingId = R.id.vCertificateListRowSeparator;
                                        // The separator and title intro views must exist but are
                                        // not kept in the binding.
                                        if (ViewBindings.findChildViewById(inflate, R.id.vCertificateListRowSeparator) != null) {
                                            missingId = R.id.vCertificateListRowTitleIntro;
                                            if (ViewBindings.findChildViewById(inflate, R.id.vCertificateListRowTitleIntro) != null) {
                                                // The root is cast to FrameLayout, so the layout's
                                                // root must be one; the nine arguments are the root
                                                // and eight of the views found above.
                                                return new CertificateItemViewHolder(this, new CertificateRowBinding((FrameLayout) inflate, cardView, appCompatImageView, linearLayout, linearLayout2, relativeLayout, relativeLayout2, textView, detailsIntroView));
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
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
