/*
 * Drives the pay-stub screens through Robolectric under a Spanish (Spain) locale, starting each
 * test from the main screen's menu and waiting on asynchronous loads before asserting. The list
 * helpers lay out the RecyclerView and read rows by adapter position, so every check sees rows
 * bound to the current order. Saved files are compared byte for byte with what served() fetches
 * straight from the stub's API for the same employee and sequence number. The detail tests build
 * the activity from the intent the list tap queued, then wait for its download thread before using
 * the fetched PDF.
 */
package es.elvano.app.payroll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fcc.util.AppUtils;
import app.network.NetworkClient;
import app.payroll.PayrollListFragment;

import es.elvano.app.R;
import es.elvano.app.SignedInScreenTest;
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The pay-stub jobs as a user does them, from the main screen's "Nóminas" row, against the stub backend. */
@Config(qualifiers = "es-rES")
public class PayrollTest extends SignedInScreenTest {
    @Test
    public void listShowsThePayStubsAndResortsOnEachHeader() {
        View list = openList();
        // The three pay stubs as served, then the next month's placeholder.
        assertEquals(List.of("Enero", "Febrero", "Junio", "Julio"), titles(list));
        // Each header toggles between two orders: the first tap on the date header reverses the
        // served order, and the second tap restores it.
        click(list.findViewById(R.id.llPayrollListDateFilterContainer));
        assertEquals(List.of("Julio", "Junio", "Febrero", "Enero"), titles(list));
        // Sorting rebinds rows, so each row's visibility and date are checked again after every
        // reorder.
        assertRowsLookTheirOwn(list);
        click(list.findViewById(R.id.llPayrollListDateFilterContainer));
        assertEquals(List.of("Enero", "Febrero", "Junio", "Julio"), titles(list));
        assertRowsLookTheirOwn(list);
        // The type header gives its own pair of orders: Julio, Enero, Febrero, Junio on the first
        // tap, then Junio, Febrero, Enero, Julio on the second.
        click(list.findViewById(R.id.llPayrollListTypeFilterContainer));
        assertEquals(List.of("Julio", "Enero", "Febrero", "Junio"), titles(list));
        assertRowsLookTheirOwn(list);
        click(list.findViewById(R.id.llPayrollListTypeFilterContainer));
        assertEquals(List.of("Junio", "Febrero", "Enero", "Julio"), titles(list));
        assertRowsLookTheirOwn(list);
        // The header tapped last is fully opaque and the other is dimmed to 0.6, so the alphas
        // show which sort is active.
        assertEquals(1f, list.findViewById(R.id.ivPayrollListTypeFilter).getAlpha(), 0f);
        assertEquals(0.6f, list.findViewById(R.id.ivPayrollListDateFilter).getAlpha(), 0f);
        // A row bound after the sorts still expands.
        View row = row(list, 2);
        click(row.findViewById(R.id.ibPayrollListRowIndicator));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlPayrollListRowDetailsContainer).getVisibility());
        assertEquals("Periodo: 01/2024", text(row, R.id.tvPayrollListRowPeriod));
    }

    /** Julio is the next month's placeholder, which opens nothing; every other row shows its own date, amount, download and arrow. */
    private void assertRowsLookTheirOwn(View list) {
        // Four rows: the three served pay stubs plus the placeholder.
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            String title = text(row, R.id.tvPayrollListRowTitle);
            boolean placeholder = title.equals("Julio");
            int shown = placeholder ? View.GONE : View.VISIBLE;
            // Each assertion message carries the row's title, so a failure names the row that
            // broke.
            assertEquals(title, placeholder ? View.VISIBLE : View.GONE, row.findViewById(R.id.tvPayrollNextAvailable).getVisibility());
            assertEquals(title, shown, row.findViewById(R.id.tvPayrollListRowQuantity).getVisibility());
            assertEquals(title, shown, row.findViewById(R.id.btPayrollListRowDownload).getVisibility());
            assertEquals(title, shown, row.findViewById(R.id.ibPayrollListRowIndicator).getVisibility());
            String date = text(row, R.id.tvPayrollListRowDate);
            // For Febrero the date must contain " de febrero de 2024"; the placeholder's date must
            // be empty.
            assertTrue(title + ": " + date, placeholder ? date.isEmpty() : date.contains(" de " + title.toLowerCase() + " de 2024"));
            if (placeholder) {
                // Activities queued by earlier steps are cleared first, so a null on the next line
                // can only mean this tap started nothing.
                shadowOf(main).clearNextStartedActivities();
                click(row.findViewById(R.id.rlPayrollListRowTitleContainer));
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        }
    }

    @Test
    public void aRowExpandsToItsPeriodAndAmounts() {
        View row = row(openList(), 0);
        // Details start collapsed, so the visibility check before the tap proves the indicator is
        // what opens them.
        assertEquals(View.GONE, row.findViewById(R.id.rlPayrollListRowDetailsContainer).getVisibility());
        click(row.findViewById(R.id.ibPayrollListRowIndicator));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlPayrollListRowDetailsContainer).getVisibility());
        assertEquals("Periodo: 01/2024", text(row, R.id.tvPayrollListRowPeriod));
        // Only prefixes are checked, which leaves the currency suffix out of the assertion.
        assertTrue(text(row, R.id.tvPayrollListRowFullQuantity).startsWith("Bruto: 1.650"));
        assertTrue(text(row, R.id.tvPayrollListRowTax).startsWith("Deducciones: 312,45"));
    }

    @Test
    public void aRowsDownloadWritesThePdfTheStubServed() throws Exception {
        View list = openList();
        // Row 1 is Febrero in the served order, whose bytes come from sequence number 2.
        click(row(list, 1).findViewById(R.id.btPayrollListRowDownload));
        File saved = new File(AppUtils.getDownloadsDir(app), "Nomina_2024_02_29.pdf");
        byte[] served = served(2);
        // The save runs off the main thread; waiting until the file reaches the served length
        // keeps the comparison from reading a partly written file.
        waitFor(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theDetailShowsTheChosenPayStubAndSavesIt() throws Exception {
        View list = openList();
        // Row 2 is Junio in the served order, the extra payment, so the toolbar shows "Paga extra
        // Junio 2024" and its PDF is sequence number 3.
        click(row(list, 2).findViewById(R.id.rlPayrollListRowTitleContainer));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PayrollDetailActivity.class.getName(), intent.getComponent().getClassName());
        PayrollDetailActivity detail = Robolectric.buildActivity(PayrollDetailActivity.class, intent).setup().get();
        assertEquals("Paga extra Junio 2024", text(detail.getWindow().getDecorView(), R.id.tvToolbar));
        // The PDF is fetched on the activity's own thread; once that thread has ended, idle() runs
        // whatever it posted to the main looper.
        waitFor(() -> detail.getDownloadThread() != null && !detail.getDownloadThread().isAlive());
        idle();
        // The PDF as fetched; Robolectric has no PDF renderer (pdfium), so no page is drawn here.
        assertArrayEquals(served(3), Files.readAllBytes(detail.pdfFile.toPath()));
        click(detail.findViewById(R.id.fabDownload));
        File saved = new File(AppUtils.getDownloadsDir(app), "Paga extra_2024_06_30.pdf");
        waitFor(() -> saved.length() == detail.pdfFile.length());
        assertArrayEquals(served(3), Files.readAllBytes(saved.toPath()));
        // The toolbar's menu button closes the detail.
        click(detail.findViewById(R.id.ibToolbarMenu));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFailedSaveShowsTheErrorDialogAndItsRetrySaves() throws Exception {
        View list = openList();
        click(row(list, 2).findViewById(R.id.rlPayrollListRowTitleContainer));
        PayrollDetailActivity detail = Robolectric.buildActivity(PayrollDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The same wait as the previous test, so that pdfFile holds the fetched bytes before the
        // save is tried.
        waitFor(() -> detail.getDownloadThread() != null && !detail.getDownloadThread().isAlive());
        idle();
        File saved = new File(AppUtils.getDownloadsDir(app), "Paga extra_2024_06_30.pdf");
        assertTrue(saved.mkdirs()); // a folder where the file should go: the copy fails
        click(detail.findViewById(R.id.fabDownload));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(failed.getWindow().getDecorView(), app.getString(R.string.android_download_error)));
        // The folder is empty, so delete() succeeds and frees the path for the retry.
        assertTrue(saved.delete());
        Thread.sleep(500); // retry taps the save button again, whose safe click listener drops taps within 0.5 s
        click(failed.findViewById(android.R.id.button1));
        waitFor(() -> saved.length() == detail.pdfFile.length());
        assertArrayEquals(served(3), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aBackendErrorShowsTheErrorViewAndItsRetryLoadsTheList() {
        openMainScreen();
        // An empty employee number makes the stub fail the pay-stub request, which shows the
        // employee-id-not-found error view.
        stub.store().user("jgarcia").employeeNumber = "";
        tapMenu("Nóminas");
        View error = main.findViewById(R.id.evPayrollList);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertNotNull(viewWithText(error, app.getString(R.string.payrolls_error_employee_id_not_found)));
        // The number is restored before the retry, so the next load succeeds.
        stub.store().user("jgarcia").employeeNumber = "00012345";
        click(viewWithText(error, app.getString(R.string.common_retry)));
        RecyclerView rv = main.findViewById(R.id.rvPayrollList);
        // Four items are the three pay stubs plus the placeholder, proving the whole list loaded
        // after the retry.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Fetches the pay stub straight from the stub's API, bypassing the app, so the app's saved
     * bytes are checked against the backend's own answer.
     */
    private byte[] served(int sequenceNumber) throws Exception {
        return client.api.downloadUserPayStub("oauth", NetworkClient.clientId, NetworkClient.clientSecret,
                new UserPayStubRequest("00012345", sequenceNumber)).blockingGet().bytes();
    }

    /** Taps the menu's "Nóminas" row and waits for the list. */
    private View openList() {
        openMainScreen();
        tapMenu("Nóminas");
        // The list loads asynchronously, so the wait needs both the fragment and at least one
        // bound row.
        waitFor(() -> main.getCurrentFragment() instanceof PayrollListFragment
                && ((RecyclerView) main.findViewById(R.id.rvPayrollList)).getChildCount() > 0);
        return main.getCurrentFragment().getView();
    }

    /**
     * Reads titles in adapter order through row(), so the result follows the adapter's current
     * sort and not the order the views were created in.
     */
    private static List<String> titles(View list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list.findViewById(R.id.rvPayrollList);
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.tvPayrollListRowTitle));
        return out;
    }

    /**
     * findViewByPosition returns null for a position with no attached view, so the RecyclerView is
     * laid out first; after a sort this also binds the new order.
     */
    private static View row(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvPayrollList);
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
