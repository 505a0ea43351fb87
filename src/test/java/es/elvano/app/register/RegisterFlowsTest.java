/*
 * Walks sign-up, password recovery and user-name recovery through their real activities against a
 * local stub backend, typing into fields and tapping buttons as a user would. Each test starts the
 * stub, points NetworkClient at its URL and clears the shared AuthRepository, then stops the stub
 * afterwards. Helpers act on the screen field, the activity currently under test, while login
 * keeps the login form so that signIn can use the new credentials on it afterwards. Network
 * answers arrive asynchronously, so each step that waits for the backend polls through await until
 * the next field or dialog appears.
 */
package es.elvano.app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.certificate.list.ErrorMessageMapper;
import app.error.AuthStep;
import app.network.NetworkClient;
import auth.AuthRepository;
import backend.stub.StubBackend;


import es.elvano.app.R;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity;
import es.elvano.app.ui.recoveruser.RecoverUserActivity;
import es.elvano.app.ui.register.RegisterActivity;
import es.elvano.app.ui.widgets.PasswordRuleView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Sign-up, password recovery and user-name recovery, typed and tapped from each activity against the stub. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowsTest {
    /**
     * Started fresh for each test; the tests read OTP codes and stored users from it.
     */
    private StubBackend stub;
    /**
     * The activity the type, tap, text and rule helpers act on; it stays null until a flow starts
     * one.
     */
    private Activity screen;
    private Activity login;

    @Before
    public void startStub() throws Exception {
        stub = new StubBackend(0).start();
        NetworkClient.baseUrl = stub.baseUrl();
        // Cleared so the repository is built again with the stub's URL and is not carried over
        // from an earlier test.
        AuthRepository.instance = null;
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void employeeSignsUpAndSignsIn() {
        // An empty user name is typed before the sign-up link is tapped.
        fromLogin(R.id.tvRegisterUser, "", RegisterActivity.class);
        toPasswordStep();
        // The stub maps the sign-up data to the user pnuevo, and this label shows that name.
        assertEquals("Tu usuario es pnuevo. Crea una contraseña para acceder.", text(R.id.tvDescriptionLabel));
        type(R.id.etPassword, "Nuevo2025x");
        // The password "Nuevo2025x" must tick all four password rules before it is repeated and
        // sent.
        assertTrue(rule(R.id.prlFirstRule) && rule(R.id.prlSecondRule) && rule(R.id.prlThirdRule) && rule(R.id.prlForthRule));
        type(R.id.etRepeatPassword, "Nuevo2025x");
        tap(R.id.btNext);
        AlertDialog done = awaitDialog();
        assertEquals(screen.getString(R.string.register_success), dialogText(done));
        // Sign-up also logs a sign_up analytics event, which is read here from Robolectric's
        // captured log.
        assertTrue(ShadowLog.getLogsForTag("Analytics Event").stream().anyMatch(log -> log.msg.equals("sign_up")));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(signIn("pnuevo", "Nuevo2025x"));
    }

    @Test
    public void wrongCodeAndWeakPasswordAreRefused() {
        // The activity from toCodeStep is kept in screen, so a later toCodeStep call reuses it
        // rather than starting another.
        toCodeStep();
        type(R.id.etCode, "ABCDEFGH");
        tap(R.id.btNext);
        Dialog refused = awaitDialog();
        // The dialog must carry the same text the app's error mapper gives for a failed OTP check.
        assertEquals(mapperText(AuthStep.VALIDATE_OTP, 7), dialogText((AlertDialog) refused));

        // A new sign-up screen is assigned first, so toCodeStep fills this one.
        screen = start(RegisterActivity.class, null);
        toPasswordStep();
        type(R.id.etPassword, "debil123");
        type(R.id.etRepeatPassword, "debil123");
        // "debil123" fails the second rule, so tapping next must neither open a new dialog nor set
        // a password in the stub.
        assertFalse(rule(R.id.prlSecondRule));
        tap(R.id.btNext);
        idle();
        // The latest dialog is still the refused-code one, so the weak password produced no new
        // dialog.
        assertSame(refused, ShadowDialog.getLatestDialog());
        assertNull(stub.store().user("pnuevo").password);
    }

    @Test
    public void recoveredPasswordSignsIn() {
        fromLogin(R.id.tvRecoverPassword, "jgarcia", RecoverPasswordActivity.class);
        // The user typed on the login form reaches the recovery screen through the intent built in
        // fromLogin.
        assertEquals("jgarcia", text(R.id.etUser));
        tap(R.id.btNext);
        await(() -> screen.findViewById(R.id.etCode) != null);
        // The test reads the code the stub issued for jgarcia, just as a user would read it from
        // their message.
        type(R.id.etCode, stub.lastOtp("jgarcia"));
        tap(R.id.btNext);
        await(() -> screen.findViewById(R.id.etPassword) != null);
        type(R.id.etPassword, "Nueva2026x");
        type(R.id.etRepeatPassword, "Nueva2026x");
        tap(R.id.btNext);
        AlertDialog done = awaitDialog();
        assertEquals(screen.getString(R.string.recover_password_success), dialogText(done));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(signIn("jgarcia", "Nueva2026x"));
    }

    @Test
    public void userNameRecoveryForKnownAndUnknownDni() {
        screen = start(RecoverUserActivity.class, null);
        type(R.id.etDni, "12345678Z");
        tap(R.id.btNext);
        // A known DNI ends the flow by finishing the screen.
        await(screen::isFinishing);

        screen = start(RecoverUserActivity.class, null);
        type(R.id.etDni, "00000000T");
        tap(R.id.btNext);
        AlertDialog error = awaitDialog();
        assertEquals(screen.getString(R.string.error_user_not_registered), dialogText(error));
        assertFalse(screen.isFinishing());
    }

    // ---- shared steps and helpers ----

    private void toCodeStep() {
        // Starts the sign-up screen only when none is set, so a caller can prepare its own.
        if (screen == null) {
            screen = start(RegisterActivity.class, null);
        }
        type(R.id.etAccountNumber, "7891");
        type(R.id.etDni, "11111111H");
        type(R.id.etEmail, "pedro.nuevo@correo.example");
        tap(R.id.btNext);
        await(() -> screen.findViewById(R.id.etCode) != null);
    }

    private void toPasswordStep() {
        toCodeStep();
        // The code the stub issued to pnuevo moves the flow on to the password step.
        type(R.id.etCode, stub.lastOtp("pnuevo"));
        tap(R.id.btNext);
        await(() -> screen.findViewById(R.id.etPassword) != null);
    }

    private static Activity start(Class<? extends Activity> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are merged into the explicit intent; every caller here passes null.
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets work posted during setup run before the test touches the activity.
        idle();
        return activity;
    }

    private void type(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean rule(int id) {
        return ((PasswordRuleView) screen.findViewById(id)).isChecked();
    }

    private static String dialogText(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The message the app's error mapper gives for a call that failed without a body. */
    private String mapperText(AuthStep step, int mode) {
        // The ErrorBase carries a plain Throwable with DEFAULT type and no response body, matching
        // what the refused code produces.
        return new ErrorMessageMapper(screen, new ErrorBase(new Throwable(), ErrorBase.ErrorType.DEFAULT), step, mode).resolve().message;
    }

    private AlertDialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the backend's answer has reached the screen. */
    private static void await(BooleanSupplier done) {
        // At most 500 rounds of 10 ms, about five seconds, each running the main looper so posted
        // results reach the views.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure and is not swallowed.
                throw new AssertionError(e);
            }
        }
        // The last check runs once more, so a condition that turned true on the final round still
        // passes.
        assertTrue("the screen did not get there", done.getAsBoolean());
    }

    /** Opens the login form, types the user and taps the link that starts the flow. */
    private void fromLogin(int link, String user, Class<? extends Activity> flow) {
        // Without an accepted terms version the login screen sends the user to the terms first, so
        // "v3" is stored before it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("terms_and_conditions_accepted_version", "v3").commit();
        login = start(LoginActivity.class, null);
        // The form is only usable once it is shown, after the startup check has finished.
        await(() -> login.findViewById(R.id.etUser).isShown());
        ((EditText) login.findViewById(R.id.etUser)).setText(user);
        login.findViewById(link).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(flow.getName(), next.getComponent().getClassName());
        // The activity is built from the intent the link queued, so its extras, such as the typed
        // user, reach the flow.
        screen = Robolectric.buildActivity(flow, next).setup().get();
        idle();
    }

    /** Back on the login form: signs in; true when it opens the main screen. */
    private boolean signIn(String user, String password) {
        ((EditText) login.findViewById(R.id.etUser)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
        // peek waits without taking the intent off the queue; the get call below then takes it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return MainWebViewActivity.class.getName()
                .equals(shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
