/*
 * Draws section headers over a payroll RecyclerView. getItemOffsets leaves topOffset pixels of
 * space above each item that the callback marks as a section start. onDrawOver paints one reusable
 * header view, labelled with the payroll year or the capitalised payroll type depending on the
 * callback's action. Because one view is relabelled and drawn for every child, its text is set
 * just before each draw. The data comes from the callback's fragment adapter, which must be
 * initialised before the list draws.
 */
package app.webview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payroll.PayrollListAdapter;
import app.payroll.PayrollListFragment;
import app.payroll.SectionHeaderCallback;

import es.elvano.app.R;
import es.elvano.app.domain.models.payroll.PayrollItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    public TextView headerText;
    public SectionProvider sectionState;
    /**
     * Always true from the constructor, so a header is clamped to the top edge instead of
     * scrolling above it.
     */
    public final boolean pinned;
    public final int topOffset;
    public View headerView;
    public SectionHeaderDecoration(int topMargin, SectionHeaderCallback callback) {
        topOffset = topMargin;
        pinned = true;
        sectionState = callback;
    }
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // For a view that is being removed, the position can be RecyclerView.NO_POSITION (-1);
        // isSectionStart receives that value unchanged.
        if (((SectionHeaderCallback) sectionState).isSectionStart(childAdapterPosition)) {
            outRect.top = topOffset;
        }
    }
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, parent, state);
        // The header view is inflated and measured once, then reused for every section
        if (headerView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.recycler_section_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026on_header, parent, false)");
            headerView = view;
            headerText = (TextView) view.findViewById(R.id.list_item_section_text);
            View header = headerView;
            // The header is measured at the list's exact width, minus horizontal padding, and at
            // an unspecified height, so its height follows its content.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int paddingLeft = parent.getPaddingLeft();
            int horizontalPadding = parent.getPaddingRight() + paddingLeft;
            Intrinsics.checkNotNull(header);
            int childMeasureSpec = ViewGroup.getChildMeasureSpec(makeMeasureSpec, horizontalPadding, header.getLayoutParams().width);
            int paddingTop = parent.getPaddingTop();
            int verticalPadding = parent.getPaddingBottom() + paddingTop;
            header.measure(childMeasureSpec, ViewGroup.getChildMeasureSpec(makeMeasureSpec2, verticalPadding, header.getLayoutParams().height));

            // The header is laid out at the origin. Its place on screen comes only from the canvas
            // translation at draw time.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        int childCount = parent.getChildCount();
        // previousName holds the last label drawn in this pass. A header is drawn only where the
        // label changes or a section starts.
        String previousName = "";
        for (int id = 0; id < childCount; ++id) {
            View childAt = parent.getChildAt(id);
            int childAdapterPosition = parent.getChildAdapterPosition(childAt);
            String name = null;
            SectionHeaderCallback callback = (SectionHeaderCallback) sectionState;
            // Action 0 labels by payroll year; any other value labels by the capitalised payroll
            // type.
            int mode = callback.action;
            PayrollListFragment screen = callback.fragment;
            switch (mode) {
                case 0:
                    // A negative or out-of-range position gets an empty label.
                    if (childAdapterPosition >= 0) {
                        PayrollListAdapter adapter = screen.payrollListAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                            throw null;
                        }
                        if (childAdapterPosition < adapter.items.size()) {
                            PayrollListAdapter adapter1 = screen.payrollListAdapter;
                            if (adapter1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                                throw null;
                            }
                            name = ((PayrollItem) adapter1.items.get(childAdapterPosition)).getPayrollYear() ;
                            break;
                        }
                    }
                    name = "";
                    break;
                default:
                    if (childAdapterPosition >= 0) {
                        PayrollListAdapter adapter = screen.payrollListAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                            throw null;
                        }
                        if (childAdapterPosition < adapter.items.size()) {
                            PayrollListAdapter adapter1 = screen.payrollListAdapter;
                            if (adapter1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payrollListAdapter");
                                throw null;
                            }
                            name = ((PayrollItem) adapter1.items.get(childAdapterPosition)).getPayrollTypeText();
                            if (name != null) {
                                String s = name;
                                // capitalize upper-cases only the first character, so "monthly"
                                // becomes "Monthly".
                                name = StringsKt.capitalize(s);
                            }
                            if (name == null) name = "";
                            break;
                        }
                    }
                    name = "";
                    break;

            }
            TextView header = headerText;
            if (header != null) {
                // The text is set for every child, even one that gets no header, so the view
                // always holds the label of the child about to be drawn.
                header.setText(name);
            }
            // previousName starts empty, so the first child gets a header unless its label is
            // empty. For example, labels 2023, 2023, 2022 draw headers above the first and third
            // children, plus above any child that isSectionStart marks.
            if (!Intrinsics.areEqual(previousName, name) || ((SectionHeaderCallback) sectionState).isSectionStart(childAdapterPosition)) {
                Intrinsics.checkNotNullExpressionValue(childAt, "child");
                View headerView = this.headerView;
                canvas.save();
                if (pinned) {
                    Intrinsics.checkNotNull(headerView);
                    // Example: a child with top 20 and a header 60 high draws the header at 0
                    // instead of -40, which keeps it on screen.
                    canvas.translate(0.0f, Math.max(0, childAt.getTop() - headerView.getHeight()));
                }
                else {
                    Intrinsics.checkNotNull(headerView);
                    // Without pinning, the header sits directly above its child and can scroll off
                    // the top.
                    canvas.translate(0.0f, (float)(childAt.getTop() - headerView.getHeight()));
                }
                headerView.draw(canvas);
                canvas.restore();
                previousName = name;
            }
        }
    }
}
