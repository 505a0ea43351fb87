/*
 * Exercises MainWebViewActivity under Robolectric with a paused main looper. Queued work runs only
 * when a test idles the looper, and delayed work waits until the looper clock is advanced. Each
 * test first makes a real sign-in against a fresh StubBackend through signInAndOpen, which puts
 * the session cookie in UserSession, builds the screen and settles until the profile has loaded.
 * From there the tests tap drawer rows, buttons and the help tooltip, call the web view's clients
 * directly with hand-made requests, or start FirebasePushService. They then check fragments,
 * started intents, dialogs, cookies and what the stub stored. Static singletons and tooltips
 * outlive a test, so setup resets them.
 */
package es.elvano.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.certificate.list.CertificateListFragment;
import app.network.NetworkClient;
import auth.AuthRepository;
import app.network.ResponseHandler;
import app.viewmodel.UserSession;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.R;
import es.elvano.app.services.FirebasePushService;
import es.elvano.app.ui.help.ReportIssueActivity;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import recovery.OtpHelpFragment;
import recovery.OtpValidationFragment;
import recovery.SetPasswordFragment;
import backend.stub.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen driven as a user would, against the stub backend: a session is made by the
 * app's own sign-in call, then MainWebViewActivity is started and read.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    private StubBackend backend;
    /**
     * The Robolectric application, shared by the helpers and the assertions.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        backend = new StubBackend(0).start();
        es.elvano.app.FileProviderRoots.forget();
        NetworkClient.baseUrl = backend.baseUrl();
        // The session and repository singletons are cleared so that each test's sign-in builds
        // fresh ones against this stub.
        UserSession.instance = null;
        AuthRepository.instance = null;
        tooltip.TooltipManager.tooltips.clear(); // anchors of earlier tests' screens
        // Firebase Sessions' background thread fails under Robolectric (no service binder) and
        // Crashlytics' handler would then end the JVM: log such failures instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private MainWebViewActivity signInAndOpen(String user, String password) {
        // A separate client, bound to the current base URL, makes the real sign-in call; the
        // screen is built only after that call answers.
        NetworkClient client = new NetworkClient(context);
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "password");
        body.addProperty("username", user);
        body.addProperty("password", password);
        // Saved before the call so the user name is in storage when the main screen is built.
        es.elvano.app.core.util.AppUtils.saveString(context, "userName", user);
        // blockingGet waits on the test thread for the single answer, which ResponseHandler turns
        // into the SignInResponse cast here.
        SignInResponse response = client.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, body)
                .map(r -> (SignInResponse) new ResponseHandler(client, 4).invoke(r)).blockingGet();
        // The session's web model gets the response cookie as its only cookie, with an empty first
        // value.
        UserSession.get().webModel = new WebModel("", List.of(response.getCookie().toString()));
        MainWebViewActivity activity = Robolectric.buildActivity(MainWebViewActivity.class).setup().get();
        // Up to 200 settles, each with about 200 ms of sleep, while the screen has no user info
        // yet. The profile request runs on another thread.
        for (int i = 0; i < 200 && activity.userInfo == null; i++) {
            settle();
        }
        // One more settle lets work queued after the profile arrives run before the activity is
        // returned.
        settle();
        return activity;
    }

    private static void settle() {
        // Ten rounds of idling the main looper, with 20 ms sleeps between them, give network
        // threads time to post results. The final idle runs whatever the last sleep let them post.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the screen shows what a backend answer leads to (the call runs on an IO thread). */
    private static void settleUntil(java.util.function.BooleanSupplier done) {
        // Up to 250 settles before failing.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            settle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<String> drawerRows(MainWebViewActivity activity) {
        ExpandableListView list = activity.getBinding().expDrawer;
        // Every group is expanded so that its children appear in the flat adapter read next.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is built for each flat position instead of reading the attached
            // children, so rows outside the visible area are read too.
            View row = list.getAdapter().getView(i, null, list);
            // Some rows are a bare TextView; the others hold their title in tvNavDrawerTitle.
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(es.elvano.app.R.id.tvNavDrawerTitle);
            rows.add(String.valueOf(title.getText()));
        }
        return rows;
    }

    private static void tapRow(MainWebViewActivity activity, String label) {
        ExpandableListView list = activity.getBinding().expDrawer;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(es.elvano.app.R.id.tvNavDrawerTitle);
            if (label.contentEquals(title.getText())) {
                // The click goes to the built row view itself, not through the list's item-click
                // callbacks; settle then runs what the click posted.
                row.performClick();
                settle();
                return;
            }
        }
        // Reached when no row in any expanded group has this label.
        throw new AssertionError("no drawer row " + label);
    }

    /** Taps the app bar's help button, which the user must see, and reads its tooltip (then closes it). */
    private static String tapHelp(MainWebViewActivity activity) {
        assertTrue(activity.getBinding().baseAppBarLayout.ibHelp.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the 0.5 s tap guard
        activity.getBinding().baseAppBarLayout.ibHelp.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Once help is tapped, the focus highlight behind the button is fully transparent.
        assertEquals(0f, activity.getBinding().baseAppBarLayout.ivHelpFocus.getAlpha(), 0f);
        return readHelpTooltip(activity);
    }

    /** The text of the tooltip shown at the visible help button; a tap on it closes it, as a user does. */
    private static String readHelpTooltip(MainWebViewActivity activity) {
        assertTrue(activity.getBinding().baseAppBarLayout.ibHelp.isShown());
        // TooltipManager keys the shown tooltips by the id of their anchor view.
        com.github.florent37.viewtooltip.ViewTooltip.TooltipView tip = tooltip.TooltipManager.tooltips.get(es.elvano.app.R.id.ibHelp);
        // Being attached to the window means the tooltip is on screen, not only registered.
        assertTrue(tip.isAttachedToWindow());
        String text = tip.childView.getText().toString();
        // The tap closes the tooltip, and the one-second idle lets the closing run before any next
        // tap.
        tip.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return text;
    }

    @Test
    public void drawerIsBuiltFromTheProfile() {
        // The first profile has the change-password row and lacks the manager portal.
        List<String> deskless = drawerRows(signInAndOpen("jgarcia", "Nomina2024"));
        assertTrue(deskless.containsAll(List.of("Juan", "Mis gestiones", "Nóminas", "Certificados", "Cambiar contraseña de acceso", "Cerrar sesión")));
        assertFalse(deskless.contains("Portal del responsable"));
        // The second profile has vacations and the manager portal, but no change-password row.
        List<String> office = drawerRows(signInAndOpen("mlopez", "Oficina2024"));
        assertTrue(office.containsAll(List.of("María", "Vacaciones", "Portal del responsable")));
        assertFalse(office.contains("Cambiar contraseña de acceso"));
    }

    @Test
    public void drawerRowsOpenTheirTargets() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        tapRow(activity, "Certificados");
        assertTrue(activity.getCurrentFragment() instanceof CertificateListFragment);
        assertEquals(View.VISIBLE, activity.getBinding().flFragmentContainer.getVisibility());
        // This row starts another activity instead of a fragment, carrying the signed-in extras
        // that ReportIssueActivity reads.
        tapRow(activity, "Informar de una incidencia");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportIssueActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_LOGGED_IN", false));
        assertEquals("jgarcia", next.getStringExtra("USER_NAME"));
    }

    @Test
    public void changePasswordSetsANewPasswordThatSignsIn() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        tapRow(activity, "Cambiar contraseña de acceso");
        assertTrue(activity.getCurrentFragment() instanceof OtpValidationFragment);
        // Asking for a code goes to the stub, so the help fragment appears only after settleUntil.
        activity.findViewById(es.elvano.app.R.id.btOtpNext).performClick();
        settleUntil(() -> activity.getCurrentFragment() instanceof OtpHelpFragment);
        assertEquals(context.getString(R.string.otp_validation_help), tapHelp(activity));
        ((TextView) activity.findViewById(es.elvano.app.R.id.etOtpCode)).setText("00000000");
        // Held to tell a new dialog apart from the one already latest, which may be null.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(es.elvano.app.R.id.btOtpValidate).performClick();
        settleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog wrongCode = ShadowDialog.getLatestDialog();
        // The wrong-code dialog's negative button, labelled Cerrar, is used to close it.
        assertEquals("Cerrar", ((TextView) wrongCode.findViewById(android.R.id.button2)).getText().toString());
        wrongCode.findViewById(android.R.id.button2).performClick();
        settle();
        // After the error dialog closes, the highlight tooltip points at the help button the user sees.
        assertEquals(context.getString(R.string.login_highlight_help), readHelpTooltip(activity));
        // The help highlight is fully visible while this tooltip shows, unlike after a help tap.
        assertEquals(1f, activity.getBinding().baseAppBarLayout.ivHelpFocus.getAlpha(), 0f);
        ((TextView) activity.findViewById(es.elvano.app.R.id.etOtpCode)).setText(backend.lastOtp("jgarcia"));
        // Validates with the code the stub last issued for this user, typed just above.
        activity.findViewById(es.elvano.app.R.id.btOtpValidate).performClick();
        settleUntil(() -> activity.getCurrentFragment() instanceof SetPasswordFragment);
        assertEquals(context.getString(R.string.password_help), tapHelp(activity));
        ((TextView) activity.findViewById(es.elvano.app.R.id.etNewPassword)).setText("Nueva2025x");
        ((TextView) activity.findViewById(es.elvano.app.R.id.etRepeatPassword)).setText("Nueva2025x");
        activity.findViewById(es.elvano.app.R.id.btSetPassword).performClick();
        // A dialog other than the wrong-code one marks the answer to the password change.
        settleUntil(() -> ShadowDialog.getLatestDialog() != wrongCode);
        // Signing in again with the new password is the final check that the stub stored it.
        signInAndOpen("jgarcia", "Nueva2025x");
    }

    @Test
    public void signOutRestartsAtTheLauncher() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        tapRow(activity, "Cerrar sesión");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Sign-out restarts at the package's launcher activity rather than at a fixed class.
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(), next.getComponent());
        assertEquals(null, UserSession.get().webModel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushNotificationOpensTheMainScreenAtItsUrl() {
        FirebasePushService service = Robolectric.setupService(FirebasePushService.class);
        // Called directly, with no Firebase message; the notification shows up in the shadow
        // NotificationManager.
        service.showNotification(new es.elvano.app.domain.models.notifications.NotificationModel("Aviso", "Nómina disponible", "https://corp.example/nomina"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The pending intent's saved intent is what a tap on the notification would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainWebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://corp.example/nomina", ((es.elvano.app.domain.models.notifications.NotificationModel) tap.getSerializableExtra("intent_key_notification_data")).getUrl());
    }

    @Test
    public void aNewPushTokenIsRegisteredForTheSignedInUser() {
        signInAndOpen("jgarcia", "Nomina2024");
        Robolectric.setupService(FirebasePushService.class).onNewToken("fcm-new");
        // Up to 50 settles while the stub has no device under the new token, because registration
        // runs off the main thread.
        for (int i = 0; i < 50 && !backend.store().devices().containsKey("fcm-new"); i++) {
            settle();
        }
        assertEquals("jgarcia", backend.store().devices().get("fcm-new").get("username").getAsString());
    }

    @Test
    public void passwordExpiryDialogShowsOncePerBandAndOpensChangePassword() {
        // An expiry 20 days ahead, in UTC with whole seconds, falls in the band whose message
        // speaks of several days.
        backend.store().user("jgarcia").pwdExpireDate = LocalDateTime.now(ZoneOffset.UTC).plusDays(20).withNano(0).toString();
        signInAndOpen("jgarcia", "Nomina2024");
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.password_expiration_alert_several_days),
                ((TextView) first.findViewById(android.R.id.message)).getText().toString());
        first.dismiss();
        // A second sign-in in the same band must show no new dialog, so the latest dialog is still
        // the dismissed first one.
        signInAndOpen("jgarcia", "Nomina2024");
        assertSame(first, ShadowDialog.getLatestDialog());
        // Ten days ahead is a different band, so a new dialog appears.
        backend.store().user("jgarcia").pwdExpireDate = LocalDateTime.now(ZoneOffset.UTC).plusDays(10).withNano(0).toString();
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // The positive button opens the same change-password flow as the drawer row.
        second.findViewById(android.R.id.button1).performClick();
        settle();
        assertTrue(activity.getCurrentFragment() instanceof OtpValidationFragment);
    }

    @Test
    public void webLinksStayInsideOrOpenOutside() {
        MainWebViewActivity activity = signInAndOpen("mlopez", "Oficina2024");
        WebView web = activity.getBinding().webViewMain;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Starts left over from sign-in are cleared, so each later check reads only what its own
        // link started.
        shadowOf(activity).clearNextStartedActivities();
        // A link on the company host stays in the web view: the client returns false and starts
        // nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://portal.company.example/nomina")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A link to an outside https host is handled by the client and opened as a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.boe.es/")));
        assertEquals("https://www.boe.es/", shadowOf(activity).getNextStartedActivity().getDataString());
        // An intent link with a percent-encoded browser_fallback_url loads the decoded fallback
        // inside the web view.
        client.shouldOverrideUrlLoading(web, request("intent://scan/#Intent;scheme=zxing;package=com.example.scan;"
                + "S.browser_fallback_url=https%3A%2F%2Fportal.company.example%2Fapp;end"));
        assertEquals("https://portal.company.example/app", shadowOf(web).getLastLoadedUrl());
        // Only the host decides: an outside site that names the company in its path or query opens outside.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.boe.es/buscar?q=company")));
        assertEquals("https://www.boe.es/buscar?q=company", shadowOf(activity).getNextStartedActivity().getDataString());
        // A fallback that is no web address is not loaded.
        client.shouldOverrideUrlLoading(web, request("intent://scan/#Intent;scheme=zxing;package=com.example.scan;"
                + "S.browser_fallback_url=file%3A%2F%2F%2Fsdcard%2FDownload%2Faviso.html;end"));
        // The last loaded URL is still the earlier fallback.
        assertEquals("https://portal.company.example/app", shadowOf(web).getLastLoadedUrl());
        // The web view never mixes insecure content into secure pages.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // A mail link with no mail app installed does not end the app.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws when no activity resolves the intent, and
        // the client must still report the link as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:rrhh@company.example")));
    }

    @Test
    public void homeNewsOpensThePortalAndTheHomeButtonComesBack() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        WebView web = activity.getBinding().webViewMain;
        activity.findViewById(R.id.bt_view_news).performClick();
        settle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.getBinding().flFragmentContainer.getVisibility());
        // The news button loads the portal home in the web view and hides the fragment container.
        assertEquals("https://app.example/es/web/portal/home-app", shadowOf(web).getLastLoadedUrl());
        // The home button reverses this and brings the home fragment back.
        activity.getBinding().baseAppBarLayout.ibHomeMenu.performClick();
        settle();
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().flFragmentContainer.getVisibility());
        assertTrue(activity.getCurrentFragment() instanceof app.ui2.HomeFragment);
    }

    @Test
    public void backLeavesTheSectionThenAsksBeforeClosing() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        tapRow(activity, "Certificados");
        assertTrue(activity.getCurrentFragment() instanceof CertificateListFragment);
        // The first back leaves the section for the home fragment; the second back, from home,
        // asks before closing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(activity.getCurrentFragment() instanceof app.ui2.HomeFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.android_close_app_dialog_text),
                ((TextView) close.findViewById(android.R.id.message)).getText().toString());
        // Confirming the close dialog finishes the activity.
        close.findViewById(android.R.id.button1).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepAliveRefreshesTheSessionAfter14MinutesInTheForeground() {
        signInAndOpen("jgarcia", "Nomina2024");
        List<String> cookies = UserSession.get().webModel.getCookies();
        // 800 s of looper time is just over 13 minutes, short of 14 minutes (840 s), so the
        // cookies must be unchanged.
        ShadowLooper.idleMainLooper(800, TimeUnit.SECONDS);
        settle();
        assertEquals(cookies, UserSession.get().webModel.getCookies());
        // Another 40 s reaches 840 s, which is 14 minutes, and the refresh goes to the stub; the
        // loop waits for its answer.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && cookies.equals(UserSession.get().webModel.getCookies()); i++) {
            settle();
        }
        assertNotEquals(cookies, UserSession.get().webModel.getCookies());
    }

    @Test
    public void anUnauthorizedPageWithAnExpiredTokenRenewsTheCookies() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        WebView web = activity.getBinding().webViewMain;
        List<String> cookies = UserSession.get().webModel.getCookies();
        // A zero expiration timestamp makes the stored token count as expired.
        context.getSharedPreferences(es.elvano.app.core.util.AppUtils.PREFS, 0).edit().putLong("expirationTimestamp", 0).apply();
        // The client receives an authentication error with a 401 description for a company page.
        shadowOf(web).getWebViewClient().onReceivedError(web, request("https://portal.company.example/nomina"), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_AUTHENTICATION; }
            public CharSequence getDescription() { return "401"; }
        });
        for (int i = 0; i < 50 && cookies.equals(UserSession.get().webModel.getCookies()); i++) {
            settle();
        }
        // The renewed cookies are the single stored accessCookies value, and they differ from the
        // sign-in cookies.
        assertEquals(List.of(es.elvano.app.core.util.AppUtils.getStoredString(context, "accessCookies")), UserSession.get().webModel.getCookies());
        assertNotEquals(cookies, UserSession.get().webModel.getCookies());
    }

    @Test
    public void aPageFileInputGetsTheFileChosenInTheChooser() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebView web = activity.getBinding().webViewMain;
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(activity).clearNextStartedActivities();
        // The callback collects each answer. The params ask for one file of any type, with no
        // capture.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        }));
        settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri chosen = Uri.parse("content://media/external/file/7");
        // The chooser's result is fed back as if a file had been picked.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(1, answers.size());
        // Exactly one answer, an array holding only the chosen URI; the array is wrapped in a list
        // so it compares by content.
        assertEquals(List.of(chosen), List.of(answers.get(0)));
    }

    @Test
    public void webDownloadIsSaved() throws Exception {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A download URL served by the stub.
        String url = backend.baseUrl() + "payroll/paystubs/pdf?employeeNumber=00012345&sequenceNumber=1";
        shadowOf(activity.getBinding().webViewMain).getDownloadListener()
                .onDownloadStart(url, "Mozilla/5.0", "attachment; filename=\"nomina.pdf\"", "application/pdf", 0);
        // Expected under the app's downloads folder, with the file name from the content
        // disposition passed above.
        File saved = new File(app.fcc.util.AppUtils.getDownloadsDir(activity), "nomina.pdf");
        // Up to 200 settles while the file is missing or empty; length() is 0 for a missing file.
        for (int i = 0; i < 200 && saved.length() == 0; i++) {
            settle();
        }
        // ISO-8859-1 maps every byte to one character, so the PDF's binary content decodes without
        // error while the employee number is searched for.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).contains("00012345"));
    }

    private static WebResourceRequest request(String url) {
        // A minimal main-frame GET request with a user gesture and no headers, enough for the web
        // view client callbacks.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
