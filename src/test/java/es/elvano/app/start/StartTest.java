/*
 * Checks the app's start path under Robolectric: the Application class, the login launcher, and
 * the terms gate that decides where the launcher sends the user. The accepted terms version lives
 * in default shared preferences; without "v3" the login screen finishes and starts the terms
 * screen, and with it the login form appears once the splash view hides. Each activity is launched
 * through setup() and the main looper is then idled, and the splash wait polls because the
 * credentials check comes back asynchronously. A class-wide handler for uncaught exceptions and a
 * per-test reset of AuthRepository keep state from crossing tests.
 */
package es.elvano.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import es.elvano.app.FccApplication;
import es.elvano.app.R;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.termsandconditions.TermsAndConditionsActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the Application, the launcher (login) and the terms gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @BeforeClass
  public static void keepFirebaseFromExiting() {
    // Under Robolectric, Firebase Sessions' bound service has no binder, so its background thread
    // fails; Crashlytics then calls System.exit unless a default handler is set (a device has one).
    if (Thread.getDefaultUncaughtExceptionHandler() == null)
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("[test] " + t.getName() + ": " + e));
  }


  /** The login screen makes the repository with the default base URL; later tests build their own. */
  @After
  public void forgetTheRepository() {
    auth.AuthRepository.instance = null;
  }

  private static <T extends Activity> T launch(Class<T> cls) {
    // Launched with an explicit intent to the class, then idled so setup work posted to the main
    // looper has run.
    T a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  /** The stored-credentials check ends on the main thread after a hop through the io scheduler. */
  private static void awaitSplashGone(Activity a) throws InterruptedException {
    View splash = a.findViewById(R.id.rl_splash_view);
    // Up to 50 waits of 100 ms, about five seconds; it does not fail on its own, so callers assert
    // the splash state afterwards.
    for (int i = 0; i < 50 && splash.getVisibility() == View.VISIBLE; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static boolean shown(Activity a, int id) {
    return a.findViewById(id).isShown();
  }

  @Test
  public void firstStartShowsTheTerms() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof FccApplication);
    LoginActivity login = launch(LoginActivity.class);
    // With no accepted version stored, the login screen finishes at once and queues the terms
    // screen.
    assertTrue(login.isFinishing());
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(TermsAndConditionsActivity.class.getName(), next.getComponent().getClassName());
    TermsAndConditionsActivity terms = launch(TermsAndConditionsActivity.class);
    assertEquals("Aceptar", ((TextView) terms.findViewById(R.id.btAcceptTerms)).getText().toString());
    // The terms WebView must never load mixed content.
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) terms.findViewById(R.id.webView)).getSettings().getMixedContentMode());
  }

  @Test
  public void acceptingTheTermsShowsTheLoginForm() throws Exception {
    TermsAndConditionsActivity terms = launch(TermsAndConditionsActivity.class);
    terms.findViewById(R.id.btAcceptTerms).performClick();
    assertTrue(terms.isFinishing());
    // Accepting stores "v3", the same version the other tests store to skip the terms.
    assertEquals("v3", PreferenceManager.getDefaultSharedPreferences(terms)
        .getString("terms_and_conditions_accepted_version", ""));
    Intent next = shadowOf(terms).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    LoginActivity login = launch(LoginActivity.class);
    awaitSplashGone(login);
    assertFalse(shown(login, R.id.rl_splash_view));
    assertTrue(shown(login, R.id.etUser) && shown(login, R.id.etPassword) && shown(login, R.id.btLogin));
  }

  @Test
  public void laterStartGoesStraightToTheLoginForm() throws Exception {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("terms_and_conditions_accepted_version", "v3").commit();
    LoginActivity login = launch(LoginActivity.class);
    // With "v3" stored the login screen stays open instead of sending the user to the terms.
    assertFalse(login.isFinishing());
    awaitSplashGone(login);
    assertFalse(shown(login, R.id.rl_splash_view));
    assertTrue(shown(login, R.id.btLogin));
  }

  @Test
  public void backOnTheTermsClosesTheApp() {
    TermsAndConditionsActivity terms = launch(TermsAndConditionsActivity.class);
    // Back is sent through the dispatcher, as the system back gesture does.
    terms.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(terms.isFinishing());
  }
}
