/*
 * Records the incidence type the user picks from the dropdown into the activity's lastText and
 * clears the type error.
 */
package reportissue;

import android.view.View;
import android.widget.AdapterView;

import es.elvano.app.ui.help.ReportIssueActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TypeSelectedListener implements AdapterView.OnItemClickListener {
   public final ReportIssueActivity activity;
   public final List types;

   public TypeSelectedListener(ReportIssueActivity reportIssueActivity, ArrayList arrayList) {
      this.activity = reportIssueActivity;
      this.types = arrayList;
   }

   @Override
   public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
      ReportIssueActivity reportIssueActivity = this.activity;
      Intrinsics.checkNotNullParameter(reportIssueActivity, "this$0");
      List list = this.types;
      Intrinsics.checkNotNullParameter(list, "$list");
      // The clicked position indexes the list given at construction. A position past its end
      // throws IndexOutOfBoundsException, and a non-String element throws ClassCastException.
      reportIssueActivity.lastText = (String) list.get(i);
      reportIssueActivity.getReportBinding().tilType.setError("");
   }
}
