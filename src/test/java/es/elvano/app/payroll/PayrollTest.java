package es.elvano.app.payroll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fcc.util.AppUtils;
import app.network.NetworkClient;
import app.network.ResponseHandler;
import app.payroll.PayrollListFragment;
import app.viewmodel.UserSession;
import auth.AuthRepository;
import backend.stub.StubBackend;

import com.google.gson.JsonObject;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pay-stub jobs as a user does them, from the main screen's "Nóminas" row, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rES")
public class PayrollTest {
    static StubBackend stub;
    Application app;
    NetworkClient client;
    MainWebViewActivity main;

    @BeforeClass
    public static void startStub() throws Exception {
        // Firebase's background work fails offline; Crashlytics then calls System.exit unless a
        // default handler is set (a device has one).
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("[test] " + t.getName() + ": " + e));
        stub = new StubBackend(0).start();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /** Signs jgarcia in as the login screen does (the session saved by ResponseHandler 4). */
    @Before
    public void signIn() throws Exception {
        es.elvano.app.FileProviderRoots.forget();
        NetworkClient.baseUrl = stub.baseUrl();
        app = RuntimeEnvironment.getApplication();
        AuthRepository.instance = null;
        client = AuthRepository.getInstance(new NetworkClient(app)).dataSource;
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "password");
        body.addProperty("username", "jgarcia");
        body.addProperty("password", "Nomina2024");
        UserSession.instance = null;
        es.elvano.app.core.util.AppUtils.saveString(app, "userName", "jgarcia");
        SignInResponse signedIn = client.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, body)
                .map(new ResponseHandler(client, 4)::saveSession).blockingGet();
        UserSession.get().webModel = new WebModel("", List.of(signedIn.getCookie().toString()));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listShowsThePayStubsAndResortsOnEachHeader() {
        View list = openList();
        // The three pay stubs as served, then the next month's placeholder.
        assertEquals(List.of("Enero", "Febrero", "Junio", "Julio"), titles(list));
        click(list.findViewById(R.id.llPayrollListDateFilterContainer));
        assertEquals(List.of("Julio", "Junio", "Febrero", "Enero"), titles(list));
        click(list.findViewById(R.id.llPayrollListDateFilterContainer));
        assertEquals(List.of("Enero", "Febrero", "Junio", "Julio"), titles(list));
        click(list.findViewById(R.id.llPayrollListTypeFilterContainer));
        assertEquals(List.of("Julio", "Enero", "Febrero", "Junio"), titles(list));
        click(list.findViewById(R.id.llPayrollListTypeFilterContainer));
        assertEquals(List.of("Junio", "Febrero", "Enero", "Julio"), titles(list));
        assertEquals(1f, list.findViewById(R.id.ivPayrollListTypeFilter).getAlpha(), 0f);
        assertEquals(0.6f, list.findViewById(R.id.ivPayrollListDateFilter).getAlpha(), 0f);
    }

    @Test
    public void aRowExpandsToItsPeriodAndAmounts() {
        View row = row(openList(), 0);
        assertEquals(View.GONE, row.findViewById(R.id.rlPayrollListRowDetailsContainer).getVisibility());
        click(row.findViewById(R.id.ibPayrollListRowIndicator));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlPayrollListRowDetailsContainer).getVisibility());
        assertEquals("Periodo: 01/2024", text(row, R.id.tvPayrollListRowPeriod));
        assertTrue(text(row, R.id.tvPayrollListRowFullQuantity).startsWith("Bruto: 1.650"));
        assertTrue(text(row, R.id.tvPayrollListRowTax).startsWith("Deducciones: 312,45"));
    }

    @Test
    public void aRowsDownloadWritesThePdfTheStubServed() throws Exception {
        View list = openList();
        click(row(list, 1).findViewById(R.id.btPayrollListRowDownload));
        File saved = new File(AppUtils.getDownloadsDir(app), "Nomina_2024_02_29.pdf");
        byte[] served = served(2);
        waitFor(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theDetailShowsTheChosenPayStubAndSavesIt() throws Exception {
        View list = openList();
        click(row(list, 2).findViewById(R.id.rlPayrollListRowTitleContainer));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PayrollDetailActivity.class.getName(), intent.getComponent().getClassName());
        PayrollDetailActivity detail = Robolectric.buildActivity(PayrollDetailActivity.class, intent).setup().get();
        assertEquals("Paga extra Junio 2024", text(detail.getWindow().getDecorView(), R.id.tvToolbar));
        waitFor(() -> detail.getDownloadThread() != null && !detail.getDownloadThread().isAlive());
        idle();
        // The PDF as fetched; Robolectric has no PDF renderer (pdfium), so no page is drawn here.
        assertArrayEquals(served(3), Files.readAllBytes(detail.pdfFile.toPath()));
        click(detail.findViewById(R.id.fabDownload));
        File saved = new File(AppUtils.getDownloadsDir(app), "Paga extra_2024_06_30.pdf");
        waitFor(() -> saved.length() == detail.pdfFile.length());
        assertArrayEquals(served(3), Files.readAllBytes(saved.toPath()));
        click(detail.findViewById(R.id.ibToolbarMenu));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aBackendErrorShowsTheErrorViewAndItsRetryLoadsTheList() {
        openMainScreen();
        stub.store().user("jgarcia").employeeNumber = "";
        tapMenuRow("Nóminas");
        View error = main.findViewById(R.id.evPayrollList);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertNotNull(viewWithText(error, app.getString(R.string.payrolls_error_employee_id_not_found)));
        stub.store().user("jgarcia").employeeNumber = "00012345";
        click(viewWithText(error, app.getString(R.string.common_retry)));
        RecyclerView rv = main.findViewById(R.id.rvPayrollList);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }

    private byte[] served(int sequenceNumber) throws Exception {
        return client.api.downloadUserPayStub("oauth", NetworkClient.clientId, NetworkClient.clientSecret,
                new UserPayStubRequest("00012345", sequenceNumber)).blockingGet().bytes();
    }

    private void openMainScreen() {
        main = Robolectric.buildActivity(MainWebViewActivity.class).setup().get();
        idle();
    }

    /** Taps the menu's "Nóminas" row and waits for the list. */
    private View openList() {
        openMainScreen();
        tapMenuRow("Nóminas");
        waitFor(() -> main.getCurrentFragment() instanceof PayrollListFragment
                && ((RecyclerView) main.findViewById(R.id.rvPayrollList)).getChildCount() > 0);
        return main.getCurrentFragment().getView();
    }

    private void tapMenuRow(String label) {
        ExpandableListView menu = main.getBinding().expDrawer;
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) menu.expandGroup(g);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tvNavDrawerTitle);
            if (label.contentEquals(title.getText())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    private static List<String> titles(View list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list.findViewById(R.id.rvPayrollList);
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.tvPayrollListRowTitle));
        return out;
    }

    private static View row(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvPayrollList);
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) found.add(v);
        });
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, java.util.function.Consumer<View> each) {
        each.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), each);
        }
    }
}
