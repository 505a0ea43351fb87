package es.elvano.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import app.certificate.list.CertificateListFragment;
import app.network.NetworkClient;
import app.network.ResponseHandler;
import app.viewmodel.UserSession;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.services.FirebasePushService;
import es.elvano.app.ui.help.ReportIssueActivity;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import recovery.OtpHelpFragment;
import recovery.OtpValidationFragment;
import recovery.SetPasswordFragment;
import stub.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen driven as a user would, against the stub backend: a session is made by the
 * app's own sign-in call, then MainWebViewActivity is started and read.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    private StubBackend backend;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startBackend() throws Exception {
        backend = new StubBackend(0).start();
        NetworkClient.baseUrl = backend.baseUrl();
        UserSession.instance = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private MainWebViewActivity signInAndOpen(String user, String password) {
        NetworkClient client = new NetworkClient(context);
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "password");
        body.addProperty("username", user);
        body.addProperty("password", password);
        es.elvano.app.core.util.AppUtils.saveString(context, "userName", user);
        SignInResponse response = client.api.signIn("basic", NetworkClient.clientId, NetworkClient.clientSecret, body)
                .map(r -> (SignInResponse) new ResponseHandler(client, 4).invoke(r)).blockingGet();
        UserSession.get().webModel = new WebModel("", List.of(response.getCookie().toString()));
        ActivityController<MainWebViewActivity> controller = Robolectric.buildActivity(MainWebViewActivity.class).setup();
        settle();
        return controller.get();
    }

    private static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> drawerRows(MainWebViewActivity activity) {
        ExpandableListView list = activity.getBinding().expDrawer;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(es.elvano.app.R.id.tvNavDrawerTitle);
            rows.add(String.valueOf(title.getText()));
        }
        return rows;
    }

    private static void tapRow(MainWebViewActivity activity, String label) {
        ExpandableListView list = activity.getBinding().expDrawer;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(es.elvano.app.R.id.tvNavDrawerTitle);
            if (label.contentEquals(title.getText())) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    @Test
    public void drawerIsBuiltFromTheProfile() {
        List<String> deskless = drawerRows(signInAndOpen("jgarcia", "Nomina2024"));
        assertTrue(deskless.containsAll(List.of("Juan", "Mis gestiones", "Nóminas", "Certificados", "Cambiar contraseña de acceso", "Cerrar sesión")));
        assertFalse(deskless.contains("Portal del responsable"));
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
        activity.findViewById(es.elvano.app.R.id.btOtpNext).performClick();
        settle();
        assertTrue(activity.getCurrentFragment() instanceof OtpHelpFragment);
        ((TextView) activity.findViewById(es.elvano.app.R.id.etOtpCode)).setText(backend.lastOtp("jgarcia"));
        activity.findViewById(es.elvano.app.R.id.btOtpValidate).performClick();
        settle();
        assertTrue(activity.getCurrentFragment() instanceof SetPasswordFragment);
        ((TextView) activity.findViewById(es.elvano.app.R.id.etNewPassword)).setText("Nueva2025x");
        ((TextView) activity.findViewById(es.elvano.app.R.id.etRepeatPassword)).setText("Nueva2025x");
        activity.findViewById(es.elvano.app.R.id.btSetPassword).performClick();
        settle();
        signInAndOpen("jgarcia", "Nueva2025x");
    }

    @Test
    public void signOutRestartsAtTheLauncher() {
        MainWebViewActivity activity = signInAndOpen("jgarcia", "Nomina2024");
        tapRow(activity, "Cerrar sesión");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(), next.getComponent());
        assertEquals(null, UserSession.get().webModel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushNotificationOpensTheMainScreenAtItsUrl() {
        FirebasePushService service = Robolectric.setupService(FirebasePushService.class);
        service.showNotification(new es.elvano.app.domain.models.notifications.NotificationModel("Aviso", "Nómina disponible", "https://corp.example/nomina"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainWebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://corp.example/nomina", ((es.elvano.app.domain.models.notifications.NotificationModel) tap.getSerializableExtra("intent_key_notification_data")).getUrl());
    }
}
