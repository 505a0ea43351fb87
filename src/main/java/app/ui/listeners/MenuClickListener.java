/*
 * One click listener serves two screens, and kind picks which; target and extra hold the objects
 * each case casts back. For a drawer click, the label text is matched against string resources to
 * pick a navigation action on the main web view activity. It is then matched again to log a screen
 * view, and the drawer closes. For a payroll click, storage permission is requested only when the
 * activity holds cookies, with a callback that carries the document url and the date.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import app.payroll.PayrollListFragment;

import app.certificate.list.CertificateListFragment;

import app.webview.WebViewListener;
import app.webview.WebViewState;

import callbacks.PermissionResultCallback;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.responses.UserInfoResponse;
import es.elvano.app.ui.help.ReportIssueActivity;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

import java.util.Calendar;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Typed Object because it holds the drawer TextView for kind 0 and the Calendar for kind 1.
     */
    public final Object extra;
    /**
     * The constructors only assign 0 or 1; onClick treats any value other than 0 as the payroll
     * case.
     */
    public final int kind;
    /**
     * Page loaded into the web view for drawer items, or the document address forwarded to the
     * permission callback for payroll; onClick tolerates null for drawer items.
     */
    public final String url;
    public final Object target;

    /**
     * Drawer constructor: the adapter supplies the menu listener and the drawer views, and the
     * TextView supplies the label that identifies the option.
     */
    public MenuClickListener(NavDrawerAdapter navDrawerAdapter, TextView textView, String url) {
        this.kind = 0;
        this.target = navDrawerAdapter;
        this.extra = textView;
        this.url = url;
    }

    /**
     * Payroll constructor: the calendar is passed on unchanged to the permission callback.
     */
    public MenuClickListener(PayrollDetailActivity payrollDetailActivity, String url, Calendar calendar) {
        this.kind = 1;
        this.target = payrollDetailActivity;
        this.url = url;
        this.extra = calendar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String unifiedEmail;
        int kind = this.kind;
        String pdfUrl = this.url;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                NavDrawerAdapter navDrawerAdapter = (NavDrawerAdapter) target;
                TextView textView = (TextView) extra;
                Intrinsics.checkNotNullParameter(navDrawerAdapter, "this$0");
                MenuListener menuListener = navDrawerAdapter.listener;
                if (menuListener == null) {
                    // An unset adapter listener ends the click with
                    // UninitializedPropertyAccessException before any UI change.
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                // String.valueOf on a null TextView gives the text "null", which matches no option
                // label, so such a click falls through to the final else branch below.
                String title = String.valueOf(textView != null ? textView.getText() : null);
                // The cast requires the adapter's listener to be the MainWebViewActivity; any
                // other implementation throws ClassCastException here.
                MainWebViewActivity mainWebViewActivity = (MainWebViewActivity) menuListener;
                // These two calls run for every option before the label is examined, Home and
                // Logout included.
                mainWebViewActivity.setMenuExpanded(false);
                mainWebViewActivity.onMenuOptionSelected();
                // Options are recognised by their visible label: the TextView text must equal the
                // activity's resource string exactly, or the option never reaches its branch.
                if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_home))) {
                    mainWebViewActivity.showFragmentContainer();
                } else {
                    String unifiedEmail2 = "";
                    if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_change_password))) {
                        mainWebViewActivity.showOtpValidation();
                    } else {
                        if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_salary))) {
                            WebView webView = mainWebViewActivity.getBinding().webViewMain;
                            Intrinsics.checkNotNullExpressionValue(webView, "binding.webViewMain");
                            webView.setVisibility(View.GONE);
                            // The replace only runs when the current fragment is of another type,
                            // so repeated taps don't stack identical payroll entries.
                            // addToBackStack lets Back return to the previous fragment.
                            if (!(mainWebViewActivity.getCurrentFragment() instanceof PayrollListFragment)) {
                                FragmentManager supportFragmentManager = mainWebViewActivity.getSupportFragmentManager();
                                FragmentTransaction payrollTransaction = supportFragmentManager.beginTransaction();
                                payrollTransaction.addToBackStack(null);
                                PayrollListFragment payrollFragment = new PayrollListFragment();
                                payrollTransaction.replace(R.id.flFragmentContainer, payrollFragment);
                                payrollTransaction.commit();
                            }
                            // The container is shown and the menu closed whether or not a
                            // transaction ran, so a second tap still brings the existing list to
                            // the front.
                            View frameLayout = mainWebViewActivity.getBinding().flFragmentContainer;
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flFragmentContainer");
                            frameLayout.setVisibility(View.VISIBLE);
                            mainWebViewActivity.closeMenu();
                            mainWebViewActivity.updateAppBarButtons();
                        } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_certificates))) {
                            WebView webView2 = mainWebViewActivity.getBinding().webViewMain;
                            Intrinsics.checkNotNullExpressionValue(webView2, "binding.webViewMain");
                            webView2.setVisibility(View.GONE);
                            // Same guard as the payroll branch, keyed on CertificateListFragment.
                            if (!(mainWebViewActivity.getCurrentFragment() instanceof CertificateListFragment)) {
                                FragmentManager supportFragmentManager2 = mainWebViewActivity.getSupportFragmentManager();
                                FragmentTransaction certificatesTransaction = supportFragmentManager2.beginTransaction();
                                certificatesTransaction.addToBackStack(null);
                                certificatesTransaction.replace(R.id.flFragmentContainer, new CertificateListFragment());
                                certificatesTransaction.commit();
                            }
                            View frameLayout2 = mainWebViewActivity.getBinding().flFragmentContainer;
                            Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.flFragmentContainer");
                            frameLayout2.setVisibility(View.VISIBLE);
                            mainWebViewActivity.closeMenu();
                            mainWebViewActivity.updateAppBarButtons();
                        } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_live_healthy))) {
                            // Opens a fixed external address through an ACTION_VIEW intent and
                            // leaves the app's own views as they are.
                            mainWebViewActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://links.example/home")));
                            mainWebViewActivity.closeMenu();
                        } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.login_report_issue))) {
                            Intent newIntent = new Intent(mainWebViewActivity, ReportIssueActivity.class);
                            newIntent.putExtra("IS_LOGGED_IN", true);
                            UserInfoResponse userInfoResponse = mainWebViewActivity.userInfo;
                            String userName = "";
                            // Missing user info or a null field gives an empty-string extra, so
                            // the report screen receives both USER_NAME and USER_EMAIL keys.
                            if (userInfoResponse == null || (userName = userInfoResponse.getSub()) == null) {
                                userName = "";
                            }
                            newIntent.putExtra("USER_NAME", userName);
                            UserInfoResponse userInfoResponse2 = mainWebViewActivity.userInfo;
                            if (userInfoResponse2 != null && (unifiedEmail = userInfoResponse2.getUnifiedEmail()) != null) {
                                unifiedEmail2 = unifiedEmail;
                            }
                            newIntent.putExtra("USER_EMAIL", unifiedEmail2);
                            mainWebViewActivity.startActivity(newIntent);
                            mainWebViewActivity.closeMenu();
                        } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_logout))) {
                            MainWebViewViewModel mainWebViewViewModel = mainWebViewActivity.viewModel;
                            // Sign-out needs the view model to be set; otherwise the click throws
                            // before the screen view is logged and before the drawer closes.
                            if (mainWebViewViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                                throw null;
                            }
                            mainWebViewViewModel.callSignOut();
                            // Logout is logged here because the logging chain below has no Logout
                            // case.
                            mainWebViewActivity.logScreenView("Logout", "MainWebViewActivity");
                        } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_ethical_code)) || Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_equality_and_diversity)) || Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_harassment_protocol))) {
                            WebViewListener listener = WebViewState.listener;
                            WebView webView4 = mainWebViewActivity.getBinding().webViewMain;
                            Intrinsics.checkNotNullExpressionValue(webView4, "binding.webViewMain");
                            // A null url leaves the web view on its current page.
                            if (pdfUrl != null) {
                                webView4.loadUrl(pdfUrl);
                            }
                        } else {
                            // Any other label, including options with no branch of their own,
                            // loads the url, shows the web view and hides the fragment container.
                            // This undoes what the payroll and certificates branches set.
                            WebViewListener listener = WebViewState.listener;
                            WebView webView3 = mainWebViewActivity.getBinding().webViewMain;
                            Intrinsics.checkNotNullExpressionValue(webView3, "binding.webViewMain");
                            if (pdfUrl != null) {
                                webView3.loadUrl(pdfUrl);
                            }
                            webView3.setVisibility(View.VISIBLE);
                            View frameLayout3 = mainWebViewActivity.getBinding().flFragmentContainer;
                            Intrinsics.checkNotNullExpressionValue(frameLayout3, "binding.flFragmentContainer");
                            frameLayout3.setVisibility(View.GONE);
                        }
                    }
                }
                // A second, independent pass over the same label that only records a screen view.
                // A label absent from this chain logs nothing here, and a label may both navigate
                // above and log here.
                if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_home))) {
                    mainWebViewActivity.logScreenView("Home", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_vacations))) {
                    mainWebViewActivity.logScreenView("Vacations", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_certificates))) {
                    mainWebViewActivity.logScreenView("Certificates", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_manager_portal))) {
                    mainWebViewActivity.logScreenView("Manager Portal", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_invoices_approve))) {
                    mainWebViewActivity.logScreenView("Invoices Approval", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_order_approve))) {
                    mainWebViewActivity.logScreenView("Order Approval", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_campus_fcc))) {
                    mainWebViewActivity.logScreenView("Campus Acme", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_privacy_and_cookies))) {
                    mainWebViewActivity.logScreenView("Privacy And Cookies", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_register_schedule))) {
                    mainWebViewActivity.logScreenView("Schedule", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_change_password))) {
                    mainWebViewActivity.logScreenView("Password Change", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_join_gympass))) {
                    mainWebViewActivity.logScreenView("Gympass", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_job_offers))) {
                    mainWebViewActivity.logScreenView("Job Offer", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_polls))) {
                    mainWebViewActivity.logScreenView("Acme Survey", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_grupo_fcc))) {
                    mainWebViewActivity.logScreenView("Group Acme", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_bank_signature))) {
                    mainWebViewActivity.logScreenView("Bank Signature", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_perfil))) {
                    mainWebViewActivity.logScreenView("Profile", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_you_diversity))) {
                    mainWebViewActivity.logScreenView("You Diversity", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_ethical_channel))) {
                    mainWebViewActivity.logScreenView("Ethical Channel", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_fcc_club))) {
                    mainWebViewActivity.logScreenView("Acme Club", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_live_healthy))) {
                    mainWebViewActivity.logScreenView("VIVE Saludable", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.login_report_issue))) {
                    mainWebViewActivity.logScreenView("Report Issue", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_sustainability_survey))) {
                    mainWebViewActivity.logScreenView("Sustainability Survey", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_roota))) {
                    mainWebViewActivity.logScreenView("Roota", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_matinsa_tech_doc))) {
                    mainWebViewActivity.logScreenView("Northwind Technical Documentation", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_prl_doc))) {
                    mainWebViewActivity.logScreenView("PRL Documentation", "MainWebViewActivity");
                } else if (Intrinsics.areEqual(title, mainWebViewActivity.getString(R.string.menu_option_dining_room))) {
                    mainWebViewActivity.logScreenView("Dining Room", "MainWebViewActivity");
                }
                // Every drawer click that gets this far closes the drawer with animation,
                // including after Logout and after labels that matched nothing.
                navDrawerAdapter.drawerLayout.closeDrawer(navDrawerAdapter.drawerView, true);
                return;
            // Reached for kind 1, the payroll detail case built by the second constructor.
            default:
                PayrollDetailActivity payrollActivity = (PayrollDetailActivity) target;
                Calendar calendar = (Calendar) extra;
                Intrinsics.checkNotNullParameter(payrollActivity, "this$0");
                // An empty cookie string makes the click do nothing; only a non-empty one leads to
                // the permission request.
                if (payrollActivity.cookies.length() != 0) {
                    // The callback carries the activity, the document url and the chosen calendar,
                    // so what follows depends on the permission result that callback handles.
                    payrollActivity.permissionRequester.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResultCallback(payrollActivity, 5, pdfUrl, calendar));
                    return;
                }
                return;
        }
    }
}
