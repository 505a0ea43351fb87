/*
 * Base class for Robolectric screen tests that run the app against a stub backend. The backend is
 * started once per subclass. Before each test, signIn points NetworkClient at the stub and
 * rebuilds AuthRepository. It then makes the real sign-in call, saves the session through
 * ResponseHandler, seeds UserSession with the stored access cookies and grants the storage and
 * notification permissions. A test then calls openMainScreen before tapMenu, which drives the
 * drawer by visible text. click, idle and waitFor advance the main looper so that posted work,
 * delays and animations run.
 */
package es.elvano.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.NetworkClient;
import app.network.ResponseHandler;
import app.viewmodel.UserSession;
import auth.AuthRepository;
import backend.stub.StubBackend;

import com.google.gson.JsonObject;

import es.elvano.app.core.util.AppUtils;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** jgarcia signed in against the stub backend, and the main screen's drawer driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInScreenTest {
    static {
        // Firebase Sessions' background thread fails under Robolectric; without a default handler
        // Crashlytics calls System.exit (a device has one).
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("[test] " + t.getName() + ": " + e));
    }

    /**
     * Static, so every test in a subclass talks to the same stub instance and sees what earlier
     * tests left in its store.
     */
    protected static StubBackend stub;
    protected Application app;
    protected NetworkClient client;
    protected MainWebViewActivity main;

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
        FileProviderRoots.forget();
        // Set before any NetworkClient is built in this method, so the client created below
        // targets the stub.
        NetworkClient.baseUrl = stub.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that getInstance builds a new repository around this test's client, not one
        // kept from an earlier test.
        AuthRepository.instance = null;
        client = AuthRepository.getInstance(new NetworkClient(app)).dataSource;
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "password");
        body.addProperty("username", "jgarcia");
        body.addProperty("password", "Nomina2024");
        AppUtils.saveString(app, "userName", "jgarcia");
        // blockingGet makes the sign-in finish before the test goes on, so the cookies read a few
        // lines below are already saved.
        client.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, body)
                .map(new ResponseHandler(client, 4)::saveSession).blockingGet();
        // As LoginActivity.openMainWebView hands the session to the main screen.
        UserSession.instance = null;
        // The web model gets a one-element list holding the access cookies that saveSession
        // stored.
        UserSession.get().webModel = new WebModel("", List.of(AppUtils.getStoredString(app, "accessCookies")));
        // Granted up front so that downloads and notifications in the tests are not held at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
    }

    protected void openMainScreen() {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        main = Robolectric.buildActivity(MainWebViewActivity.class).setup().get();
        idle();
    }

    /** Opens the drawer with the toolbar's menu button, opens "Mis gestiones" and taps one of its rows. */
    protected void tapMenu(String title) {
        View decor = main.getWindow().getDecorView();
        // Lock mode 0 is DrawerLayout's unlocked mode; the menu button is only tapped once the
        // drawer can open.
        waitFor(() -> main.getBinding().drawerLayout.getDrawerLockMode(androidx.core.view.GravityCompat.START) == 0);
        click(main.findViewById(R.id.ibToolbarMenu));
        // Drawing needs a canvas the size of the decor view; ten rounds of 100 ms give the slide
        // one simulated second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) { // the drawer slides in as it is drawn
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // viewWithText returns null for a row that is not shown, and click's assertion then fails
        // the test at that row.
        click(viewWithText(decor, "Mis gestiones"));
        click(viewWithText(decor, title));
    }

    protected static void layout(View v) {
        // An exact 1080 by 4000 pass lays out every child a tall parent can hold, so that
        // RecyclerView rows exist for findViewByPosition.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Taps a view, 0.6 s after the previous tap (the app's safe click listener drops taps within 0.5 s). */
    protected static void click(View v) {
        assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // where the tap lands
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) {
        // Checks the condition before each 25 ms sleep, so one that already holds returns at once;
        // at most 200 rounds give about five seconds of real time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep delivers results that background threads posted to the main
            // thread, which the condition usually waits for.
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static View viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> {
            // isShown also rejects views with a hidden ancestor, and contentEquals needs the whole
            // text to match.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) found.add(v);
        });
        // Returns the first match in depth-first, parent-before-children order, or null when
        // nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    protected static void collect(View v, Consumer<View> each) {
        // Visits the view before its children, recursing through every ViewGroup down to the
        // leaves.
        each.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), each);
        }
    }
}
