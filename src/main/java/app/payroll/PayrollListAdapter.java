/*
 * Shows payroll items as expandable rows in a RecyclerView and reorders them on demand. The full
 * list is copied once into allItems. toggleYearOrder and toggleTypeOrder each sort that copy with
 * a PayStubOrder comparator, optionally reverse it, replace items and redraw every row. Two flags
 * record which order is reversed, and each toggle resets the other key's flag, so switching keys
 * starts from the plain sorted order. onBindViewHolder fills a row from items, shows a short
 * placeholder for the NextMonthPayRoll type, and wires row taps to the listener and download
 * callbacks.
 */
package app.payroll;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PayrollRowBinding;
import app.fcc.util.AppUtils;
import extensions.Extensions;
import androidx.viewbinding.ViewBindings;

import es.elvano.app.R;
import es.elvano.app.domain.models.payroll.PayrollItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PayrollListAdapter extends RecyclerView.Adapter {
    /**
     * Whether the last year toggle left the sorted list reversed.
     */
    public boolean isYearOrderReversed;
    /**
     * The list on screen; it starts as the constructor's list and is replaced by a new sorted list
     * on each toggle.
     */
    public List items;
    public final Function1 listener;
    public final Function1 downloadListener;
    /**
     * Unchanging source for every sort, so each toggle starts from the same elements whatever
     * items holds.
     */
    public final ArrayList allItems;
    /**
     * Whether the last type toggle left the sorted list reversed; it starts true and
     * toggleYearOrder resets it to true, so the next type toggle gives the plain order.
     */
    public boolean isFirstTypeClick;

    /**
     * Example from a new adapter: the first call flips false to true and shows the reversed sort,
     * returning true; the second returns false and shows the plain sort.
     */
    public final boolean toggleYearOrder() {
        this.isYearOrderReversed ^= true;
        this.isFirstTypeClick = true;
        // The sort starts from allItems, not the current items, so orders never stack.
        final List sortedWith = this.items = CollectionsKt.sortedWith(this.allItems, new androidx.coordinatorlayout.widget.PayStubOrder(9));
        if (this.isYearOrderReversed) {
            final List reversed = CollectionsKt.reversed(sortedWith);
            Intrinsics.checkNotNullExpressionValue((Object)reversed, "items.reversed()");
            this.items = reversed;
        }
        // Every row is rebound because the whole order may change.
        this.notifyDataSetChanged();
        return this.isYearOrderReversed;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * viewType is not read, so every row uses row_payroll_list. inflate gets the parent for layout
     * params but attachToRoot false, because RecyclerView attaches the view itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
        Intrinsics.checkNotNullParameter((Object)recyclerView, "parent");
        final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_payroll_list, recyclerView, false);
        // id always holds the view being looked up, so the exception names the first missing one.
        int id = R.id.btPayrollListRowDownload;
        final AppCompatImageButton appCompatImageButton = (AppCompatImageButton)ViewBindings.findChildViewById(inflate, R.id.btPayrollListRowDownload);
        if (appCompatImageButton != null) {
            id = R.id.cvPayrollListRow;
            // Some views are looked up only to prove they exist and are not kept in the binding.
            if ((CardView)ViewBindings.findChildViewById(inflate, R.id.cvPayrollListRow) != null) {
                id = R.id.ibPayrollListRowIndicator;
                final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(inflate, R.id.ibPayrollListRowIndicator);
                if (appCompatImageView != null) {
                    id = R.id.llPayrollListRowContainer;
                    if ((LinearLayout)ViewBindings.findChildViewById(inflate, R.id.llPayrollListRowContainer) != null) {
                        id = R.id.rlPayrollListRowDetailsContainer;
                        final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(inflate, R.id.rlPayrollListRowDetailsContainer);
                        if (relativeLayout != null) {
                            id = R.id.rlPayrollListRowTitleContainer;
                            final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(inflate, R.id.rlPayrollListRowTitleContainer);
                            if (relativeLayout2 != null) {
                                id = R.id.tvPayrollListRowDate;
                                final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollListRowDate);
                                if (textView != null) {
                                    id = R.id.tvPayrollListRowFullQuantity;
                                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollListRowFullQuantity);
                                    if (textView2 != null) {
                                        id = R.id.tvPayrollListRowPeriod;
                                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollListRowPeriod);
                                        if (textView3 != null) {
                                            id = R.id.tvPayrollListRowQuantity;
                                            final TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollListRowQuantity);
                                            if (textView4 != null) {
                                                id = R.id.tvPayrollListRowTax;
                                                final TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollListRowTax);
                                                if (textView5 != null) {
                                                    id = R.id.tvPayrollListRowTitle;
                                                    final TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollListRowTitle);
                                                    if (textView6 != null) {
                                                        id = R.id.tvPayrollNextAvailable;
                                                        final TextView textView7 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tvPayrollNextAvailable);
                                                        if (textView7 != null) {
                                                            id = R.id.vPayrollListRowDetailsIntro;
                                                            if (ViewBindings.findChildViewById(inflate, R.id.vPayrollListRowDetailsIntro) != null) {
                                                                id = R.id.vPayrollListRowSeparator;
                                                                if (ViewBindings.findChildViewById(inflate, R.id.vPayrollListRowSeparator) != null) {
                                                                    id = R.id.vPayrollListRowTitleIntro;
                                                                    if (ViewBindings.findChildViewById(inflate, R.id.vPayrollListRowTitleIntro) != null) {
                                                                        // The root is cast to FrameLayout, so a layout with
                                                                        // another root type throws ClassCastException.
                                                                        final PayrollRowBinding payrollRowBinding = new PayrollRowBinding((FrameLayout)inflate, appCompatImageButton, appCompatImageView, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                        return new PayrollItemViewHolder(payrollRowBinding);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a layout without tvPayrollListRowTax
        // fails with that view's full resource name appended to the message.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both branches set the visibility of the same five views: next-available text, quantity,
     * download button, details and indicator. The listener checks throw NullPointerException when
     * a callback passed to the constructor was null.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PayrollItemViewHolder payrollItemViewHolder = (PayrollItemViewHolder)holder;
        final PayrollItem payrollItem = (PayrollItem)this.items.get(position);
        Intrinsics.checkNotNullParameter((Object)payrollItem, "item");
        final Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter((Object)listener, "listener");
        final Function1 downloadListener = this.downloadListener;
        Intrinsics.checkNotNullParameter((Object)downloadListener, "downloadListener");
        final View itemView = payrollItemViewHolder.itemView;
        // The NextMonthPayRoll type is a placeholder row that shows only its type text and the
        // next-available message; its date is cleared and its amounts, download button, details
        // and indicator are hidden.
        if (Intrinsics.areEqual((Object)payrollItem.getPayrollType(), (Object)"NextMonthPayRoll")) {
            // The constant 28 fills the format argument of payrolls_next_available.
            payrollItemViewHolder.binding.nextAvailableView.setText((CharSequence)payrollItemViewHolder.itemView.getContext().getString(R.string.payrolls_next_available, new Object[] { 28 }));
            payrollItemViewHolder.binding.nextAvailableView.setVisibility(View.VISIBLE);
            payrollItemViewHolder.binding.dateView.setText((CharSequence)"");
            payrollItemViewHolder.binding.quantityView.setVisibility(View.GONE);
            payrollItemViewHolder.binding.titleView.setText((CharSequence)payrollItem.getPayrollTypeText());
            payrollItemViewHolder.binding.downloadButton.setVisibility(View.GONE);
            payrollItemViewHolder.binding.detailsContainer.setVisibility(View.GONE);
            payrollItemViewHolder.binding.indicatorView.setVisibility(View.GONE);
            // A recycled holder may keep a real row's listener: the placeholder opens nothing.
            payrollItemViewHolder.binding.titleContainer.setOnClickListener(null);
        }
        else {
            // A recycled holder may have been bound to the placeholder: show what it hid.
            payrollItemViewHolder.binding.nextAvailableView.setVisibility(View.GONE);
            payrollItemViewHolder.binding.quantityView.setVisibility(View.VISIBLE);
            payrollItemViewHolder.binding.downloadButton.setVisibility(View.VISIBLE);
            payrollItemViewHolder.binding.indicatorView.setVisibility(View.VISIBLE);
            // One Calendar in the default locale feeds the month title, the date and the period
            // texts.
            final Calendar instance = Calendar.getInstance(Locale.getDefault());
            // The parsed pay date is taken as epoch milliseconds.
            instance.setTimeInMillis(AppUtils.parseDigitsToLong(payrollItem.getPayDate()));
            // The title is the full month name with its first letter uppercased, e.g. marzo
            // becomes Marzo in a Spanish locale.
            payrollItemViewHolder.binding.titleView.setText((CharSequence)StringsKt.capitalize(DateFormat.format((CharSequence)"MMMM", instance).toString()));
            final TextView quantityView = payrollItemViewHolder.binding.quantityView;
            final StringBuilder sb = new StringBuilder();
            // Net amount, a space, then currency; e.g. a formatted amount 1.234,56 with currency
            // EUR gives 1.234,56 EUR.
            sb.append(AppUtils.formatNumber(payrollItem.getNetpayAmount()));
            sb.append(" ");
            sb.append(payrollItem.getCurrency());
            quantityView.setText((CharSequence)sb.toString());
            // Style 1 is java.text.DateFormat.LONG, formatted in the default locale.
            payrollItemViewHolder.binding.dateView.setText((CharSequence)java.text.DateFormat.getDateInstance(1).format(instance.getTime()));
            final TextView periodView = payrollItemViewHolder.binding.periodView;
            // The label is wrapped in a light sans-serif font tag, which fromHtml turns into
            // styled text, while the value after it keeps the normal face.
            final StringBuilder sb2 = new StringBuilder("<font face=\"sans-serif-light\">");
            sb2.append(itemView.getContext().getString(R.string.payrolls_item_period));
            sb2.append("</font> ");
            // The period reads as a two-digit month, a slash and a four-digit year.
            sb2.append(DateFormat.format((CharSequence)"MM/yyyy", instance));
            periodView.setText(HtmlCompat.fromHtml(sb2.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            final TextView fullQuantityView = payrollItemViewHolder.binding.fullQuantityView;
            final StringBuilder sb3 = new StringBuilder("<font face=\"sans-serif-light\">");
            sb3.append(itemView.getContext().getString(R.string.payrolls_item_grosspay));
            // Unlike the period, the gross and deduction values are set in bold.
            sb3.append("</font> <b>");
            sb3.append(AppUtils.formatNumber(payrollItem.getGrosspayAmount()));
            sb3.append(" ");
            sb3.append(payrollItem.getCurrency());
            sb3.append("</b>");
            fullQuantityView.setText(HtmlCompat.fromHtml(sb3.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            final TextView taxView = payrollItemViewHolder.binding.taxView;
            final StringBuilder sb4 = new StringBuilder("<font face=\"sans-serif-light\">");
            sb4.append(itemView.getContext().getString(R.string.payrolls_item_deductions));
            sb4.append("</font> <b>");
            sb4.append(AppUtils.formatNumber(payrollItem.getDeductionAmount()));
            sb4.append(" ");
            sb4.append(payrollItem.getCurrency());
            sb4.append("</b>");
            taxView.setText(HtmlCompat.fromHtml(sb4.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Restores the details visibility and the indicator rotation from the item's expanded
            // flag; animated is false, so a rebind snaps instead of animating.
            payrollItemViewHolder.setExpandedState(payrollItem.getExpanded(), false);
            // Details and title taps both send the item to listener; the indicator tap goes to
            // PayrollRowExpandListener with the item and holder, and the download tap goes to
            // downloadListener.
            Extensions.setSafeClickListener(new PayrollItemClickListener(listener, payrollItem, 0), payrollItemViewHolder.binding.detailsContainer);
            Extensions.setSafeClickListener(new PayrollItemClickListener(listener, payrollItem, 1), payrollItemViewHolder.binding.titleContainer);
            Extensions.setSafeClickListener(new PayrollRowExpandListener(payrollItem, payrollItemViewHolder), payrollItemViewHolder.binding.indicatorView);
            Extensions.setSafeClickListener(new PayrollItemClickListener(downloadListener, payrollItem, 2), payrollItemViewHolder.binding.downloadButton);
        }
    }

    /**
     * Mirror of toggleYearOrder for the type key. Example from a new adapter: isFirstTypeClick
     * flips true to false, so the first call shows the plain sort and returns false; the second
     * returns true with the reversed sort.
     */
    public final boolean toggleTypeOrder() {
        this.isFirstTypeClick ^= true;
        // Setting the year flag to true means the next year toggle flips it to false and starts
        // from the plain sort.
        this.isYearOrderReversed = true;
        final List sortedWith = this.items = CollectionsKt.sortedWith(this.allItems, new androidx.coordinatorlayout.widget.PayStubOrder(10));
        if (this.isFirstTypeClick) {
            final List reversed = CollectionsKt.reversed(sortedWith);
            Intrinsics.checkNotNullExpressionValue((Object)reversed, "items.reversed()");
            this.items = reversed;
        }
        this.notifyDataSetChanged();
        return this.isFirstTypeClick;
    }

    /**
     * listener and downloadListener are not checked here but on each bind.
     */
    public PayrollListAdapter(final List items, final Function1 listener, final Function1 downloadListener) {
        super();
        Intrinsics.checkNotNullParameter((Object)items, "items");
        this.items = items;
        this.listener = listener;
        this.downloadListener = downloadListener;
        // allItems copies the elements once, so later changes to the passed list are not seen by
        // the toggles.
        this.allItems = new ArrayList<>();
        // Starts true, so the first type toggle flips it to false.
        this.isFirstTypeClick = true;
        this.allItems.addAll((Collection)this.items);
    }
}
