/*
 * Backend calls made as the app makes them, against the stub. Each test goes through the client's
 * Retrofit interfaces (api, apiService) or through AuthRepository and blocks for the result. It
 * checks the response and also the side effects: values saved in preferences, read through pref,
 * and the stub's own state, read through store() and lastOtp. A call expected to fail is wrapped
 * in error(), which turns the exception into the ErrorBase the app would build, so its status and
 * body can be asserted. Tests that need a session call signIn first.
 */
package es.elvano.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.network.NetworkClient;
import app.network.PayrollMapper;
import app.network.ResponseHandler;

import es.elvano.app.core.util.AppUtils;
import es.elvano.app.data.repository.remote.entities.OtpRecoverRequest;
import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.RecoverUserNameRequest;
import es.elvano.app.data.repository.remote.entities.RegisterFcmTokenRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.data.repository.remote.entities.UserCertificateRequest;
import es.elvano.app.data.repository.remote.entities.UserIrpfCertificateRequest;
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest;
import es.elvano.app.data.repository.remote.entities.UserPayStubsRequest;
import es.elvano.app.data.repository.remote.entities.UserRegisterRequest;
import es.elvano.app.data.repository.remote.responses.CreatePublicIncidenceRequest;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListRequest;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.payroll.PayrollResult;

import java.util.List;

import org.junit.Test;

/** One test per group of backend calls, made as the app makes them, against the stub backend. */
public class ApiCallsTest extends StubTest {
    /**
     * Client id and secret sent with every call; the pay-stub calls use NetworkClient's separate
     * API key pair instead.
     */
    private static final String ID = NetworkClient.clientId, SECRET = NetworkClient.clientSecret;

    @Test
    public void signInRefreshAndRevoke() {
        SignInResponse signIn = signIn("jgarcia", "Nomina2024");
        // Sign-in saves the access token and the SAP session cookies to preferences.
        assertEquals(signIn.getAccessToken(), pref("accessToken"));
        assertTrue(pref("sapAccessCookies").startsWith("SAP_SESSIONID_FCC_100="));

        SignInResponse refreshed = repository.refreshToken().blockingGet();
        // A refresh must issue a new access token and store the refresh token that came with it.
        assertNotEquals(signIn.getAccessToken(), refreshed.getAccessToken());
        assertEquals(refreshed.getRefreshToken(), pref("refreshToken"));

        repository.signOut().blockingAwait();
        assertEquals("", pref("accessToken"));
        // After sign-out the stored token is blank and the backend refuses a refresh with 401, so
        // the session is gone on both sides.
        assertEquals(401, error(() -> repository.refreshToken().blockingGet()).errorStatus());
    }

    @Test
    public void otpCalls() {
        // rcaducado's password has expired: a new one set through an OTP lets her sign in again.
        repository.recoverOtp(new OtpRecoverRequest("rcaducado")).blockingAwait();
        // Recovering the OTP also stores the user name, which later calls in the flow rely on.
        assertEquals("rcaducado", pref("userName"));
        // Reads the OTP the stub generated, standing in for the message the user would receive.
        String otp = stub.lastOtp("rcaducado");
        // A wrong code is not an HTTP error: the response comes back with "KO" in its validation
        // field.
        assertEquals("KO", repository.validateOtp(new OtpValidateRequest("rcaducado", "000000x")).blockingGet().getValidaOTP());
        assertEquals("Rosa", repository.validateOtp(new OtpValidateRequest("rcaducado", otp)).blockingGet().getFirstName());

        // A password the backend judges too short fails with status 513 and errorCode 005 in the
        // body.
        ErrorBase weak = error(() -> repository.setPassword(new SetPasswordRequest(otp, "corta", "CHANGEPWD")).blockingGet());
        assertEquals(513, weak.errorStatus());
        assertTrue(weak.errorDescription().contains("\"errorCode\":\"005\""));
        assertEquals("OK", repository.setPassword(new SetPasswordRequest(otp, "Nueva2025x", "CHANGEPWD")).blockingGet().getPasswordModified());
        // Succeeds only if the new password was stored; otherwise blockingGet throws.
        signIn("rcaducado", "Nueva2025x");
    }

    @Test
    public void registration() {
        // Registration returns the new logon name and has the stub issue an OTP for that user.
        assertEquals("pnuevo", client.apiService.registerUser(ID, SECRET,
                new UserRegisterRequest("7891", "11111111H", "pedro.nuevo@correo.example")).blockingGet().getLogonname());
        assertTrue(stub.lastOtp("pnuevo") != null);

        // The same DNI and e-mail with another first field fails with 513, and the body names the
        // existing user.
        ErrorBase badAccount = error(() -> client.apiService.registerUser(ID, SECRET,
                new UserRegisterRequest("0000", "11111111H", "pedro.nuevo@correo.example")).blockingGet());
        assertEquals(513, badAccount.errorStatus());
        assertTrue(badAccount.errorDescription().contains("\"userName\":[\"pnuevo\"]"));
    }

    @Test
    public void userRecovery() {
        client.apiService.recoverUserName(ID, SECRET, new RecoverUserNameRequest("12345678Z")).blockingAwait();
        // The recovery message lands in the stub's outbox, where the user name is searched for.
        assertTrue(stub.store().outbox().toString().contains("jgarcia"));
        ErrorBase unknown = error(() -> client.apiService.recoverUserName(ID, SECRET, new RecoverUserNameRequest("99999999R")).blockingAwait());
        // An unknown DNI fails with errorCode 021 in the body.
        assertTrue(unknown.errorDescription().contains("\"errorCode\":\"021\""));
    }

    @Test
    public void userInfoAndFcmToken() {
        signIn("jgarcia", "Nomina2024");
        assertEquals("ZFCC_HR_EMPLOYEE_DESKLESS", client.api.getUserInfo("oauth", ID, SECRET).blockingGet().getGroups());

        // The token is stored in preferences before it is registered, and sign-out is then
        // expected to remove the device from the stub.
        AppUtils.saveString(context, "fcmToken", "fcm-1");
        client.api.registerFcmToken(ID, SECRET, new RegisterFcmTokenRequest("fcm-1", "jgarcia", "Android", "PRO")).blockingAwait();
        assertEquals("jgarcia", stub.store().devices().get("fcm-1").get("username").getAsString());
        repository.signOut().blockingAwait();
        assertFalse(stub.store().devices().containsKey("fcm-1"));
    }

    @Test
    public void certificatesAndDownloads() throws Exception {
        signIn("jgarcia", "Nomina2024");
        List<CertificateItem> items = client.apiService.getUserCertificates("oauth", ID, SECRET)
                .map(new ResponseHandler(client, 0)::invoke).map(list -> (List<CertificateItem>) list).blockingGet();
        assertEquals(5, items.size());
        assertEquals("Certificado de desplazamiento", items.get(0).getTitle());
        // The second certificate (IRPF) carries two yearly entries.
        assertEquals(2, items.get(1).getIrpfCertificates().size());

        assertTrue(client.apiService.downloadUserCertificate("oauth", ID, SECRET, new UserCertificateRequest("HABE"))
                .blockingGet().string().startsWith("%PDF"));
        assertTrue(client.apiService.downloadUserIrpfCertificate("oauth", ID, SECRET, new UserIrpfCertificateRequest("0001", "2023", "A1"))
                .blockingGet().string().startsWith("%PDF"));
    }

    @Test
    public void payStubsAndDownload() throws Exception {
        signIn("jgarcia", "Nomina2024");
        // Pay stubs take the employee number and go through PayrollMapper; the stub returns three
        // of them.
        PayrollResult result = (PayrollResult) client.apiService.getUserPayStubs("oauth", NetworkClient.getApiKeyId(),
                NetworkClient.getApiSecret(), new UserPayStubsRequest("00012345")).map(PayrollMapper.INSTANCE::invoke).blockingGet();
        assertEquals(3, result.getItems().size());
        assertEquals("1337.55", result.getItems().get(0).getNetpayAmount());

        assertTrue(client.apiService.downloadUserPayStub("oauth", NetworkClient.getApiKeyId(), NetworkClient.getApiSecret(),
                new UserPayStubRequest("00012345", 3)).blockingGet().string().startsWith("%PDF"));
    }

    @Test
    public void incidences() {
        // Incidence calls pass "none" as the auth value and need no sign-in.
        assertTrue(client.api.getIncidenceTypeList("none", ID, SECRET, new IncidenceTypeListRequest("internal"))
                .blockingGet().getList().contains("Nóminas"));
        CreatePublicIncidenceRequest request = new CreatePublicIncidenceRequest("", "12345678Z", "a@b.example", "600000000",
                "No veo mis nóminas", "Detalle", "Android", "14", "1.0", null);
        assertTrue(client.api.createIncidence("none", ID, SECRET, request).blockingGet().getNumberInc().startsWith("INC"));
        // The stub records the created incidence, including the DNI that was sent.
        assertEquals("12345678Z", stub.store().incidences().get(0).get("dni").getAsString());
    }
}
