/*
 * Tests of ErrorMessageMapper's rules. http() wraps a backend-shaped JSON error body in a Retrofit
 * HttpException and then in an ErrorBase. check() runs the mapper for an AuthStep and a numeric
 * mode and compares the resolved message text, screen, error code and retryable flag. The fixed
 * fragments describe the user inside errorDesc and are joined to cover active, registered,
 * access-only and information workers, with or without a password expiry. The same backend code
 * can map to different messages depending on those fields, on the step and on the mode.
 */
package es.elvano.app.error;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.certificate.list.ErrorMessageMapper;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import es.elvano.app.R;
import es.elvano.app.data.repository.remote.NoConnectivityException;
import es.elvano.app.data.responses.base.ErrorBase;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** ErrorMessageMapper's rules, fed with error bodies as the backend sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorMessageMapperTest {

    /**
     * JSON member fragments for errorDesc. REGISTERED extends ACTIVE, and the worker types begin
     * with a comma so they can be appended.
     */
    private static final String ACTIVE = "\"userName\":[\"jgarcia\"],\"active\":[true]";
    private static final String REGISTERED = ACTIVE + ",\"secondaryEmail\":[\"j@mail.example\"],\"registerMobileAppDate\":[\"2024-01-10\"]";
    private static final String ACCESS_ONLY = ",\"workerType\":[\"AccessOnly-Worker\"]";
    private static final String INFO_WORKER = ",\"workerType\":[\"Information-Worker\"]";

    private final Context context = RuntimeEnvironment.getApplication();

    private static ErrorBase http(int status, String code, String desc) {
        // For example, a status of 401, code "401" and a description of "active":[false] give
        // {"errorCode":"401","errorDesc":{"active":[false]}}.
        String body = "{\"errorCode\":\"" + code + "\",\"errorDesc\":{" + desc + "}}";
        // Retrofit's Response.error only accepts codes of 400 and above, which every case here
        // uses.
        Response<?> response = Response.error(status, ResponseBody.create(body, MediaType.get("application/json")));
        return new ErrorBase(new HttpException(response), ErrorBase.ErrorType.DEFAULT);
    }

    private void check(ErrorBase error, AuthStep step, int mode, int text, int code, boolean retryable) {
        CertificateErrorMessage message = new ErrorMessageMapper(context, error, step, mode).resolve();
        assertEquals(context.getString(text), message.message);
        assertEquals(step, message.errorState.screen);
        assertEquals(code, message.errorState.errorCode);
        assertEquals(retryable, message.retryable);
    }

    @Test
    public void loginRules() {
        AuthStep s = AuthStep.LOGIN;
        check(http(401, "401", "\"errorDesc\":\"bad credentials\""), s, 3, R.string.error_login_credentials, 14, false);
        check(http(401, "401", "\"userName\":[\"jgarcia\"],\"active\":[false]"), s, 3, R.string.error_user_not_active, 20, false);
        // The user is active but has no registration fields, so a sign-up is asked for (code 13),
        // not a password error.
        check(http(401, "401", ACTIVE + ACCESS_ONLY), s, 3, R.string.error_sign_up_needed, 13, false);
        // A registered user with a pwdExpireDate in the past gets the expired-password message,
        // code 21 and a retry option.
        check(http(401, "401", REGISTERED + ACCESS_ONLY + ",\"pwdExpireDate\":[\"2020-01-01T00:00:00\"]"), s, 3, R.string.error_password_expired, 21, true);
        check(http(401, "401", REGISTERED + INFO_WORKER + ",\"pwdExpireDate\":[\"2020-01-01T00:00:00\"]"), s, 3, R.string.error_expired_password_info_worker, 28, true);
        // A pwdExpireDate in the future does not count as expired, so the result falls back to bad
        // credentials (code 14).
        check(http(401, "401", REGISTERED + ACCESS_ONLY + ",\"pwdExpireDate\":[\"2999-01-01T00:00:00\"]"), s, 3, R.string.error_login_credentials, 14, false);
    }

    @Test
    public void fallbackWithoutBody() {
        // An empty body with no media type leaves nothing to parse, so a bare 401 maps to the
        // generic unauthorized message (code 18).
        ErrorBase unauthorized = new ErrorBase(new HttpException(Response.error(401, ResponseBody.create("", null))), ErrorBase.ErrorType.DEFAULT);
        check(unauthorized, AuthStep.LOGIN, 3, R.string.error_unauthorized, 18, false);
        ErrorBase offline = new ErrorBase(new NoConnectivityException("offline"), ErrorBase.ErrorType.DEFAULT);
        check(offline, AuthStep.GET_PAYROLLS, 4, R.string.error_no_internet_connection, 3, true);
        // An unknown error code at status 500 maps to the generic message (code 1), which can be
        // retried.
        check(http(500, "999", "\"errorDesc\":\"boom\""), AuthStep.SAVE_CERTIFICATE, 0, R.string.error_generic, 1, true);
    }

    @Test
    public void mainScreenOtpStepsAndRecoverPassword() {
        // Code 008 for a registered user means the user was not found, while for an active user
        // who is not registered it means a sign-up is needed.
        check(http(513, "008", REGISTERED + ACCESS_ONLY), AuthStep.SEND_OTP, 1, R.string.error_send_otp_user_not_found, 8, false);
        check(http(400, "004", REGISTERED + ACCESS_ONLY), AuthStep.VALIDATE_OTP, 1, R.string.error_validate_otp_invalid_password, 10, false);
        check(http(400, "005", REGISTERED + ACCESS_ONLY), AuthStep.CHANGE_PASSWORD, 1, R.string.error_change_password_password_does_not_meet_criteria, 11, false);
        check(http(513, "008", ACTIVE + ACCESS_ONLY), AuthStep.SEND_OTP, 1, R.string.error_recover_pass_sign_up_needed, 8, true);
        check(http(513, "008", ACTIVE + INFO_WORKER), AuthStep.SEND_OTP, 5, R.string.error_change_password_info_worker, 27, false);
        // With mode 5 the same sign-up message carries code 13, whereas mode 1 gives code 8.
        check(http(513, "008", ACTIVE + ACCESS_ONLY), AuthStep.SEND_OTP, 5, R.string.error_recover_pass_sign_up_needed, 13, true);
    }

    @Test
    public void registerRules() {
        AuthStep s = AuthStep.GET_USERNAME;
        check(http(513, "001", "\"errorDesc\":\"no data\""), s, 7, R.string.error_register_user_data_not_found, 8, false);
        check(http(513, "007", REGISTERED + ACCESS_ONLY), s, 7, R.string.error_sign_up_already_registered, 22, false);
        check(http(513, "003", ACTIVE + INFO_WORKER), s, 7, R.string.error_sign_up_not_needed, 23, false);
        check(http(513, "003", ACTIVE + ",\"registerMobileAppDate\":[\"2024-01-10\"]"), s, 7, R.string.error_sign_up_account_issue, 24, false);
        // When there are no user fields, errorField decides the message: DNI gives 25 and email
        // gives 29; an empty field with an active user gives the bank-account message (26).
        check(http(513, "003", "\"errorField\":\"DNI\""), s, 7, R.string.error_sign_up_dni_field, 25, false);
        check(http(513, "003", "\"errorField\":\"email\""), s, 7, R.string.error_sign_up_email_field, 29, false);
        check(http(513, "003", ACTIVE + ",\"errorField\":\"\""), s, 7, R.string.error_sign_up_bank_account_field, 26, false);
    }

    @Test
    public void recoverUserPayrollCertificatesAndReportIssue() {
        check(http(513, "021", "\"errorDesc\":\"not registered\""), AuthStep.RECOVER_USERNAME, 6, R.string.error_user_not_registered, 13, false);
        check(http(513, "021", ACTIVE + INFO_WORKER), AuthStep.RECOVER_USERNAME, 6, R.string.error_recover_user_info_worker, 27, false);
        // The same step and mode give an employee-not-found message for code 023 but the generic,
        // retryable one for 024.
        check(http(513, "023", ""), AuthStep.GET_PAYROLLS, 4, R.string.payrolls_error_employee_id_not_found, 19, false);
        check(http(513, "024", ""), AuthStep.GET_PAYROLLS, 4, R.string.error_generic, 1, true);
        // Status 513 while saving a certificate maps to the certificates screen's
        // employee-not-found message with code 1 and no retry.
        check(http(513, "513", ""), AuthStep.SAVE_CERTIFICATE, 0, R.string.certificates_error_employee_id_not_found, 1, false);
        check(http(400, "400", "\"errorDesc\":\"invalid\""), AuthStep.CREATE_INCIDENCE, 2, R.string.report_issue_creation_error, 1, true);
    }
}
