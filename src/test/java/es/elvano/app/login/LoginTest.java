/*
 * Drives LoginActivity under Robolectric as a user would, with a fresh StubBackend for each test.
 * open() resets the static singletons, the tooltips and the accepted terms version before launch()
 * builds the screen. close() stops the stub and clears the repository again. Tests type into the
 * fields and tap buttons or links, then wait with await, which idles the main looper while network
 * answers arrive on other threads. Results are read from started intents, the latest dialog, saved
 * strings and field errors. A class-wide uncaught exception handler keeps background failures from
 * ending the test JVM.
 */
package es.elvano.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.network.NetworkClient;
import app.viewmodel.UserSession;
import auth.AuthRepository;
import backend.stub.StubBackend;
import es.elvano.app.R;
import es.elvano.app.core.util.AppUtils;
import es.elvano.app.ui.help.ReportIssueActivity;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity;
import es.elvano.app.ui.recoveruser.RecoverUserActivity;
import es.elvano.app.ui.register.RegisterActivity;
import tooltip.TooltipManager;

/** The login screen's jobs, driven as a user would against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  /**
   * The handler is installed only when none is set, so a handler already in place is kept.
   */
  @BeforeClass
  public static void keepFirebaseFromExiting() {
    // Under Robolectric, Firebase Sessions' bound service has no binder, so its background thread
    // fails; Crashlytics then calls System.exit unless a default handler is set (a device has one).
    if (Thread.getDefaultUncaughtExceptionHandler() == null)
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("[test] " + t.getName() + ": " + e));
  }

  /**
   * The retry test replaces this with a new instance on the same port; close() stops whichever
   * instance is current.
   */
  private StubBackend backend;
  /**
   * Kept so a test can drive later lifecycle steps, such as pause and stop.
   */
  private ActivityController<LoginActivity> controller;
  private LoginActivity login;

  @Before
  public void open() throws Exception {
    backend = new StubBackend(0).start();
    NetworkClient.baseUrl = backend.baseUrl();
    // Static singletons and the tooltip registry outlive an activity, so each test starts with
    // them empty.
    AuthRepository.instance = null;
    UserSession.instance = null;
    TooltipManager.tooltips.clear();
    // commit() writes synchronously, so the accepted terms version v3 is stored before any screen
    // is built.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("terms_and_conditions_accepted_version", "v3").commit();
  }

  @After
  public void close() {
    backend.stop();
    // The repository keeps its client (and base URL) for the process; later tests build their own
    AuthRepository.instance = null;
  }

  private void launch() {
    controller = Robolectric.buildActivity(LoginActivity.class).setup();
    login = controller.get();
    // Waits until the splash view leaves the screen or the activity is already finishing. The
    // activity finishes at once when a stored session forwards it.
    await(() -> login.findViewById(R.id.rl_splash_view).getVisibility() != View.VISIBLE || login.isFinishing());
  }

  private static void await(BooleanSupplier done) {
    // At most 100 rounds of idle plus a 50 ms sleep, about 5 s in all. This helper does not fail
    // on timeout, and the last idle always runs.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Types both fields and taps the login button; any request runs off the main thread, so tests
   * observe it through await.
   */
  private void signIn(String user, String password) {
    ((EditText) login.findViewById(R.id.etUser)).setText(user);
    ((EditText) login.findViewById(R.id.etPassword)).setText(password);
    login.findViewById(R.id.btLogin).performClick();
  }

  private Intent awaitStarted() {
    // A one-slot array is used because the lambda cannot assign a local. getNextStartedActivity
    // removes the intent it returns, so the first non-null one must be kept.
    Intent[] next = new Intent[1];
    await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
    return next[0];
  }

  private AlertDialog awaitDialog() {
    // Waits for a showing dialog; the cast assumes that the latest dialog is an AlertDialog.
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String message(Dialog dialog) {
    // Reads the platform message view, so it works for any AlertDialog that has a plain message.
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  private static String stored(String key) {
    // The tests expect an empty string for a key that was never saved.
    return AppUtils.getStoredString(RuntimeEnvironment.getApplication(), key);
  }

  private static void assertStarts(Intent intent, Class<? extends Activity> cls) {
    assertNotNull("nothing started", intent);
    // Only the target class is compared; callers check the extras themselves.
    assertEquals(cls.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void signInSavesTheSessionAndOpensTheMainScreen() {
    launch();
    signIn("jgarcia", "Nomina2024");
    assertStarts(awaitStarted(), MainWebViewActivity.class);
    // The session values are in storage by the time the main screen opens; the access token only
    // has to be non-empty.
    assertFalse(stored("accessToken").isEmpty());
    assertEquals("jgarcia", stored("userName"));
    assertTrue(login.isFinishing());
    // The sign-in analytics event is checked in Robolectric's captured log, under the tag
    // Analytics Event.
    assertTrue(ShadowLog.getLogsForTag("Analytics Event").stream().anyMatch(log -> log.msg.equals("login")));
  }

  @Test
  public void wrongPasswordShowsTheMappersMessageAndStoresNoUser() {
    launch();
    signIn("jgarcia", "Mala2024");
    AlertDialog dialog = awaitDialog();
    assertEquals(login.getString(R.string.error_login_credentials), message(dialog));
    // Code 14 is not retryable: the dialog only closes
    assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    // A rejected sign-in saves no user name and hides the splash again, so the form can be used.
    assertEquals("", stored("userName"));
    assertEquals(View.GONE, login.findViewById(R.id.rl_splash_view).getVisibility());
  }

  @Test
  public void retryAfterAFailedSignInSignsInAgain() throws Exception {
    // Stopping the stub before launch makes the first sign-in fail. The port is kept so the stub
    // can restart at the same base URL.
    int port = backend.port();
    backend.stop();
    launch();
    signIn("mlopez", "Oficina2024");
    // The button is taken while the stub is still down; its label shows that the failure is
    // offered as retryable.
    Button retry = awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Reintentar", retry.getText().toString());
    backend = new StubBackend(port).start();
    // The retry sends the same credentials again, now to the restarted stub.
    retry.performClick();
    assertStarts(awaitStarted(), MainWebViewActivity.class);
  }

  @Test
  public void expiredPasswordContinuesToPasswordRecovery() {
    launch();
    signIn("rcaducado", "Caducada2020");
    AlertDialog dialog = awaitDialog();
    assertEquals(login.getString(R.string.error_password_expired), message(dialog));
    Button next = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    // For an expired password, the positive button continues instead of retrying.
    assertEquals("Continuar", next.getText().toString());
    next.performClick();
    Intent intent = awaitStarted();
    assertStarts(intent, RecoverPasswordActivity.class);
    // The typed user name reaches the recovery screen in this extra.
    assertEquals("rcaducado", intent.getStringExtra("intent_key_recover_password_user"));
  }

  @Test
  public void anEmptyFieldIsMarkedAndNothingIsSent() {
    launch();
    // Only the user field is empty; the password is filled.
    signIn("", "Nomina2024");
    // A condition that never holds makes await run its full 5 s, so a request sent by mistake
    // would have time to show a dialog or start a screen.
    await(() -> false);
    assertEquals(login.getString(R.string.validation_empty_field),
        String.valueOf(((TextInputLayout) login.findViewById(R.id.tilUser)).getError()));
    assertTrue(TextUtils.isEmpty(((TextInputLayout) login.findViewById(R.id.tilPassword)).getError()));
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void eachLinkOpensItsScreen() {
    launch();
    ((EditText) login.findViewById(R.id.etUser)).setText("jgarcia");
    // Parallel arrays: the link at each index must start the screen at the same index.
    int[] links = {R.id.tvRegisterUser, R.id.tvRecoverPassword, R.id.tvRecoverUser, R.id.tvReportIssue};
    Class<?>[] screens = {RegisterActivity.class, RecoverPasswordActivity.class, RecoverUserActivity.class, ReportIssueActivity.class};
    for (int i = 0; i < links.length; i++) {
      login.findViewById(links[i]).performClick();
      // Each call takes the intent out of the queue, so every round of the loop reads only the
      // start made by its own link.
      Intent intent = shadowOf(login).getNextStartedActivity();
      assertEquals(screens[i].getName(), intent.getComponent().getClassName());
      // Of these links, only password recovery at index 1 is checked for passing the typed user
      // name on.
      if (i == 1) assertEquals("jgarcia", intent.getStringExtra("intent_key_recover_password_user"));
    }
  }

  @Test
  public void aNotificationLinkWithNoHostOpensOutside() {
    // Built without launch(): the url extra is handled during setup, so the view intent is already
    // queued when setup returns.
    controller = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("url", "nomina/2024/06")).setup();
    login = controller.get();
    Intent outside = shadowOf(login).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, outside.getAction());
    // The value has no scheme or host and is handed on unchanged as the intent data.
    assertEquals("nomina/2024/06", outside.getDataString());
    assertTrue(login.isFinishing());
  }

  @Test
  public void aStoredSessionSkipsTheForm() {
    // A saved user name alone is enough for the screen to forward to the main screen.
    AppUtils.saveString(RuntimeEnvironment.getApplication(), "userName", "jgarcia");
    launch();
    assertStarts(shadowOf(login).getNextStartedActivity(), MainWebViewActivity.class);
  }

  @Test
  public void showHidePasswordHelpVersionAndClearOnStop() throws Exception {
    launch();
    EditText password = login.findViewById(R.id.etPassword);
    password.setText("Nomina2024");
    login.findViewById(R.id.ivShowHidePassword).performClick();
    // Tapping the eye shows the password as plain text.
    assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    EditText remembered = login.findViewById(R.id.etPasswordRememberUser);
    login.findViewById(R.id.ivShowHidePasswordRememberUser).performClick();
    assertTrue(remembered.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    remembered.setText("Nomina2024");
    Thread.sleep(600); // past the eye button's 0.5 s tap guard
    login.findViewById(R.id.ivShowHidePasswordRememberUser).performClick();
    // Once hidden again, the transformation maps each character to a dot; the first three are
    // compared.
    CharSequence dots = remembered.getTransformationMethod().getTransformation(remembered.getText(), remembered);
    assertEquals("···", new StringBuilder(dots.subSequence(0, 3)).toString());

    login.findViewById(R.id.ibLoginHelp).performClick();
    // The help text must appear in some view under the decor view, which findText searches.
    await(() -> findText(login.getWindow().getDecorView(), login.getString(R.string.login_help)));
    assertTrue(findText(login.getWindow().getDecorView(), login.getString(R.string.login_help)));

    assertEquals("1.9.94", ((TextView) login.findViewById(R.id.tvVersion)).getText().toString());

    // Pausing and stopping the activity must empty the password field.
    controller.pause().stop();
    assertEquals("", password.getText().toString());
  }

  /**
   * Depth-first search of the view tree. contentEquals compares against the TextView's
   * CharSequence, which need not be a String.
   */
  private static boolean findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
        if (findText(((ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }
}
