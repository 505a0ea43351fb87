package es.elvano.app.certificates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.certificate.list.CertificateListFragment;
import app.network.NetworkClient;
import app.network.ResponseHandler;
import app.viewmodel.UserSession;
import auth.AuthRepository;
import backend.stub.StubBackend;

import com.google.gson.JsonObject;

import es.elvano.app.R;
import es.elvano.app.core.util.AppUtils;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.data.repository.remote.entities.UserCertificateRequest;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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

/** The certificate jobs as a user does them, from the main screen's "Certificados" row, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {
    static {
        // As in LoginTest: Firebase Sessions' background thread fails under Robolectric; without a default
        // handler Crashlytics calls System.exit.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("[test] " + t.getName() + ": " + e));
    }

    static StubBackend stub;
    Application app;
    NetworkClient client;
    MainWebViewActivity main;

    @BeforeClass
    public static void startStub() throws Exception {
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
        client.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, body)
                .map(new ResponseHandler(client, 4)::saveSession).blockingGet();
        // As LoginActivity.openMainWebView hands the session to the main screen.
        UserSession.instance = null;
        UserSession.get().webModel = new WebModel("", List.of(AppUtils.getStoredString(app, "accessCookies")));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listShowsCertificatesAndTheirIrpfYears() {
        View list = openList();
        assertEquals(List.of("Certificado de desplazamiento", "Certificado de retenciones IRPF",
                "Certificado de antigüedad", "Certificado de haberes", "Modelo 145"), texts(list, R.id.tvCertificateListRowTitle));
        View irpfRow = row(list, 1);
        click(irpfRow.findViewById(R.id.ibCertificateListRowIndicator));
        assertEquals(View.VISIBLE, irpfRow.findViewById(R.id.rlCertificateListRowDetailsContainer).getVisibility());
        assertEquals(List.of("Ejercicio 2023", "Ejercicio 2022"), texts(irpfRow, R.id.tvCertificateListRowDescription));
        // A rebind keeps one sub-row per year.
        RecyclerView rv = list.findViewById(R.id.rvCertificateList);
        rv.getAdapter().notifyDataSetChanged();
        layout(rv);
        assertEquals(2, texts(row(list, 1), R.id.tvCertificateListRowDescription).size());
    }

    @Test
    public void downloadFromTheListSavesThePdfAndAbrirOpensIt() throws Exception {
        View list = openList();
        byte[] served = client.api.downloadUserCertificate("oauth", NetworkClient.clientId, NetworkClient.clientSecret,
                new UserCertificateRequest("DESP")).blockingGet().bytes();
        for (int time = 1; time <= 2; time++) {
            click(row(list, 0).findViewById(R.id.btCertificateListRowDownload));
            int saved = time;
            waitFor(() -> downloads().size() == saved);
            assertArrayEquals(served, Files.readAllBytes(downloads().get(time - 1).toPath()));
        }
        click(viewWithText(main.getWindow().getDecorView(), "Abrir"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void detailShowsTheChosenCertificateAndSavesIt() throws Exception {
        View list = openList();
        click(row(list, 3).findViewById(R.id.ibCertificateListRowIndicator));
        click((View) row(list, 3).findViewById(R.id.tvCertificateListRowDescription).getParent());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CertificateDetailActivity.class.getName(), intent.getComponent().getClassName());
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.tempFile != null && detail.fileName.length() > 0);
        assertEquals("Certificado de haberes", ((TextView) detail.findViewById(R.id.tvToolbar)).getText().toString());
        byte[] shown = Files.readAllBytes(detail.tempFile.toPath());
        assertTrue(new String(shown, "ISO-8859-1").contains("Certificado de haberes"));
        click(detail.findViewById(R.id.fabDownload));
        waitFor(() -> downloads().size() == 1);
        assertArrayEquals(shown, Files.readAllBytes(downloads().get(0).toPath()));
        click(detail.findViewById(R.id.ibToolbarMenu));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aBackendErrorShowsTheErrorViewAndItsRetryLoadsTheList() {
        stub.store().user("jgarcia").employeeNumber = "";
        openMainScreen();
        tapMenu("Certificados");
        View error = main.findViewById(R.id.evCertificateList);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertNotNull(viewWithText(error, app.getString(R.string.certificates_error_employee_id_not_found)));
        stub.store().user("jgarcia").employeeNumber = "00012345";
        click(viewWithText(error, app.getString(R.string.common_retry)));
        View list = main.findViewById(R.id.rvCertificateList);
        waitFor(() -> ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
    }

    private void openMainScreen() {
        main = Robolectric.buildActivity(MainWebViewActivity.class).setup().get();
        idle();
    }

    /** Opens the drawer with the toolbar's menu button, opens "Mis gestiones" and taps one of its rows. */
    private void tapMenu(String title) {
        View decor = main.getWindow().getDecorView();
        waitFor(() -> main.getBinding().drawerLayout.getDrawerLockMode(androidx.core.view.GravityCompat.START) == 0);
        click(main.findViewById(R.id.ibToolbarMenu));
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) { // the drawer slides in as it is drawn
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        click(viewWithText(decor, "Mis gestiones"));
        click(viewWithText(decor, title));
    }

    /** Taps the menu's "Certificados" row and waits for the list. */
    private View openList() {
        openMainScreen();
        tapMenu("Certificados");
        waitFor(() -> main.getCurrentFragment() instanceof CertificateListFragment
                && ((RecyclerView) main.findViewById(R.id.rvCertificateList)).getChildCount() > 0);
        return main.getCurrentFragment().getView();
    }

    private static View row(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvCertificateList);
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private List<File> downloads() {
        File[] files = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).getPath()).listFiles((d, n) -> n.startsWith("cert_"));
        List<File> sorted = new ArrayList<>(files == null ? List.of() : List.of(files));
        sorted.sort((a, b) -> a.getName().compareTo(b.getName()));
        return sorted;
    }

    /** Taps a view, 0.6 s after the previous tap (the app's safe click listener drops taps within 0.5 s). */
    private static void click(View v) {
        assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // where the tap lands
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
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

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, v -> {
            if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        });
        return out;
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
