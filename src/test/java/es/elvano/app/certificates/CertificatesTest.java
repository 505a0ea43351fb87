/*
 * Certificate tests driven through the UI. Each opens the main screen and taps the menu's
 * "Certificados" row, then checks the list's rows, expanding the IRPF row, downloading from the
 * list, the detail screen and the error view's retry. openList waits until the list fragment has
 * rows. row forces a layout before looking a position up. downloads lists the saved files whose
 * names begin with "cert_", and texts gathers the visible text of the views with an id.
 */
package es.elvano.app.certificates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.certificate.list.CertificateListFragment;
import app.network.NetworkClient;

import es.elvano.app.R;
import es.elvano.app.SignedInScreenTest;
import es.elvano.app.data.repository.remote.entities.UserCertificateRequest;
import es.elvano.app.ui.certificate.CertificateDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The certificate jobs as a user does them, from the main screen's "Certificados" row, against the stub backend. */
public class CertificatesTest extends SignedInScreenTest {
    @Test
    public void listShowsCertificatesAndTheirIrpfYears() {
        View list = openList();
        assertEquals(List.of("Certificado de desplazamiento", "Certificado de retenciones IRPF",
                "Certificado de antigüedad", "Certificado de haberes", "Modelo 145"), texts(list, R.id.tvCertificateListRowTitle));
        View irpfRow = row(list, 1);
        // Tapping the row's indicator expands it, showing the details container with one
        // description per year.
        click(irpfRow.findViewById(R.id.ibCertificateListRowIndicator));
        assertEquals(View.VISIBLE, irpfRow.findViewById(R.id.rlCertificateListRowDetailsContainer).getVisibility());
        assertEquals(List.of("Ejercicio 2023", "Ejercicio 2022"), texts(irpfRow, R.id.tvCertificateListRowDescription));
        // A rebind keeps one sub-row per year.
        RecyclerView rv = list.findViewById(R.id.rvCertificateList);
        // A full rebind followed by a layout must leave two year sub-rows, not add a second set to
        // the first.
        rv.getAdapter().notifyDataSetChanged();
        layout(rv);
        assertEquals(2, texts(row(list, 1), R.id.tvCertificateListRowDescription).size());
    }

    @Test
    public void downloadFromTheListSavesThePdfAndAbrirOpensIt() throws Exception {
        View list = openList();
        // The bytes the stub serves for this type are fetched directly, to compare with each saved
        // file.
        byte[] served = client.api.downloadUserCertificate("oauth", NetworkClient.clientId, NetworkClient.clientSecret,
                new UserCertificateRequest("DESP")).blockingGet().bytes();
        // Two taps must give two files: the count is awaited at 1 and then at 2, and each file
        // must equal the served bytes.
        for (int time = 1; time <= 2; time++) {
            click(row(list, 0).findViewById(R.id.btCertificateListRowDownload));
            // Copied into an effectively final local so the waitFor lambda can read it.
            int saved = time;
            waitFor(() -> downloads().size() == saved);
            assertArrayEquals(served, Files.readAllBytes(downloads().get(time - 1).toPath()));
        }
        click(viewWithText(main.getWindow().getDecorView(), "Abrir"));
        // Robolectric records the started activity instead of launching it, so the intent is read
        // from the shadow.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void detailShowsTheChosenCertificateAndSavesIt() throws Exception {
        View list = openList();
        click(row(list, 3).findViewById(R.id.ibCertificateListRowIndicator));
        // Row 3 is expanded first; its description's parent is the clickable sub-row that opens
        // the detail screen.
        click((View) row(list, 3).findViewById(R.id.tvCertificateListRowDescription).getParent());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CertificateDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, since Robolectric does not start the next activity on
        // its own.
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.tempFile != null && detail.fileName.length() > 0);
        assertEquals("Certificado de haberes", ((TextView) detail.findViewById(R.id.tvToolbar)).getText().toString());
        byte[] shown = Files.readAllBytes(detail.tempFile.toPath());
        // ISO-8859-1 maps each byte to one char, so the text is searched in the raw PDF bytes
        // without decoding errors.
        assertTrue(new String(shown, "ISO-8859-1").contains("Certificado de haberes"));
        click(detail.findViewById(R.id.fabDownload));
        waitFor(() -> downloads().size() == 1);
        assertArrayEquals(shown, Files.readAllBytes(downloads().get(0).toPath()));
        // Saving starts a viewer activity afterwards, which may arrive after the file, so it is
        // awaited separately.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(detail).getNextStartedActivity().getType());
        click(detail.findViewById(R.id.ibToolbarMenu));
        // The toolbar's menu button on the detail screen closes that screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aBackendErrorShowsTheErrorViewAndItsRetryLoadsTheList() {
        // An empty employee number makes the list request fail with the employee-not-found message
        // checked below. It is restored before the retry so the stub shared by this class is left
        // as the other tests expect.
        stub.store().user("jgarcia").employeeNumber = "";
        openMainScreen();
        tapMenu("Certificados");
        View error = main.findViewById(R.id.evCertificateList);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertNotNull(viewWithText(error, app.getString(R.string.certificates_error_employee_id_not_found)));
        stub.store().user("jgarcia").employeeNumber = "00012345";
        click(viewWithText(error, app.getString(R.string.common_retry)));
        View list = main.findViewById(R.id.rvCertificateList);
        // The retry must reload all five certificates and hide the error view again.
        waitFor(() -> ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Taps the menu's "Certificados" row and waits for the list. */
    private View openList() {
        openMainScreen();
        tapMenu("Certificados");
        // Waits for both the fragment and at least one laid-out row, since either can lag behind
        // the tap.
        waitFor(() -> main.getCurrentFragment() instanceof CertificateListFragment
                && ((RecyclerView) main.findViewById(R.id.rvCertificateList)).getChildCount() > 0);
        return main.getCurrentFragment().getView();
    }

    private static View row(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvCertificateList);
        // findViewByPosition only finds rows that have been laid out, so a layout pass comes
        // first.
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private List<File> downloads() {
        // listFiles returns null when the directory does not exist; that case becomes an empty
        // list below.
        File[] files = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getPath()).listFiles((d, n) -> n.startsWith("cert_"));
        List<File> sorted = new ArrayList<>(files == null ? List.of() : List.of(files));
        // Sorted by name so that the returned order does not depend on the file system.
        sorted.sort((a, b) -> a.getName().compareTo(b.getName()));
        return sorted;
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, v -> {
            // Only VISIBLE views are kept, so collapsed or GONE sub-rows do not count; a view with
            // this id is assumed to be a TextView.
            if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        });
        return out;
    }

}
