/*
 * Drives ReportIssueActivity under Robolectric against a StubBackend that is started fresh for
 * each test. Each test opens the screen with an intent, fills the form binding, sends, and waits
 * on the main looper for the result, then reads what the stub stored. NetworkClient.baseUrl must
 * point at the stub and AuthRepository.instance must be cleared before the activity is built, so
 * setup always runs before open(). Guest and signed-in intents get different type lists and
 * fields. The last test stops the stub and restarts it on the same port to force a failed send and
 * then a retry.
 */
package es.elvano.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import app.binding.ReportIssueBinding;
import app.network.NetworkClient;
import auth.AuthRepository;
import backend.stub.StubBackend;
import es.elvano.app.R;
import es.elvano.app.ui.help.ReportIssueActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Report an incidence against the stub backend, as a guest and as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueTest {
    /**
     * The retry test replaces this with a new instance on the same port, so stopStub stops
     * whichever instance is current.
     */
    private StubBackend stub;
    private ReportIssueActivity activity;
    /**
     * The form binding of the open activity; open() sets it, and every test and helper reads it.
     */
    private ReportIssueBinding form;

    @Before
    public void startStub() throws Exception {
        // The port is read back later with port(), so a restart can keep the same base URL.
        stub = new StubBackend(0).start();
        NetworkClient.baseUrl = stub.baseUrl();
        // Cleared so the repository is built again against this test's stub, instead of keeping
        // one made earlier in the process.
        AuthRepository.instance = null;
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start and resume before the form is read.
        activity = Robolectric.buildActivity(ReportIssueActivity.class, intent).setup().get();
        form = activity.getReportBinding();
        // The type dropdown's adapter is filled after setup, so tests wait for it before counting
        // or picking types.
        await(() -> form.actType.getAdapter() != null);
    }

    private static void await(BooleanSupplier done) {
        // At most 300 rounds of a 20 ms sleep, about 6 s in all. Each round drains the main looper
        // so that results posted from network threads get applied.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Picks the type as a tap on the dropdown entry, ticks the terms and taps send. */
    private void pickTypeAcceptAndSend(int type) {
        // Parent and view are passed as null, so the position and the id, both equal to type, are
        // all the listener receives.
        form.actType.getOnItemClickListener().onItemClick(null, null, type, type);
        form.cbAcceptTerms.performClick();
        form.btSend.performClick();
    }

    private String error(int id) {
        return activity.getString(id);
    }

    @Test
    public void guestFilesPublicIncidenceAndSeesItsNumber() {
        open(new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class));
        assertEquals(3, form.actType.getAdapter().getCount()); // the "external" types
        assertEquals("Teléfono", form.tvPhone.getText().toString());
        form.etDni.setText("12345678Z");
        form.etEmail.setText("ana@example.com");
        form.etOther.setText("No puedo darme de alta");
        // Type 0 is expected to reach the stub as the short description checked below.
        pickTypeAcceptAndSend(0);
        await(() -> form.llSuccessMessage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.rlFormContainer.getVisibility());
        assertEquals("INC000123", form.tvIssueNumber.getText().toString());
        // The stub is new in each test, so index 0 is this send.
        JsonObject sent = stub.store().incidences().get(0);
        assertEquals("12345678Z", sent.get("dni").getAsString());
        assertEquals("Alta en la app", sent.get("short_description").getAsString());
        assertEquals("No puedo darme de alta", sent.get("description").getAsString());
    }

    @Test
    public void signedInUserFilesPrivateIncidenceAndSeesItsNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class)
                .putExtra("IS_LOGGED_IN", true).putExtra("USER_NAME", "jgarcia").putExtra("USER_EMAIL", "jgarcia@example.com");
        open(intent);
        assertEquals(5, form.actType.getAdapter().getCount()); // the "internal" types
        // In signed-in mode the DNI and email fields are hidden; the intent's user name is sent
        // instead, with no dni key at all.
        assertEquals(View.GONE, form.tilDni.getVisibility());
        assertEquals(View.GONE, form.tilEmail.getVisibility());
        form.etPhone.setText("600111222");
        form.etOther.setText("No veo la nómina de marzo");
        pickTypeAcceptAndSend(1);
        await(() -> form.llSuccessMessage.getVisibility() == View.VISIBLE);
        assertEquals("INC000123", form.tvIssueNumber.getText().toString());
        JsonObject sent = stub.store().incidences().get(0);
        assertEquals("jgarcia", sent.get("username").getAsString());
        assertFalse(sent.has("dni"));
        assertEquals("Nóminas", sent.get("short_description").getAsString());
    }

    @Test
    public void badDniAndEmptyDescriptionAreMarkedAndNothingIsSent() {
        open(new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class));
        // Only the check letter differs from the DNI that the other tests send successfully, and
        // no description is typed.
        form.etDni.setText("12345678A");
        form.etEmail.setText("ana@example.com");
        pickTypeAcceptAndSend(0);
        // A single idle is enough here, because validation marks the fields on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(error(R.string.report_issue_dni_validation_error), form.tilDni.getError().toString());
        assertEquals(error(R.string.report_issue_description_validation_error), form.tilOther.getError().toString());
        // The email is valid, so only the two bad fields carry an error.
        assertTrue(TextUtils.isEmpty(form.tilEmail.getError()));
        assertTrue(stub.store().incidences().isEmpty());
        // Typing clears the field's mark.
        form.etDni.setText("12345678Z");
        assertTrue(TextUtils.isEmpty(form.tilDni.getError()));
    }

    @Test
    public void failedSendShowsTheMapperDialogWhoseRetrySendsAgain() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class));
        form.etDni.setText("12345678Z");
        form.etPhone.setText("600111222");
        form.etOther.setText("Sin conexión");
        // Saved before the stop so the restarted stub answers at the base URL that NetworkClient
        // already holds.
        int port = stub.port();
        stub.stop();
        // With the stub down, the send of type 2 fails and the activity shows an error dialog.
        pickTypeAcceptAndSend(2);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // After the failure the form stays visible, and the dialog offers a positive retry button.
        assertEquals(View.VISIBLE, form.rlFormContainer.getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        stub = new StubBackend(port).start();
        Thread.sleep(600); // the send button takes one tap each 500 ms
        // The retry repeats the send against the restarted stub, which answers with the same
        // incidence number as the guest test.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> form.llSuccessMessage.getVisibility() == View.VISIBLE);
        assertEquals("INC000123", form.tvIssueNumber.getText().toString());
    }
}
