package es.elvano.app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.network.NetworkClient;
import backend.stub.StubBackend;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app without a device, as Android would: the stub backend, then (Robolectric has already
 * created the manifest's Application) the launcher activity, following the screens it hands on to.
 * Prints the visible views (class, id, text) of the screen it ends on and writes a PNG of it.
 * Not named *Test, so a plain `mvn test` skips it:
 *   mvn -q test -Dtest=LaunchApp [-Dapp.screenshot=/tmp/app.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  @BeforeClass
  public static void keepFirebaseFromExiting() {
    // Under Robolectric, Firebase Sessions' bound service has no binder, so its background thread
    // fails; Crashlytics then calls System.exit unless a default handler is set (a device has one).
    if (Thread.getDefaultUncaughtExceptionHandler() == null)
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("[test] " + t.getName() + ": " + e));
  }


  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    StubBackend stub = new StubBackend(0).start();
    NetworkClient.baseUrl = stub.baseUrl();
    System.out.println("[app] stub backend: " + stub.baseUrl());
    Context ctx = RuntimeEnvironment.getApplication();
    System.out.println("[app] application: " + ctx.getClass().getName());
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
    assertFalse("no launcher activity in the merged manifest", found.isEmpty());
    intent.setClassName(ctx, found.get(0).activityInfo.name);
    Activity a = null;
    // A screen that finishes and starts another one hands over to it, as on a device.
    for (int hop = 0; hop < 5 && intent != null; hop++) {
      System.out.println("[app] start " + intent.getComponent().getClassName());
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      a = Robolectric.buildActivity(cls, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(a).getNextStartedActivity();
      intent = a.isFinishing() && next != null && next.getComponent() != null ? next : null;
    }
    System.out.println("[app] showing " + a.getClass().getName());
    View root = a.getWindow().getDecorView();
    dump(root, 0);
    String shot = System.getProperty("app.screenshot");
    if (shot != null && !shot.isEmpty()) {
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(b));
      try (FileOutputStream out = new FileOutputStream(shot)) {
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("[app] screenshot: " + shot);
    }
    stub.stop();
  }

  private static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder s = new StringBuilder("[app] ");
    for (int i = 0; i < depth; i++) s.append("  ");
    s.append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
    if (v instanceof TextView && ((TextView) v).getHint() != null) s.append(" hint=\"").append(((TextView) v).getHint()).append('"');
    System.out.println(s);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
  }
}
