/*
 * Turns result states from the main web view screen into UI updates on the activity it holds, with
 * the branch code given at construction choosing the handler. Each invoke call casts its argument
 * to CertificateState and dispatches on branch: codes 0 to 2 handle the SEND_OTP, VALIDATE_OTP and
 * CHANGE_PASSWORD steps, 3 handles loaded user info, 4 restarts the app when its request finishes,
 * and any other code handles sign-in. Every handler looks for LoadingResult, SuccessResult or
 * ErrorResult, toggles a progress indicator, then updates the activity. The user info handler does
 * most of the work: it records analytics identifiers, registers for push messages, checks password
 * expiry, stores the user in UserSession, fills the shared WorkerUtils.menuConfigs map, builds the
 * navigation drawer from it, and adjusts push topic subscriptions.
 */
package app.ui2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicChangeLogger;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.data.repository.remote.responses.UserInfoResponse;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.domain.models.user.WorkerType;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

import app.error.AuthStep;
import app.auth.UserInfoErrorMapper;
import app.certificate.list.ErrorMessageMapper;
import app.drawer.MenuItemList;
import app.logging.Logger;
import app.menu.MenuItem;
import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;
import app.viewmodel.UserSession;
import app.ui.listeners.NavDrawerAdapter;
import app.fcc.util.AppUtils;
import app.webview.WorkplaceIds;
import app.webview.HomeMenuItem;
import app.webview.WorkerUtils;

import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import recovery.OtpHelpFragment;
import recovery.OtpValidationFragment;

/**
 * A one-argument Kotlin function object, so the same class can be passed wherever a callback that
 * takes a result and returns Unit is expected. Each instance serves one role, fixed by its branch
 * code.
 */
public final class MainWebViewObserver extends Lambda implements Function1 {

    /**
     * Selects which handler in onResult runs. Codes 0 to 4 each have their own case, and every
     * other value, negative ones included, falls through to the sign-in handler in default.
     */
    public final int branch;
    /**
     * Every handler reads and changes state on this activity: its binding, viewModel, userInfo,
     * webModel, pendingItems and presenter.
     */
    public final MainWebViewActivity activity;

    public MainWebViewObserver(MainWebViewActivity activity, int branch) {
        // The 1 passed to Lambda is the function's arity and matches the single parameter of
        // invoke.
        super(1);
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument that is not a CertificateState fails this cast with
        // ClassCastException. Unit.INSTANCE is returned to satisfy the Function1 contract.
        onResult((CertificateState) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(CertificateState certificateState) {
        // The cases share no state among themselves, and each ends with its own return.
        switch (branch) {
            case 0: {
                // A null state throws here with the name "it" instead of passing silently through
                // the instanceof checks.
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");

                // A state that is none of the three result types is ignored, with no UI change.
                if (certificateState instanceof LoadingResult) {
                    // Here and in branches 1, 2 and 4 the flag is false, while the sign-in branch
                    // in default passes true.
                    activity.showLoading(false);
                } else if (certificateState instanceof SuccessResult) {
                    activity.hideLoading();
                    // Only a successful send moves the user on to the OTP entry screen. The
                    // payload is not read.
                    activity.switchFragment(new OtpValidationFragment(), false);
                } else if (certificateState instanceof ErrorResult) {
                    activity.hideLoading();

                    // ErrorMessageMapper turns the error into the text to show, using SEND_OTP as
                    // the step. The two factories, built with codes 1 and 2, go in as showError's
                    // second and third arguments. Each error site in this class uses its own pair
                    // of codes.
                    activity.showError(new ErrorMessageMapper(activity, ((ErrorResult) certificateState).error, AuthStep.SEND_OTP, 1).resolve(), new MainWebViewBindingFactory(activity, 1), new MainWebViewBindingFactory(activity, 2), null);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");

                if (certificateState instanceof LoadingResult) {
                    activity.showLoading(false);
                } else if (certificateState instanceof SuccessResult) {
                    activity.hideLoading();

                    // The payload is cast to OtpValidateResponse, and only an exact,
                    // case-sensitive "OK" counts as valid. areEqual is null-safe, so a null or any
                    // other value, for example "ok", takes the else path.
                    if (Intrinsics.areEqual(((OtpValidateResponse) ((SuccessResult) certificateState).data).getValidaOTP(), "OK")) {
                        activity.switchFragment(new OtpHelpFragment(), false);
                    } else {
                        // A rejected code arrives as a success, so an ErrorBase of type DEFAULT
                        // with an empty Throwable is built to get the VALIDATE_OTP message. Codes
                        // 5 and 6 keep this case apart from the transport failure below, which
                        // uses 7 and 8.
                        activity.showError(new ErrorMessageMapper(activity, new ErrorBase(new Throwable(), ErrorBase.ErrorType.DEFAULT), AuthStep.VALIDATE_OTP, 1).resolve(), new MainWebViewBindingFactory(activity, 5), new MainWebViewBindingFactory(activity, 6), null);
                    }
                } else if (certificateState instanceof ErrorResult) {
                    activity.hideLoading();
                    // Same mapping as a rejected code, but built from the real error, with factory
                    // codes 7 and 8.
                    activity.showError(new ErrorMessageMapper(activity, ((ErrorResult) certificateState).error, AuthStep.VALIDATE_OTP, 1).resolve(), new MainWebViewBindingFactory(activity, 7), new MainWebViewBindingFactory(activity, 8), null);
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");

                if (certificateState instanceof LoadingResult) {
                    activity.showLoading(false);
                } else if (certificateState instanceof SuccessResult) {
                    activity.hideLoading();
                    // The dialog cannot be cancelled by tapping outside or pressing back. The
                    // positive button has no listener, so pressing it only dismisses the dialog.
                    // The dialog is shown before the fragment container comes back.
                    new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme).setTitle(R.string.change_password_title).setMessage(R.string.recover_password_success).setCancelable(false).setPositiveButton(R.string.common_accept, null).show();
                    activity.showFragmentContainer();
                } else if (certificateState instanceof ErrorResult) {
                    activity.hideLoading();
                    // Password change errors use the CHANGE_PASSWORD step and factory codes 3 and
                    // 4.
                    activity.showError(new ErrorMessageMapper(activity, ((ErrorResult) certificateState).error, AuthStep.CHANGE_PASSWORD, 1).resolve(), new MainWebViewBindingFactory(activity, 3), new MainWebViewBindingFactory(activity, 4), null);
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");

                // Unlike the other branches, the user info load uses the drawer's own progress
                // bar, not showLoading and hideLoading.
                if (certificateState instanceof LoadingResult) {
                    View pb = activity.getBinding().drawerLayoutProgressBar;
                    Intrinsics.checkNotNullExpressionValue(pb, "binding.drawerLayoutProgressBar");
                    pb.setVisibility(View.VISIBLE);
                } else if (certificateState instanceof SuccessResult) {
                    View pb2 = activity.getBinding().drawerLayoutProgressBar;
                    Intrinsics.checkNotNullExpressionValue(pb2, "binding.drawerLayoutProgressBar");
                    pb2.setVisibility(View.GONE);
                    // A null viewModel fails with UninitializedPropertyAccessException. The throw
                    // null after the call is never reached because that call always throws.
                    MainWebViewViewModel viewModel = activity.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                        throw null;
                    }
                    // The rest of this case depends on the payload being a UserInfoResponse. Any
                    // other payload type fails on this cast.
                    UserInfoResponse userInfoResponse = (UserInfoResponse) ((SuccessResult) certificateState).data;
                    viewModel.saveUserName(userInfoResponse.getSub());
                    // The analytics instance may be null, so each property write below is guarded
                    // on its own. When it is null they are all skipped, but the Crashlytics user
                    // id is still set.
                    FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.setUserId(userInfoResponse.getEmployeeNumber());
                    }
                    // Crashlytics and Analytics share the employee number as user id, so crash
                    // reports and analytics events line up per user.
                    FirebaseCrashlytics.getInstance().setUserId(userInfoResponse.getEmployeeNumber());
                    FirebaseAnalytics firebaseAnalytics2 = activity.getAnalytics();
                    if (firebaseAnalytics2 != null) {
                        // The group property is matched case-insensitively, and the deskless group
                        // wins when both names occur. For example, groups "A,zfcc_fiori_employee"
                        // gives "ZFCC_FIORI_EMPLOYEE", while a string with neither name is sent
                        // unchanged.
                        firebaseAnalytics2.setUserProperty("group", !StringsKt.contains(userInfoResponse.getGroups(), "ZFCC_HR_EMPLOYEE_DESKLESS", true) ? StringsKt.contains(userInfoResponse.getGroups(), "ZFCC_FIORI_EMPLOYEE", true) ? "ZFCC_FIORI_EMPLOYEE" : userInfoResponse.getGroups() : "ZFCC_HR_EMPLOYEE_DESKLESS");
                    }
                    FirebaseAnalytics firebaseAnalytics3 = activity.getAnalytics();
                    if (firebaseAnalytics3 != null) {
                        firebaseAnalytics3.setUserProperty("work_place_id", userInfoResponse.getWorkplaceId());
                    }
                    FirebaseAnalytics firebaseAnalytics4 = activity.getAnalytics();
                    if (firebaseAnalytics4 != null) {
                        firebaseAnalytics4.setUserProperty("financial_division", userInfoResponse.getFinancialDivisionDesc());
                    }
                    FirebaseAnalytics firebaseAnalytics5 = activity.getAnalytics();
                    if (firebaseAnalytics5 != null) {
                        firebaseAnalytics5.setUserProperty("business", userInfoResponse.getBusiness());
                    }
                    FirebaseAnalytics firebaseAnalytics6 = activity.getAnalytics();
                    if (firebaseAnalytics6 != null) {
                        firebaseAnalytics6.setUserProperty("company_desc", userInfoResponse.getCompanyDesc());
                    }
                    FirebaseAnalytics firebaseAnalytics7 = activity.getAnalytics();
                    if (firebaseAnalytics7 != null) {
                        firebaseAnalytics7.setUserProperty("work_center_country_id", userInfoResponse.getWorkcenterCountryId());
                    }
                    FirebaseAnalytics firebaseAnalytics8 = activity.getAnalytics();
                    if (firebaseAnalytics8 != null) {
                        // The accepted terms date comes from the default shared preferences and is
                        // sent as "" when it was never stored.
                        firebaseAnalytics8.setUserProperty("accepted_terms_date", PreferenceManager.getDefaultSharedPreferences(activity).getString("terms_and_conditions_accepted_date", ""));
                    }
                    // worker_type is only set for a worker type that parses to something other
                    // than INVALID_WORKER_TYPE. An unknown value leaves whatever was set before.
                    if (WorkerType.Companion.parse(userInfoResponse.getWorkerType()) != WorkerType.INVALID_WORKER_TYPE) {
                        FirebaseAnalytics firebaseAnalytics9 = activity.getAnalytics();
                        if (firebaseAnalytics9 != null) {
                            firebaseAnalytics9.setUserProperty("worker_type", WorkerType.Companion.parse(userInfoResponse.getWorkerType()).getType());
                        }
                    }
                    // sub is copied into a local so the token callback below can use it after this
                    // method returns.
                    String sub = userInfoResponse.getSub();
                    GoogleApiAvailabilityLight gmsAvailability = GoogleApiAvailabilityLight.getInstance();
                    Intrinsics.checkNotNullExpressionValue(gmsAvailability, "getInstance()");
                    // isGooglePlayServicesAvailable returns 0 when Play Services can be used. Only
                    // then is an FCM token requested, and it is registered with the sub only when
                    // the task succeeds. Failures are dropped.
                    if (!(gmsAvailability.isGooglePlayServicesAvailable(activity) == 0)) {
                        Logger.log(new Object[0]);
                    } else {
                        Logger.log(new Object[0]);
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                activity.viewModel.callRegisterFcmToken(task.getResult(), sub);
                            }
                        });
                    }
                    String workerType = userInfoResponse.getWorkerType();
                    String pwdExpireDate = userInfoResponse.getPwdExpireDate();
                    // With no expiry date there is neither a dialog nor any flag removal.
                    if (pwdExpireDate != null) {
                        // daysSince is computed from the expiry date string. Any result up to 30,
                        // including zero and negative values, shows the expiration dialog with
                        // that count and the worker type.
                        long daysSince = AppUtils.daysSince(pwdExpireDate, null, null, 14);
                        if (daysSince <= 30) {
                            activity.showPasswordExpirationDialog(daysSince, workerType);
                        } else {
                            // Beyond 30 days the three PASSWORD_EXPIRATION flags are removed, so
                            // warnings can appear again when a later expiry date comes near. Each
                            // removal is its own edit and apply.
                            activity.getSharedPrefs().edit().remove("PASSWORD_EXPIRATION_THIRTY").apply();
                            activity.getSharedPrefs().edit().remove("PASSWORD_EXPIRATION_FIFTEEN").apply();
                            activity.getSharedPrefs().edit().remove("PASSWORD_EXPIRATION_SEVEN").apply();
                        }
                    }
                    // The user is published to the UserSession singleton first and then read back
                    // from it, so the activity and the session hold the same object. checkNotNull
                    // throws if the session returns null.
                    UserSession.get().userInfo = userInfoResponse;
                    UserInfoResponse userInfoResponse2 = UserSession.get().userInfo;
                    Intrinsics.checkNotNull(userInfoResponse2);
                    activity.userInfo = userInfoResponse2;
                    userInfoResponse2.getEmployeeNumber();
                    // The drawer is unlocked here, once user info is known.
                    activity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    // The drawer list starts with a default MenuItem, a profile header and another
                    // default MenuItem. The items chosen below follow those three, and the order
                    // they are added in is the order they appear in the drawer.
                    ArrayList pendingItems = null;
                    if (activity.userInfo != null) {
                        Context context = activity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                        UserInfoResponse userInfo = activity.userInfo;
                        Intrinsics.checkNotNull(userInfo);
                        pendingItems = new ArrayList();
                        pendingItems.add(new MenuItem());
                        String name = userInfo.getFirstName();
                        Intrinsics.checkNotNullParameter(name, "title");
                        // The header is titled with the first name. checkNotNullParameter throws
                        // on a null first name before any item is built.
                        MenuItem menuItem = new MenuItem(0);
                        menuItem.title = name;
                        menuItem.iconRes = R.drawable.ic_profile_transparent;
                        menuItem.url = "https://hr-portal.example";
                        // The header gets its own empty MenuItemList and is set expanded. The
                        // management items go into a separate list further down.
                        menuItem.subItems = new MenuItemList(4);
                        menuItem.expanded = true;
                        pendingItems.add(menuItem);
                        pendingItems.add(new MenuItem());
                        ArrayList arrayList = new ArrayList();

                        // Despite its name this holds the workplace id. Null becomes "" so the
                        // substring checks below just fail instead of throwing.
                        String groups = userInfo.getWorkplaceId();
                        if (groups == null) {
                            groups = "";
                        }

                        // Schedule registration is offered to Fiori employees whose workplace matches a listed id
                        boolean createSchedule = false;
                        // Only users in the employee group who are not deskless are checked
                        // against WorkplaceIds.timeRegisterIds. The first match is enough to stop the
                        // loop.
                        if (StringsKt.contains(userInfo.getGroups(), "ZFCC_FIORI_EMPLOYEE", true) && !WorkerUtils.isDesklessWorker(userInfo)) {
                            Collection collection = WorkplaceIds.timeRegisterIds;
                            for (Object id : collection) {
                                // The match is a case-sensitive substring test. For example, a
                                // workplace "W12345" matches a listed id "234".
                                if (StringsKt.contains(groups, (String) id, false)) {
                                    createSchedule = true;
                                    break;
                                }
                            }
                        }

                        String groups2 = userInfo.getWorkplaceId();
                        if (groups2 == null) {
                            groups2 = "";
                        }
                        // restricted is the deskless counterpart of createSchedule and uses its
                        // own list, desklessTimeRegisterIds. The two checks depend on opposite
                        // results of isDesklessWorker.
                        boolean restricted = false;
                        if (WorkerUtils.isDesklessWorker(userInfo)) {
                            Collection desklessIds = WorkplaceIds.desklessTimeRegisterIds;
                            for (Object id : desklessIds) {
                                if (StringsKt.contains(groups2, (String) id, false)) {
                                    restricted = true;
                                    break;
                                }
                            }
                        }

                        String workcenterCountryId = userInfo.getWorkcenterCountryId();
                        // The country is upper-cased with Locale.ROOT and trimmed, so " es "
                        // becomes "ES". A null country becomes "" and so matches no country below.
                        String countryId = workcenterCountryId != null ? StringsKt.trim((CharSequence) workcenterCountryId.toUpperCase(Locale.ROOT)).toString() : null;
                        if (countryId == null) {
                            countryId = "";
                        }
                        boolean isSpanishCountry = Intrinsics.areEqual(countryId, "ES");

                        String workcenterCountryId2 = userInfo.getWorkcenterCountryId();
                        String countryId2 = workcenterCountryId2 != null ? StringsKt.trim((CharSequence) workcenterCountryId2.toUpperCase(Locale.ROOT)).toString() : null;
                        if (countryId2 == null) {
                            countryId2 = "";
                        }

                        // Holidays are offered for ES and GB, while most other country-gated items
                        // need exactly ES.
                        boolean holidayFetch = ArraysKt.contains(new String[]{"ES", "GB"}, countryId2);

                        // menuConfigs is a shared static map. It is cleared and refilled on each
                        // user info success, so titles follow the current context's strings and
                        // getMenuConfig below reads only this fill.
                        WorkerUtils.menuConfigs.clear();

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem = HomeMenuItem.TIME_REGISTER;
                        String string = context.getString(R.string.menu_option_register_schedule);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…option_register_schedule)");
                        // Each entry pairs a localized title with a target URL. CHANGE_PASSWORD,
                        // LIVE_HEALTHY, REPORT_ISSUE and SIGN_OUT are stored with an empty URL.
                        menuConfigs.put(homeMenuItem, new MenuItem(string, "https://time-tracking.example/wfp_portal_empleados.aspx?Id=FICHAJES#Again-No-back-button"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs2 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem2 = HomeMenuItem.MANAGE_PAYROLL;
                        String string3 = context.getString(R.string.menu_option_salary);
                        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.menu_option_salary)");
                        menuConfigs2.put(homeMenuItem2, new MenuItem(string3, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html?sap-client=100#RemunerationStatement-display"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs3 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem3 = HomeMenuItem.MANAGE_HOLIDAYS;
                        String string5 = context.getString(R.string.menu_option_vacations);
                        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.menu_option_vacations)");
                        menuConfigs3.put(homeMenuItem3, new MenuItem(string5, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html?sap-client=100#LeaveRequest-manage"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs4 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem4 = HomeMenuItem.MANAGE_CERTIFICATES;
                        String string7 = context.getString(R.string.menu_option_certificates);
                        Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.stri…menu_option_certificates)");
                        menuConfigs4.put(homeMenuItem4, new MenuItem(string7, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html#zfcc_hr_certificados-display"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs5 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem5 = HomeMenuItem.MANAGE_MANAGER_PORTAL;
                        String string9 = context.getString(R.string.menu_option_manager_portal);
                        Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.stri…nu_option_manager_portal)");
                        menuConfigs5.put(homeMenuItem5, new MenuItem(string9, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html?sap-client=100#WorkflowTask-displayInbox"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs6 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem6 = HomeMenuItem.MANAGE_INVOICES_APPROVAL;
                        String string11 = context.getString(R.string.menu_option_invoices_approve);
                        Intrinsics.checkNotNullExpressionValue(string11, "context.getString(R.stri…_option_invoices_approve)");
                        menuConfigs6.put(homeMenuItem6, new MenuItem(string11, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html?sap-client=100#ZFCC_Invoice_Workflow-display"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs7 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem7 = HomeMenuItem.MANAGE_ORDERS_APPROVAL;
                        String string13 = context.getString(R.string.menu_option_order_approve);
                        Intrinsics.checkNotNullExpressionValue(string13, "context.getString(R.stri…enu_option_order_approve)");
                        menuConfigs7.put(homeMenuItem7, new MenuItem(string13, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html?sap-client=100#ZFCC_Order_Workflow-display"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs8 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem8 = HomeMenuItem.BANK_SIGNATURE;
                        String string15 = context.getString(R.string.menu_option_bank_signature);
                        Intrinsics.checkNotNullExpressionValue(string15, "context.getString(R.stri…nu_option_bank_signature)");
                        menuConfigs8.put(homeMenuItem8, new MenuItem(string15, "https://hr-portal.example/sap/bc/ui5_ui5/ui2/ushell/shells/abap/FioriLaunchpad.html#PAYMENT_APPROVALS-approve"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs9 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem9 = HomeMenuItem.CLUB_FCC;
                        String string17 = context.getString(R.string.menu_option_fcc_club);
                        Intrinsics.checkNotNullExpressionValue(string17, "context.getString(R.string.menu_option_fcc_club)");
                        menuConfigs9.put(homeMenuItem9, new MenuItem(string17, "https://intranet.example/web/portal360/club"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs10 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem10 = HomeMenuItem.CHANGE_PASSWORD;
                        String string19 = context.getString(R.string.menu_option_change_password);
                        Intrinsics.checkNotNullExpressionValue(string19, "context.getString(R.stri…u_option_change_password)");
                        menuConfigs10.put(homeMenuItem10, new MenuItem(string19, ""));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs11 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem11 = HomeMenuItem.CAMPUS;
                        String string20 = context.getString(R.string.menu_option_campus_fcc);
                        Intrinsics.checkNotNullExpressionValue(string20, "context.getString(R.string.menu_option_campus_fcc)");
                        menuConfigs11.put(homeMenuItem11, new MenuItem(string20, "https://learning.example"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs12 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem12 = HomeMenuItem.LIVE_HEALTHY;
                        String string22 = context.getString(R.string.menu_option_live_healthy);
                        Intrinsics.checkNotNullExpressionValue(string22, "context.getString(R.stri…menu_option_live_healthy)");
                        menuConfigs12.put(homeMenuItem12, new MenuItem(string22, ""));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs13 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem13 = HomeMenuItem.JOB_OFFERS;
                        String string23 = context.getString(R.string.menu_option_job_offers);
                        Intrinsics.checkNotNullExpressionValue(string23, "context.getString(R.string.menu_option_job_offers)");
                        menuConfigs13.put(homeMenuItem13, new MenuItem(string23, "https://intranet.example/web/intranet/empleo-app"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs14 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem14 = HomeMenuItem.YOU_DIVERSITY;
                        String string25 = context.getString(R.string.menu_option_you_diversity);
                        Intrinsics.checkNotNullExpressionValue(string25, "context.getString(R.stri…enu_option_you_diversity)");
                        menuConfigs14.put(homeMenuItem14, new MenuItem(string25, "https://intranet.example/web/youdiversity"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs15 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem15 = HomeMenuItem.ETHICAL_CHANNEL;
                        String string27 = context.getString(R.string.menu_option_ethical_channel);
                        Intrinsics.checkNotNullExpressionValue(string27, "context.getString(R.stri…u_option_ethical_channel)");
                        menuConfigs15.put(homeMenuItem15, new MenuItem(string27, "https://intranet.example/web/intranet/canal-etico"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs16 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem16 = HomeMenuItem.REPORT_ISSUE;
                        String string29 = context.getString(R.string.login_report_issue);
                        Intrinsics.checkNotNullExpressionValue(string29, "context.getString(R.string.login_report_issue)");
                        menuConfigs16.put(homeMenuItem16, new MenuItem(string29, ""));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs17 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem17 = HomeMenuItem.PRIVACY_AND_COOKIES;
                        String string30 = context.getString(R.string.menu_option_privacy_and_cookies);
                        Intrinsics.checkNotNullExpressionValue(string30, "context.getString(R.stri…tion_privacy_and_cookies)");
                        menuConfigs17.put(homeMenuItem17, new MenuItem(string30, "https://www.corporate.example/portal360-terminos-y-condiciones"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs18 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem18 = HomeMenuItem.SIGN_OUT;
                        String string32 = context.getString(R.string.menu_option_logout);
                        Intrinsics.checkNotNullExpressionValue(string32, "context.getString(R.string.menu_option_logout)");
                        menuConfigs18.put(homeMenuItem18, new MenuItem(string32, ""));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs19 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem19 = HomeMenuItem.DOC_MATINSA;
                        String string33 = context.getString(R.string.menu_option_matinsa_tech_doc);
                        Intrinsics.checkNotNullExpressionValue(string33, "context.getString(R.stri…_option_matinsa_tech_doc)");
                        menuConfigs19.put(homeMenuItem19, new MenuItem(string33, "https://intranet.example/web/portal360/doc-tec"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs20 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem20 = HomeMenuItem.DOC_PRL;
                        String string35 = context.getString(R.string.menu_option_prl_doc);
                        Intrinsics.checkNotNullExpressionValue(string35, "context.getString(R.string.menu_option_prl_doc)");
                        menuConfigs20.put(homeMenuItem20, new MenuItem(string35, "https://intranet.example/web/portal360/documentacion-prl"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs21 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem21 = HomeMenuItem.ROOTA;
                        String string37 = context.getString(R.string.menu_option_roota);
                        Intrinsics.checkNotNullExpressionValue(string37, "context.getString(R.string.menu_option_roota)");
                        menuConfigs21.put(homeMenuItem21, new MenuItem(string37, "https://intranet.example/roota/ES"));

                        EnumMap<HomeMenuItem, MenuItem> menuConfigs22 = WorkerUtils.menuConfigs;
                        HomeMenuItem homeMenuItem22 = HomeMenuItem.DINING_ROOM;
                        String string39 = context.getString(R.string.menu_option_dining_room);
                        Intrinsics.checkNotNullExpressionValue(string39, "context.getString(R.stri….menu_option_dining_room)");
                        menuConfigs22.put(homeMenuItem22, new MenuItem(string39, "https://canteen.example/"));

                        // This title is a fixed literal, not a string resource, so it is the same
                        // in every language.
                        WorkerUtils.menuConfigs.put(HomeMenuItem.HOLIDAYS_CLUB, new MenuItem("Holidays Club", "https://travel-club.example/s/sso0"));

                        // Time registration needs a Spanish workcenter plus one of the two
                        // workplace matches. For example, a non-deskless Fiori employee in "ES"
                        // whose workplace contains a listed id gets it, while the same user in
                        // "GB" does not.
                        if ((createSchedule || restricted) && isSpanishCountry) {
                            MenuItem time = WorkerUtils.getMenuConfig(HomeMenuItem.TIME_REGISTER);
                            if (time != null) {
                                arrayList.add(time);
                            }
                        }

                        // The management sub-items are collected apart and added to the drawer
                        // only if at least one of them is present.
                        MenuItemList subItems = new MenuItemList(4);

                        if (isSpanishCountry) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.MANAGE_PAYROLL));
                        }

                        // Deskless workers never get holiday management, even in ES or GB.
                        if (!WorkerUtils.isDesklessWorker(userInfo) && holidayFetch) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.MANAGE_HOLIDAYS));
                        }

                        if (isSpanishCountry) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.MANAGE_CERTIFICATES));
                        }

                        // Each approver item depends on a case-insensitive substring match of the
                        // groups string, so a group name that only contains the marker also
                        // qualifies.
                        if (StringsKt.contains(userInfo.getGroups(), "ZFCC_FIORI_APPROVER", true)) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.MANAGE_MANAGER_PORTAL));
                        }

                        if (StringsKt.contains(userInfo.getGroups(), "ZFCC_INVWF_APPROVER", true)) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.MANAGE_INVOICES_APPROVAL));
                        }

                        if (StringsKt.contains(userInfo.getGroups(), "ZFCC_POWF_APPROVER", true)) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.MANAGE_ORDERS_APPROVAL));
                        }

                        // Either of two group markers is enough for the bank signature item.
                        if (StringsKt.contains(userInfo.getGroups(), "ZFCC_TR_PAYMENT_APPROVER", true) || StringsKt.contains(userInfo.getGroups(), "FEPCLNT100", true)) {
                            subItems.add(WorkerUtils.getMenuConfig(HomeMenuItem.BANK_SIGNATURE));
                        }

                        // The management entry needs at least one sub-item and a sub other than
                        // SHAREDACCT01, compared after upper-casing. For example, "sharedacct01"
                        // is left out even when it holds approver groups.
                        if (!subItems.items.isEmpty()) {
                            String upper = userInfo.getSub().toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                            if (!Intrinsics.areEqual(upper, "SHAREDACCT01")) {
                                String string41 = context.getString(R.string.menu_option_my_management);
                                Intrinsics.checkNotNullExpressionValue(string41, "context.getString(R.stri…enu_option_my_management)");
                                MenuItem menuItem2 = new MenuItem(0);
                                menuItem2.title = string41;
                                // The entry has no icon resource (-1) and an empty URL, and
                                // carries the collected sub-items.
                                menuItem2.iconRes = -1;
                                menuItem2.url = "";
                                menuItem2.subItems = subItems;
                                arrayList.add(menuItem2);
                            }
                        }

                        if (isSpanishCountry) {
                            MenuItem item3 = WorkerUtils.getMenuConfig(HomeMenuItem.CLUB_FCC);
                            if (item3 != null) {
                                arrayList.add(item3);
                            }
                        }

                        // Change password is added only for deskless workers in Spain.
                        if (WorkerUtils.isDesklessWorker(userInfo) && isSpanishCountry) {
                            MenuItem item4 = WorkerUtils.getMenuConfig(HomeMenuItem.CHANGE_PASSWORD);
                            if (item4 != null) {
                                arrayList.add(item4);
                            }
                        }

                        // Campus, Roota, the ethical channel, report issue, privacy and sign out
                        // are added for every user, always in this order and at the end of the
                        // drawer.
                        MenuItem item5 = WorkerUtils.getMenuConfig(HomeMenuItem.CAMPUS);
                        if (item5 != null) {
                            arrayList.add(item5);
                        }

                        String financialDivisionDesc = userInfo.getFinancialDivisionDesc();
                        // The financial division is matched case-insensitively, with null treated
                        // as "".
                        if (StringsKt.contains(financialDivisionDesc == null ? "" : financialDivisionDesc, "HUELVA LOTE 2 SUR", true)) {
                            MenuItem item6 = WorkerUtils.getMenuConfig(HomeMenuItem.DOC_MATINSA);
                            if (item6 != null) {
                                arrayList.add(item6);
                            }
                        }

                        if (isSpanishCountry) {
                            MenuItem item7 = WorkerUtils.getMenuConfig(HomeMenuItem.LIVE_HEALTHY);
                            if (item7 != null) {
                                arrayList.add(item7);
                            }
                            MenuItem item8 = WorkerUtils.getMenuConfig(HomeMenuItem.JOB_OFFERS);
                            if (item8 != null) {
                                arrayList.add(item8);
                            }
                            MenuItem item9 = WorkerUtils.getMenuConfig(HomeMenuItem.YOU_DIVERSITY);
                            if (item9 != null) {
                                arrayList.add(item9);
                            }
                        }

                        MenuItem item10 = WorkerUtils.getMenuConfig(HomeMenuItem.ROOTA);
                        if (item10 != null) {
                            arrayList.add(item10);
                        }

                        String workplaceId = userInfo.getWorkplaceId();
                        String workplace = workplaceId == null ? "" : workplaceId;

                        // These are case-sensitive substring tests, so a workplace such as "11570"
                        // also matches "157".
                        if (StringsKt.contains(workplace, "3046", false) || StringsKt.contains(workplace, "157", false) || StringsKt.contains(workplace, "1605", false)) {
                            MenuItem item11 = WorkerUtils.getMenuConfig(HomeMenuItem.DINING_ROOM);
                            if (item11 != null) {
                                arrayList.add(item11);
                            }
                        }

                        MenuItem item12 = WorkerUtils.getMenuConfig(HomeMenuItem.ETHICAL_CHANNEL);
                        if (item12 != null) {
                            arrayList.add(item12);
                        }

                        MenuItem item13 = WorkerUtils.getMenuConfig(HomeMenuItem.REPORT_ISSUE);
                        if (item13 != null) {
                            arrayList.add(item13);
                        }

                        MenuItem item14 = WorkerUtils.getMenuConfig(HomeMenuItem.PRIVACY_AND_COOKIES);
                        if (item14 != null) {
                            arrayList.add(item14);
                        }

                        MenuItem item15 = WorkerUtils.getMenuConfig(HomeMenuItem.SIGN_OUT);
                        if (item15 != null) {
                            arrayList.add(item15);
                        }

                        // The chosen items are appended after the three header entries.
                        pendingItems.addAll(arrayList);
                    } else {
                        pendingItems = new ArrayList();
                    }

                    // The list is stored on the activity before the adapter is built, and the
                    // adapter is given that stored list.
                    activity.pendingItems = pendingItems;
                    Context baseContext = activity.getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
                    ArrayList arrayList2 = activity.pendingItems;
                    Intrinsics.checkNotNull(arrayList2);
                    ExpandableListView expandableListView = activity.getBinding().expDrawer;
                    Intrinsics.checkNotNullExpressionValue(expandableListView, "binding.expDrawer");
                    DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
                    Intrinsics.checkNotNullExpressionValue(drawerLayout, "binding.drawerLayout");
                    FrameLayout frameLayout = activity.getBinding().flContainerDrawer;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flContainerDrawer");
                    // The adapter receives the drawer views it works with. It is kept as
                    // activity.presenter, sends its events to the activity, and is attached to the
                    // expandable list.
                    NavDrawerAdapter navDrawerAdapter = new NavDrawerAdapter(baseContext, arrayList2, expandableListView, drawerLayout, frameLayout);
                    activity.presenter = navDrawerAdapter;
                    navDrawerAdapter.listener = activity;
                    activity.getBinding().expDrawer.setAdapter(activity.presenter);
                    UserInfoResponse userInfoResponse3 = activity.userInfo;
                    String workerType1 = userInfoResponse3 != null ? userInfoResponse3.getWorkerType() : null;
                    // The worker type must match exactly. Each of the two known types subscribes
                    // to its own topic and unsubscribes from the other, so a user never stays on
                    // both. Any other type changes neither topic.
                    if (Intrinsics.areEqual(workerType1, WorkerType.ACCESS_ONLY_WORKER.getType())) {
                        FirebaseMessaging.getInstance().subscribeToTopic("AccessOnlyWorker").addOnCompleteListener(new TopicChangeLogger("AccessOnlyWorker", 1));
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("InformationWorker").addOnCompleteListener(new TopicChangeLogger("InformationWorker", 0));
                    } else if (Intrinsics.areEqual(workerType1, WorkerType.INFORMATION_WORKER.getType())) {
                        FirebaseMessaging.getInstance().subscribeToTopic("InformationWorker").addOnCompleteListener(new TopicChangeLogger("InformationWorker", 1));
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("AccessOnlyWorker").addOnCompleteListener(new TopicChangeLogger("AccessOnlyWorker", 0));
                    }
                    UserInfoResponse userInfoResponse4 = activity.userInfo;
                    String business = userInfoResponse4 != null ? userInfoResponse4.getBusiness() : null;
                    // A null or blank business skips all business topic changes.
                    if (!StringsKt.isBlank(business != null ? business : "")) {
                        List listOf = CollectionsKt.listOf(new String[]{"MEDIOAMBI", "AQUA", "SSCC", "CONSTRUC", "CEMENTOS", "REALIA"});
                        UserInfoResponse userInfoResponse5 = activity.userInfo;
                        if (userInfoResponse5 != null) {
                            String business2 = userInfoResponse5.getBusiness();
                            if (business2 != null) {
                                // Subscribe to the user's business topic and drop the other business topics
                                StringBuilder filterTo = new StringBuilder();
                                // Spaces are removed before upper-casing, so a business "Cementos
                                // Sur" gives topic "BusinessCEMENTOSSUR".
                                int length = business2.length();
                                for (int i = 0; i < length; i++) {
                                    char charAt = business2.charAt(i);
                                    if (charAt != ' ') {
                                        filterTo.append(charAt);
                                    }
                                }
                                String upperCase = filterTo.toString().toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                String topic = "Business" + upperCase;
                                Intrinsics.checkNotNullParameter(topic, "topic");
                                FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TopicChangeLogger(topic, 1));
                                // Every listed business not equal to the user's, once upper-cased,
                                // is unsubscribed. For example, business "aqua" subscribes to
                                // BusinessAQUA and drops the other five. A business not in the
                                // list subscribes to its own topic and drops all six.
                                Iterable<String> iterable = listOf;
                                ArrayList<String> otherBusinesses = new ArrayList<>();
                                for (String otherBusiness : iterable) {
                                    String upperCase2 = otherBusiness.toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                    if (!Intrinsics.areEqual(upperCase2, upperCase)) {
                                        otherBusinesses.add(otherBusiness);
                                    }
                                }
                                for (String otherBusiness : otherBusinesses) {
                                    String upperCase3 = otherBusiness.toUpperCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                    String otherTopic = "Business" + upperCase3;
                                    Intrinsics.checkNotNullParameter(otherTopic, "topic");
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(otherTopic).addOnCompleteListener(new TopicChangeLogger(otherTopic, 0));
                                }
                            }
                        }
                    }
                    // The Home screen view is logged only after the whole success path has
                    // finished.
                    activity.logScreenView("Home", "MainWebViewActivity");
                } else if (certificateState instanceof ErrorResult) {
                    View pb3 = activity.getBinding().drawerLayoutProgressBar;
                    Intrinsics.checkNotNullExpressionValue(pb3, "binding.drawerLayoutProgressBar");
                    pb3.setVisibility(View.GONE);
                    // A failed user info load hides the drawer progress bar and shows a mapped
                    // error. The resource string is given to the mapper as its fallback text, and
                    // no callbacks are passed.
                    String string42 = activity.getString(R.string.error_login_user_information);
                    Intrinsics.checkNotNullExpressionValue(string42, "getString(R.string.error_login_user_information)");
                    activity.showError(new UserInfoErrorMapper(activity, ((ErrorResult) certificateState).error, string42).resolve(), null, null, null);
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");

                if (certificateState instanceof LoadingResult) {
                    activity.showLoading(false);
                } else if (certificateState instanceof SuccessResult) {
                    activity.hideLoading();
                    // Success and failure both end in a restart. Only the loading state keeps the
                    // screen as it is.
                    activity.restartApp();
                } else if (certificateState instanceof ErrorResult) {
                    activity.hideLoading();
                    activity.restartApp();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                if (certificateState instanceof LoadingResult) {
                    activity.showLoading(true);
                } else if (certificateState instanceof SuccessResult) {
                    activity.hideLoading();
                    // A successful sign-in clears the session's refreshing flag.
                    UserSession.get().refreshing = false;
                    WebModel webModel = activity.webModel;
                    if (webModel != null) {
                        // The sign-in cookie is turned into a string and stored as a one-element
                        // list on the web model. Without a web model neither the cookie nor the
                        // web view is touched.
                        webModel.setCookies(CollectionsKt.listOf(new String[]{((SignInResponse) ((SuccessResult) certificateState).data).getCookie().toString()}));
                        WebView webView = activity.getBinding().webViewMain;
                        Intrinsics.checkNotNullExpressionValue(webView, "binding.webViewMain");
                        WebModel webModel2 = activity.webModel;
                        Intrinsics.checkNotNull(webModel2);
                        // Session cookies are cleared on the web view using the web model. A
                        // WebViewReloadRunnable with code 0 is passed as the callback.
                        AppUtils.clearSessionCookies(webView, webModel2, new WebViewReloadRunnable(activity, 0));
                    }
                    // User info is requested and the web view set up only when the activity has
                    // none yet, so signing in again with a loaded user does neither. checkNotNull
                    // below throws if webModel is still null here.
                    if (activity.userInfo == null) {
                        MainWebViewViewModel mainWebViewViewModel = activity.viewModel;
                        if (mainWebViewViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                            throw null;
                        }
                        mainWebViewViewModel.callUserInfo();
                        MainWebViewViewModel mainWebViewViewModel2 = activity.viewModel;
                        if (mainWebViewViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                            throw null;
                        }
                        WebView webView2 = activity.getBinding().webViewMain;
                        Intrinsics.checkNotNullExpressionValue(webView2, "binding.webViewMain");
                        WebModel webModel3 = activity.webModel;
                        Intrinsics.checkNotNull(webModel3);
                        // When configureWebView returns false the fragment container is shown.
                        // Otherwise the web view is made visible and the fragment container is
                        // hidden.
                        if (!AppUtils.configureWebView(activity, mainWebViewViewModel2, webView2, webModel3, activity.notificationModel, activity.webBridge, activity)) {
                            activity.showFragmentContainer();
                        } else {
                            View webView3 = activity.getBinding().webViewMain;
                            Intrinsics.checkNotNullExpressionValue(webView3, "binding.webViewMain");
                            webView3.setVisibility(View.VISIBLE);
                            View frameLayout2 = activity.getBinding().flFragmentContainer;
                            Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.flFragmentContainer");
                            frameLayout2.setVisibility(View.GONE);
                        }
                        Log.e("HEIII", "null user info");
                    }
                } else if (certificateState instanceof ErrorResult) {
                    // A failed sign-in shows the unauthorized error and then restarts the app.
                    activity.hideLoading();
                    activity.showUnauthorizedError();
                    activity.restartApp();
                }
                return;
            }
        }
    }
}
