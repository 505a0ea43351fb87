/*
 * Maps a failed request, given as an ErrorBase plus the AuthStep it happened in, to a
 * CertificateErrorMessage built from a localized string resource. The constructor stores the mode,
 * context, error and step, and resolve() uses the mode to pick one of eight rule sets: modes 0 to
 * 6, plus a default. Each rule set computes super.resolve() as its fallback before it tests
 * anything. Rules read the status from errorStatus(), a code string from errorCode() and the user
 * fields in errorBody().getData(). They test these in a fixed order, and the first rule that
 * matches returns or replaces the fallback. Every message built here hands the same string, the
 * step and a number to StateUtils.wrapChecked, and adds a boolean flag.
 */
package app.certificate.list;

import android.content.Context;


import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.fcc.util.AppUtils;
import es.elvano.app.R;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.domain.models.user.WorkerType;
import es.elvano.app.ui.common.errorhandling.ErrorUserResponse;
import es.elvano.app.ui.common.errorhandling.BaseErrorMapper;
import es.elvano.app.ui.common.errorhandling.ErrorUserResponseData;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import network.StateUtils;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Turns an ErrorBase raised during an AuthStep into the CertificateErrorMessage shown to the user.
 * The rule set is chosen by mode. Context, error and step are also passed to the superclass, whose
 * resolve() result is the fallback in every mode.
 */
public final class ErrorMessageMapper extends BaseErrorMapper {

    // Selects the set of error rules applied in resolve()
    public final int mode;
    /**
     * Source of every user-facing string: each rule looks its message up with context.getString
     * before building the CertificateErrorMessage.
     */
    public final Context context;
    /**
     * Read by resolve() for the status (errorStatus()) and is passed to errorCode() for the code
     * string that modes 0, 4, 6 and the default compare.
     */
    public final ErrorBase errorBase;
    /**
     * The step the error occurred in. It is passed to every wrapChecked call, and modes 1, 5 and
     * the default also switch on it to pick a step-specific message.
     */
    public final AuthStep source;

    /**
     * Any i from 0 to 6 selects a dedicated rule set in resolve(). Every other value, negative ones
     * included, falls to the default rules.
     */
    public ErrorMessageMapper(Context context, ErrorBase errorBase, AuthStep source, int i) {
        // Java requires the super call first. The same three values are also kept in this class's
        // own fields, because resolve() reads them directly.
        super(context, errorBase, source);
        // No range check is made here. An out-of-range value is not rejected; resolve() quietly
        // sends it to the default rules.
        this.mode = i;
        this.context = context;
        this.errorBase = errorBase;
        this.source = source;
    }

    /**
     * Produces the message with no side effects beyond string lookups. Calling it twice with the
     * same state repeats the same checks and calls super.resolve() again each time.
     */
    @Override
    public final CertificateErrorMessage resolve() {
        // Local copies let the branches below refer to the error and step without repeating the
        // field access. Step is the same value as this.source, which the inner switches use.
        ErrorBase errorBase = this.errorBase;
        AuthStep step = this.source;
        // Each case returns from inside its block, so no mode can fall through into the next one.
        switch (this.mode) {
            case 0: {
                // The code is read before the fallback is computed. Both are needed because the
                // 513 rule compares status and code together.
                String code = errorCode(errorBase);
                // Computed even when the 513 rule then discards it, so super.resolve() runs on
                // every call in this mode.
                CertificateErrorMessage fallback = super.resolve();
                // Status 513 and code "513" must both hold. A 513 with any other code keeps the
                // super.resolve() result.
                if (errorBase.errorStatus() == 513 && Intrinsics.areEqual(code, "513")) {
                    // Worked case: status 513 with code "513" gives this employee-id message.
                    // Status 513 with code "023" skips it and returns fallback instead.
                    String string = this.context.getString(R.string.certificates_error_employee_id_not_found);
                    // wrapChecked receives the looked-up string, a fixed descriptive text, the
                    // step and a number. The final false is the flag stored in the message.
                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(string…or_employee_id_not_found)", step, 1), false);
                }
                return fallback;
            }

            case 1: {
                // Kept unless the step switch further down replaces it or a user rule returns
                // first.
                CertificateErrorMessage fallback = super.resolve();
                // A null body skips every rule below, so the result is then exactly
                // super.resolve().
                ErrorUserResponse response = errorBody();
                if (response != null) {
                    // Only statuses 400, 401, 500 and 513 enter the rules. Any other status, such
                    // as 404, leaves the fallback untouched.
                    switch (errorBase.errorStatus()) {
                        case 400:
                        case 401:
                        case 500:
                        case 513: {
                            ErrorUserResponseData data = response.getData();
                            // A null data object, a null list and an empty list all fail the
                            // non-empty test the same way, so the sign-up rule is skipped in each
                            // case.
                            Collection userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                String mail = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> secondaryMail = data.getSecondaryMail();
                                    if (secondaryMail != null) {
                                        // firstOrNull returns null for an empty list. An empty
                                        // secondaryMail list therefore counts the same as a
                                        // missing one, and so does a first entry that is an empty
                                        // string.
                                        mail = (String) CollectionsKt.firstOrNull(secondaryMail);
                                    }
                                }
                                // This rule continues only when no secondary mail is present. A
                                // user who has a mail goes on to the active-user rule.
                                if (mail == null || mail.length() == 0) {
                                    String date = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> registerMobileAppDate = data.getRegisterMobileAppDate();
                                        if (registerMobileAppDate != null) {
                                            date = (String) CollectionsKt.firstOrNull(registerMobileAppDate);
                                        }
                                    }
                                    // This also needs the registration date to be absent or empty.
                                    // A user with a date but no mail skips the sign-up message.
                                    if (date == null || date.length() == 0) {
                                        String type = null;
                                        data = response.getData();
                                        if (data != null) {
                                            List<String> workerType = data.getWorkerType();
                                            if (workerType != null) {
                                                type = (String) CollectionsKt.firstOrNull(workerType);
                                            }
                                        }
                                        // Worked case: userName holds one entry, secondaryMail is
                                        // empty, registerMobileAppDate is null, and workerType's
                                        // first entry differs from INFORMATION_WORKER's type.
                                        // Every check passes, so the sign-up-needed message is
                                        // returned.
                                        if (!Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                            String string = this.context.getString(R.string.error_recover_pass_sign_up_needed);
                                            // This mode builds the sign-up message with the flag
                                            // set to true, unlike the not-active and step
                                            // messages, which use false.
                                            return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…over_pass_sign_up_needed)", step, 8), true);
                                        }
                                    }
                                }
                            }
                            // Reached when the sign-up rule did not return. Because that rule
                            // comes first, an inactive user with no mail and no date who is not an
                            // information worker gets the sign-up message, not the not-active one.
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                data = response.getData();
                                if (data != null) {
                                    List<Boolean> activeUser = data.getActiveUser();
                                    // Only the first entry of activeUser decides.
                                    // CollectionsKt.first throws NoSuchElementException on an
                                    // empty list, so a non-null activeUser must hold at least one
                                    // element here.
                                    if (activeUser != null && !(Boolean) CollectionsKt.first(activeUser)) {
                                        String string = this.context.getString(R.string.error_user_not_active);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_user_not_active)", step, 20), false);
                                    }
                                }
                            }
                            // Steps other than SEND_OTP, VALIDATE_OTP and CHANGE_PASSWORD keep the
                            // super.resolve() result.
                            switch (this.source) {
                                // Replaces the fallback instead of returning, and the break below
                                // leads to the final return. The effect is the same, but the outer
                                // break must stay.
                                case SEND_OTP: {
                                    String string = this.context.getString(R.string.error_send_otp_user_not_found);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…_send_otp_user_not_found)", step, 8), false);
                                    break;
                                }
                                // Same replacement pattern as SEND_OTP. Only the string resource
                                // and the wrapChecked number differ.
                                case VALIDATE_OTP: {
                                    String string = this.context.getString(R.string.error_validate_otp_invalid_password);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…ate_otp_invalid_password)", step, 10), false);
                                    break;
                                }
                                // The last step handled. Any other AuthStep value matches no case
                                // and leaves fallback as super.resolve().
                                case CHANGE_PASSWORD: {
                                    String string = this.context.getString(R.string.error_change_password_password_does_not_meet_criteria);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…d_does_not_meet_criteria)", step, 11), false);
                                    break;
                                }
                            }
                            // Leaves the status switch so that control reaches the single return
                            // of this mode with whatever fallback now holds.
                            break;
                        }
                    }
                }
                // This value is either super.resolve() or one of the three step messages; the
                // other rules return directly.
                return fallback;
            }

            case 2: {
                // Computed, but returned only when the status is outside the four handled values.
                CertificateErrorMessage fallback = super.resolve();
                // Any of the four statuses maps straight to the issue-creation message, whether or
                // not errorBody() returns a response. Other statuses keep super.resolve().
                switch (errorBase.errorStatus()) {
                    case 400:
                    case 401:
                    case 500:
                    case 513: {
                        String string = this.context.getString(R.string.report_issue_creation_error);
                        // The flag is true here. The body is never read, so this message depends
                        // on the status alone.
                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…ort_issue_creation_error)", step, 1), true);
                    }
                }
                return fallback;
            }

            case 3: {
                // Survives only in the cases the comment before the credentials message lists.
                CertificateErrorMessage fallback = super.resolve();
                ErrorUserResponse response = errorBody();
                if (response != null) {
                    switch (errorBase.errorStatus()) {
                        case 400:
                        case 401:
                        case 500:
                        case 513: {
                            ErrorUserResponseData data = response.getData();
                            Collection userNames = (Collection) (data != null ? data.getUserName() : null);
                            // Unlike mode 1, the not-active rule comes first here. So an inactive
                            // user who also lacks mail and date gets the not-active message rather
                            // than sign-up-needed.
                            if (userNames != null && !userNames.isEmpty()) {
                                data = response.getData();
                                if (data != null) {
                                    List<Boolean> activeUser = data.getActiveUser();
                                    if (activeUser != null && !(Boolean) CollectionsKt.first(activeUser)) {
                                        String string = this.context.getString(R.string.error_user_not_active);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_user_not_active)", step, 20), false);
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // The same mail, date and worker-type test as mode 1, but it returns
                            // error_sign_up_needed with flag false, instead of the
                            // recover-password variant with flag true.
                            if (userNames != null && !userNames.isEmpty()) {
                                String mail = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> secondaryMail = data.getSecondaryMail();
                                    if (secondaryMail != null) {
                                        mail = (String) CollectionsKt.firstOrNull(secondaryMail);
                                    }
                                }
                                if (mail == null || mail.length() == 0) {
                                    String date = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> registerMobileAppDate = data.getRegisterMobileAppDate();
                                        if (registerMobileAppDate != null) {
                                            date = (String) CollectionsKt.firstOrNull(registerMobileAppDate);
                                        }
                                    }
                                    if (date == null || date.length() == 0) {
                                        String type = null;
                                        data = response.getData();
                                        if (data != null) {
                                            List<String> workerType = data.getWorkerType();
                                            if (workerType != null) {
                                                type = (String) CollectionsKt.firstOrNull(workerType);
                                            }
                                        }
                                        if (!Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                            String string = this.context.getString(R.string.error_sign_up_needed);
                                            // Worked case: userName holds one entry, activeUser is
                                            // [true], secondaryMail and the registration date are
                                            // missing, and the worker type is not the information
                                            // type. Control passes the active rule and returns
                                            // here.
                                            return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_sign_up_needed)", step, 13), false);
                                        }
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                // The password-expiry rule is reached only by an active user who
                                // either has a mail or date, or is an information worker without
                                // them.
                                String passwordExpirationDate = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> pwdExpireDate = data.getPwdExpireDate();
                                    if (pwdExpireDate != null) {
                                        passwordExpirationDate = (String) CollectionsKt.firstOrNull(pwdExpireDate);
                                    }
                                }
                                // The expiry text is read with the pattern yyyy-MM-dd'T'HH:mm:ss
                                // in the en-US POSIX locale, and the 8 is passed through as given.
                                // A negative result selects an expired-password message; zero or
                                // more falls to the credentials message.
                                if (AppUtils.daysSince(passwordExpirationDate, "yyyy-MM-dd'T'HH:mm:ss", new Locale("en", "US", "POSIX"), 8) < 0L) {
                                    String type = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> workerType = data.getWorkerType();
                                        if (workerType != null) {
                                            type = (String) CollectionsKt.firstOrNull(workerType);
                                        }
                                    }
                                    // Information workers get their own expired-password string
                                    // with its own wrapChecked number. The check reads workerType
                                    // again rather than reusing an earlier value.
                                    if (Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                        String string = this.context.getString(R.string.error_expired_password_info_worker);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…red_password_info_worker)", step, 28), true);
                                    }
                                    // Every non-information worker type lands here, including a
                                    // missing type unless getType() itself returns null. Both
                                    // expired messages set the flag to true.
                                    String string = this.context.getString(R.string.error_password_expired);
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_password_expired)", step, 21), true);
                                }
                            }
                            // Reaching this line means no user rule matched. The credentials
                            // message replaces the fallback unconditionally. In this mode
                            // super.resolve() therefore survives only when errorBody() returns null or the
                            // status is outside the four handled ones.
                            String string = this.context.getString(R.string.error_login_credentials);
                            // Worked case: status 401 and a body whose userName list is empty.
                            // Every user rule is skipped, and the result is the credentials
                            // message rather than super.resolve().
                            fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri….error_login_credentials)", step, 14), false);
                            break;
                        }
                    }
                }
                return fallback;
            }

            case 4: {
                // Mode 4 has the same shape as mode 0 but matches a different code, uses a payroll
                // string resource and passes its own wrapChecked number.
                String code = errorCode(errorBase);
                CertificateErrorMessage fallback = super.resolve();
                // Only status 513 with code "023" is mapped. Every other combination keeps
                // super.resolve().
                if (errorBase.errorStatus() == 513 && Intrinsics.areEqual(code, "023")) {
                    String string = this.context.getString(R.string.payrolls_error_employee_id_not_found);
                    // Worked case: status 513 with code "023" gives this message. Status 513 with
                    // code "513", which mode 0 maps, falls back here.
                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(string…or_employee_id_not_found)", step, 19), false);
                }
                return fallback;
            }

            case 5: {
                // The fallback can be replaced only by the step switch at the end of the
                // handled-status block.
                CertificateErrorMessage fallback = super.resolve();
                ErrorUserResponse response = errorBody();
                if (response != null) {
                    switch (errorBase.errorStatus()) {
                        case 400:
                        case 401:
                        case 500:
                        case 513: {
                            ErrorUserResponseData data = response.getData();
                            Collection userNames = (Collection) (data != null ? data.getUserName() : null);
                            // The information-worker rule comes first in this mode, so such a user
                            // gets the change-password message even if activeUser says inactive.
                            if (userNames != null && !userNames.isEmpty()) {
                                String type = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> workerType = data.getWorkerType();
                                    if (workerType != null) {
                                        type = (String) CollectionsKt.firstOrNull(workerType);
                                    }
                                }
                                if (Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                    String string = this.context.getString(R.string.error_change_password_info_worker);
                                    // Returned whenever a non-empty userName list comes with a
                                    // first workerType entry equal to INFORMATION_WORKER's type.
                                    // Mail, date and activity are not consulted.
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…nge_password_info_worker)", step, 27), false);
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                data = response.getData();
                                if (data != null) {
                                    List<Boolean> activeUser = data.getActiveUser();
                                    // Reached only by users who are not information workers or
                                    // have no userName. Here too, an empty activeUser list makes
                                    // first() throw.
                                    if (activeUser != null && !(Boolean) CollectionsKt.first(activeUser)) {
                                        String string = this.context.getString(R.string.error_user_not_active);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_user_not_active)", step, 20), false);
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // Since information workers already returned above, the worker-type
                            // test inside this rule always passes. Missing mail and date alone
                            // then decide the recover-password message.
                            if (userNames != null && !userNames.isEmpty()) {
                                String mail = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> secondaryMail = data.getSecondaryMail();
                                    if (secondaryMail != null) {
                                        mail = (String) CollectionsKt.firstOrNull(secondaryMail);
                                    }
                                }
                                if (mail == null || mail.length() == 0) {
                                    String date = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> registerMobileAppDate = data.getRegisterMobileAppDate();
                                        if (registerMobileAppDate != null) {
                                            date = (String) CollectionsKt.firstOrNull(registerMobileAppDate);
                                        }
                                    }
                                    if (date == null || date.length() == 0) {
                                        String type = null;
                                        data = response.getData();
                                        if (data != null) {
                                            List<String> workerType = data.getWorkerType();
                                            if (workerType != null) {
                                                type = (String) CollectionsKt.firstOrNull(workerType);
                                            }
                                        }
                                        if (!Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                            String string = this.context.getString(R.string.error_recover_pass_sign_up_needed);
                                            // The flag is true, matching mode 1's use of this
                                            // resource.
                                            return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…over_pass_sign_up_needed)", step, 13), true);
                                        }
                                    }
                                }
                            }
                            // Same step mapping as mode 1.
                            switch (this.source) {
                                case SEND_OTP: {
                                    String string = this.context.getString(R.string.error_send_otp_user_not_found);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…_send_otp_user_not_found)", step, 8), false);
                                    break;
                                }
                                case VALIDATE_OTP: {
                                    String string = this.context.getString(R.string.error_validate_otp_invalid_password);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…ate_otp_invalid_password)", step, 10), false);
                                    break;
                                }
                                case CHANGE_PASSWORD: {
                                    String string = this.context.getString(R.string.error_change_password_password_does_not_meet_criteria);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…d_does_not_meet_criteria)", step, 11), false);
                                    break;
                                }
                            }
                            // Exits the status switch; control continues to the return of
                            // whichever fallback the step switch left.
                            break;
                        }
                    }
                }
                // Either super.resolve() or one of the three step messages, as in mode 1.
                return fallback;
            }

            case 6: {
                // The code is fetched before the fallback, as in modes 0 and 4. The code rules
                // below assign to fallback instead of returning.
                String code = errorCode(errorBase);
                CertificateErrorMessage fallback = super.resolve();
                // Codes "021" and "022" lead to the same not-registered message. Other 513 codes
                // keep super.resolve().
                if (errorBase.errorStatus() == 513) {
                    // These two branches assign the same message and number, so either code gives
                    // the same result.
                    if (Intrinsics.areEqual(code, "021")) {
                        String string = this.context.getString(R.string.error_user_not_registered);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…rror_user_not_registered)", step, 13), false);
                    } else if (Intrinsics.areEqual(code, "022")) {
                        String string = this.context.getString(R.string.error_user_not_registered);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…rror_user_not_registered)", step, 13), false);
                    }
                }
                // When errorBody() returns a response, status 513 always enters the block below. Every
                // path there either returns or ends by setting the same not-registered message. So
                // the "021"/"022" checks above only change the outcome when errorBody() returns null.
                ErrorUserResponse response = errorBody();
                if (response != null) {
                    switch (errorBase.errorStatus()) {
                        case 400:
                        case 401:
                        case 500:
                        case 513: {
                            // Every path inside this block ends in a not-registered or
                            // user-specific message, so for these statuses super.resolve() can no
                            // longer be the result.
                            ErrorUserResponseData data = response.getData();
                            Collection userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                String type = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> workerType = data.getWorkerType();
                                    if (workerType != null) {
                                        type = (String) CollectionsKt.firstOrNull(workerType);
                                    }
                                }
                                // Worked case: status 500, userName holds one entry, and
                                // workerType's first entry is the information type. This returns
                                // the recover-user message before the activity is checked.
                                if (Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                    String string = this.context.getString(R.string.error_recover_user_info_worker);
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…recover_user_info_worker)", step, 27), false);
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                data = response.getData();
                                if (data != null) {
                                    List<Boolean> activeUser = data.getActiveUser();
                                    // An inactive non-information worker stops here, ahead of the
                                    // sign-up rule below.
                                    if (activeUser != null && !(Boolean) CollectionsKt.first(activeUser)) {
                                        String string = this.context.getString(R.string.error_user_not_active);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_user_not_active)", step, 20), false);
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames != null && !userNames.isEmpty()) {
                                String mail = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> secondaryMail = data.getSecondaryMail();
                                    if (secondaryMail != null) {
                                        mail = (String) CollectionsKt.firstOrNull(secondaryMail);
                                    }
                                }
                                if (mail == null || mail.length() == 0) {
                                    String date = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> registerMobileAppDate = data.getRegisterMobileAppDate();
                                        if (registerMobileAppDate != null) {
                                            date = (String) CollectionsKt.firstOrNull(registerMobileAppDate);
                                        }
                                    }
                                    if (date == null || date.length() == 0) {
                                        String type = null;
                                        data = response.getData();
                                        if (data != null) {
                                            List<String> workerType = data.getWorkerType();
                                            if (workerType != null) {
                                                type = (String) CollectionsKt.firstOrNull(workerType);
                                            }
                                        }
                                        // The same sign-up rule as mode 5. Because information
                                        // workers returned earlier, this type test passes for
                                        // anyone who reaches it.
                                        if (!Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                            String string = this.context.getString(R.string.error_recover_pass_sign_up_needed);
                                            return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…over_pass_sign_up_needed)", step, 13), true);
                                        }
                                    }
                                }
                            }
                            // Worked case: status 400, an empty userName list and code "099". No
                            // code rule matched, but this line still sets the not-registered
                            // message.
                            String string = this.context.getString(R.string.error_user_not_registered);
                            fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…rror_user_not_registered)", step, 13), false);
                            break;
                        }
                    }
                }
                // For status 513 this is the not-registered message, or super.resolve() for other
                // codes when the body is null. Other handled statuses give not-registered only
                // when a body exists.
                return fallback;
            }

            default: {
                // Used for mode values other than 0 to 6. A Java switch on a String throws
                // NullPointerException for null, so the code switch below needs errorCode() to
                // return a non-null value.
                String code = errorCode(errorBase);
                CertificateErrorMessage fallback = super.resolve();
                // Codes not listed leave the super.resolve() result in place. The chosen message can
                // still be overwritten by the source switch below for the three OTP/password steps, or bypassed
                // by an earlier return.
                switch (code) {
                    // The error-code messages are chosen before any body check. For example, code
                    // "001" with a null body yields the user-data-not-found message as the final
                    // result.
                    case "001": {
                        String string = this.context.getString(R.string.error_register_user_data_not_found);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…ster_user_data_not_found)", step, 8), false);
                        break;
                    }
                    case "002": {
                        String string = this.context.getString(R.string.error_send_otp_password_not_generated);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…p_password_not_generated)", step, 9), false);
                        break;
                    }
                    // Code "004" maps to the same resource and number that the VALIDATE_OTP step
                    // case uses further down.
                    case "004": {
                        String string = this.context.getString(R.string.error_validate_otp_invalid_password);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…ate_otp_invalid_password)", step, 10), false);
                        break;
                    }
                    case "005": {
                        String string = this.context.getString(R.string.error_change_password_password_does_not_meet_criteria);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…d_does_not_meet_criteria)", step, 11), false);
                        break;
                    }
                    // The same resource and number as the mail-plus-date rule below, so both paths
                    // produce an identical message.
                    case "007": {
                        String string = this.context.getString(R.string.error_sign_up_already_registered);
                        fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…gn_up_already_registered)", step, 22), false);
                        break;
                    }
                    default:
                        break;
                }
                // A null body, or a status outside the four values, keeps the message chosen from
                // the code, or super.resolve() if the code matched none.
                ErrorUserResponse response = errorBody();
                if (response != null) {
                    switch (errorBase.errorStatus()) {
                        case 400:
                        case 401:
                        case 500:
                        case 513: {
                            ErrorUserResponseData data = response.getData();
                            Collection userNames = (Collection) (data != null ? data.getUserName() : null);
                            // The first user rule in this mode: an inactive user returns
                            // not-active whatever the code message was.
                            if (userNames != null && !userNames.isEmpty()) {
                                data = response.getData();
                                if (data != null) {
                                    List<Boolean> activeUser = data.getActiveUser();
                                    if (activeUser != null && !(Boolean) CollectionsKt.first(activeUser)) {
                                        String string = this.context.getString(R.string.error_user_not_active);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.string.error_user_not_active)", step, 20), false);
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // Active or unflagged information workers get the sign-up-not-needed
                            // message before any mail or date test.
                            if (userNames != null && !userNames.isEmpty()) {
                                String type = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> workerType = data.getWorkerType();
                                    if (workerType != null) {
                                        type = (String) CollectionsKt.firstOrNull(workerType);
                                    }
                                }
                                if (Intrinsics.areEqual(type, WorkerType.INFORMATION_WORKER.getType())) {
                                    String string = this.context.getString(R.string.error_sign_up_not_needed);
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…error_sign_up_not_needed)", step, 23), false);
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // Both secondary mail and registration date present means the user is
                            // already registered, so this returns with number 22.
                            if (userNames != null && !userNames.isEmpty()) {
                                String mail = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> secondaryMail = data.getSecondaryMail();
                                    if (secondaryMail != null) {
                                        mail = (String) CollectionsKt.firstOrNull(secondaryMail);
                                    }
                                }
                                if (mail != null && mail.length() != 0) {
                                    String date = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> registerMobileAppDate = data.getRegisterMobileAppDate();
                                        if (registerMobileAppDate != null) {
                                            date = (String) CollectionsKt.firstOrNull(registerMobileAppDate);
                                        }
                                    }
                                    if (date != null && date.length() != 0) {
                                        String string = this.context.getString(R.string.error_sign_up_already_registered);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…gn_up_already_registered)", step, 22), false);
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // A missing mail but a present date means an account issue. Missing
                            // both, or a mail without a date, falls through to the later rules.
                            if (userNames != null && !userNames.isEmpty()) {
                                String mail = null;
                                data = response.getData();
                                if (data != null) {
                                    List<String> secondaryMail = data.getSecondaryMail();
                                    if (secondaryMail != null) {
                                        mail = (String) CollectionsKt.firstOrNull(secondaryMail);
                                    }
                                }
                                if (mail == null || mail.length() == 0) {
                                    String date = null;
                                    data = response.getData();
                                    if (data != null) {
                                        List<String> registerMobileAppDate = data.getRegisterMobileAppDate();
                                        if (registerMobileAppDate != null) {
                                            date = (String) CollectionsKt.firstOrNull(registerMobileAppDate);
                                        }
                                    }
                                    if (date != null && date.length() != 0) {
                                        String string = this.context.getString(R.string.error_sign_up_account_issue);
                                        return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…or_sign_up_account_issue)", step, 24), false);
                                    }
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // The field-name rules apply only when there is no userName, which is
                            // the reverse of the other rules.
                            if (userNames == null || userNames.isEmpty()) {
                                String field = null;
                                data = response.getData();
                                if (data != null) {
                                    String errorField = data.getErrorField();
                                    if (errorField != null) {
                                        field = errorField.toLowerCase(Locale.ROOT);
                                    }
                                }
                                // The field is lower-cased with Locale.ROOT, so "DNI" and "Dni"
                                // both match. A null field is compared as "", which never equals
                                // "dni" or "email".
                                if (Intrinsics.areEqual(field == null ? "" : field, "dni")) {
                                    String string = this.context.getString(R.string.error_sign_up_dni_field);
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri….error_sign_up_dni_field)", step, 25), false);
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            if (userNames == null || userNames.isEmpty()) {
                                String field = null;
                                data = response.getData();
                                if (data != null) {
                                    String errorField = data.getErrorField();
                                    if (errorField != null) {
                                        field = errorField.toLowerCase(Locale.ROOT);
                                    }
                                }
                                // Worked case: code "005", step CHANGE_PASSWORD, status 400, no
                                // userName, and errorField "Email". This returns the email-field
                                // message, and the code message is discarded.
                                if (Intrinsics.areEqual(field == null ? "" : field, "email")) {
                                    String string = this.context.getString(R.string.error_sign_up_email_field);
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…rror_sign_up_email_field)", step, 29), false);
                                }
                            }
                            data = response.getData();
                            userNames = (Collection) (data != null ? data.getUserName() : null);
                            // Uses the raw errorField, not lower-cased, and only its emptiness.
                            // Example: an active non-information worker with a mail but no date
                            // and an empty errorField returns the bank-account message.
                            if (userNames != null && !userNames.isEmpty()) {
                                String errorField = null;
                                data = response.getData();
                                if (data != null) {
                                    errorField = data.getErrorField();
                                }
                                if (errorField == null || errorField.length() == 0) {
                                    String string = this.context.getString(R.string.error_sign_up_bank_account_field);
                                    return new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…gn_up_bank_account_field)", step, 26), false);
                                }
                            }
                            // This is reached only when no earlier rule returned. For SEND_OTP,
                            // VALIDATE_OTP and CHANGE_PASSWORD it overrides the error-code message chosen above.
                            switch (this.source) {
                                // Worked case: code "004", step SEND_OTP, status 400, no userName
                                // and a null errorField. No rule returns, so this send-OTP message
                                // replaces the invalid-password message.
                                case SEND_OTP: {
                                    String string = this.context.getString(R.string.error_send_otp_user_not_found);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…_send_otp_user_not_found)", step, 8), false);
                                    break;
                                }
                                case VALIDATE_OTP: {
                                    String string = this.context.getString(R.string.error_validate_otp_invalid_password);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…ate_otp_invalid_password)", step, 10), false);
                                    break;
                                }
                                // CHANGE_PASSWORD ends with the same message that code "005"
                                // selects, so for that pair the override changes nothing visible.
                                case CHANGE_PASSWORD: {
                                    String string = this.context.getString(R.string.error_change_password_password_does_not_meet_criteria);
                                    fallback = new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "context.getString(R.stri…d_does_not_meet_criteria)", step, 11), false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                // The result is either the error-code message, a step override, or super.resolve()
                // when neither applied.
                return fallback;
            }
        }
    }

}
