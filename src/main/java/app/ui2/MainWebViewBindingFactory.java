/*
 * A zero-argument function bound to the main web view activity, whose behaviour is set by a kind
 * fixed at construction. Kind 0 inflates the activity layout and builds a drawer binding that
 * nests an app bar binding, checking every required child on the way. Kinds 1 to 8 delegate to
 * handleAction and return Unit. Actions that use the view model require the activity's viewModel
 * field to be assigned, otherwise a Kotlin uninitialized-property exception is thrown.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.BaseAppBarBinding;
import app.binding.DrawerBinding;
import com.google.android.material.appbar.AppBarLayout;

import es.elvano.app.R;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import android.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves many kinds: kind 0 builds the main web view binding, kinds 1 to 8 run toolbar
 * actions, and any other kind returns the default shared preferences.
 */
public final class MainWebViewBindingFactory extends Lambda implements Function0 {
    public final MainWebViewActivity activity;
    /**
     * Selects the branch in both invoke and handleAction, and never changes after construction.
     */
    public final int kind;

    public MainWebViewBindingFactory(MainWebViewActivity mainWebViewActivity, int kind) {
        // Lambda's constructor takes the function's arity, here zero arguments.
        super(0);
        this.kind = kind;
        this.activity = mainWebViewActivity;
    }

    /**
     * Only kinds 1, 3, 5 and 7 call the view model; all other kinds, including 0 if this is called
     * directly, show the help highlight.
     */
    public final void handleAction() {
        MainWebViewViewModel viewModel;
        int kind = this.kind;
        MainWebViewActivity mainWebViewActivity = this.activity;
        switch (kind) {
            case 1:
                viewModel = mainWebViewActivity.viewModel;
                if (viewModel != null) {
                    // Uses the view model's own stored logon name as the argument.
                    viewModel.callRecoverUser(viewModel.getLogonname());
                    return;
                } else {
                    // throwUninitializedPropertyAccessException always throws; the following throw
                    // null only satisfies the compiler's flow checks.
                    Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                    throw null;
                }
            case 2:
                mainWebViewActivity.showHelpHighlight(mainWebViewActivity);
                return;
            case 3:
                viewModel = mainWebViewActivity.viewModel;
                if (viewModel != null) {
                    // Sends the stored password together with the fixed CHANGEPWD literal as the
                    // second argument.
                    viewModel.callSetPassword(viewModel.getPassword(), "CHANGEPWD");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                    throw null;
                }
            case 4:
                mainWebViewActivity.showHelpHighlight(mainWebViewActivity);
                return;
            case 5:
                viewModel = mainWebViewActivity.viewModel;
                if (viewModel != null) {
                    // Kinds 5 and 7 run the same validation with the current OTP input.
                    viewModel.callValidateOtp(viewModel.getOtpInput());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                    throw null;
                }
            case 6:
                mainWebViewActivity.showHelpHighlight(mainWebViewActivity);
                return;
            case 7:
                viewModel = mainWebViewActivity.viewModel;
                if (viewModel != null) {
                    viewModel.callValidateOtp(viewModel.getOtpInput());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                    throw null;
                }
            default:
                // Kind 8 lands here through the default branch.
                mainWebViewActivity.showHelpHighlight(mainWebViewActivity);
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Unit is prepared up front so the action kinds have a value to return.
        Unit unitInstance = Unit.INSTANCE;
        int kind = this.kind;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                // Inflating with a null parent and attach set to false returns the layout root
                // itself, not yet attached anywhere.
                View root = ((MainWebViewActivity) activity).getLayoutInflater().inflate(R.layout.activity_main_web_view, (ViewGroup) null, false);
                // missingId names the root-level view to report and is updated just before each
                // root lookup.
                int missingId = R.id.baseAppBarLayout;
                View appBarView = ViewBindings.findChildViewById(root, R.id.baseAppBarLayout);
                if (appBarView != null) {
                    AppBarLayout appBarLayout = (AppBarLayout) appBarView;
                    // App bar children are tracked in a separate id, because their lookups and
                    // error message go through the app bar view rather than the root.
                    int missingAppBarId = R.id.helpContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(appBarView, R.id.helpContainer);
                    if (frameLayout != null) {
                        missingAppBarId = R.id.ibHelp;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(appBarView, R.id.ibHelp);
                        if (imageButton != null) {
                            missingAppBarId = R.id.ibHomeMenu;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(appBarView, R.id.ibHomeMenu);
                            if (imageButton2 != null) {
                                missingAppBarId = R.id.ibToolbarMenu;
                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(appBarView, R.id.ibToolbarMenu);
                                if (imageButton3 != null) {
                                    missingAppBarId = R.id.ivHelpFocus;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(appBarView, R.id.ivHelpFocus);
                                    if (imageView != null) {
                                        missingAppBarId = R.id.ivToolbar;
                                        // ivToolbar is only checked for presence; it is not stored
                                        // in the binding.
                                        if (((ImageView) ViewBindings.findChildViewById(appBarView, R.id.ivToolbar)) != null) {
                                            missingAppBarId = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBarView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The AppBarLayout is passed twice, once as the
                                                // binding root and once as a named child.
                                                BaseAppBarBinding baseAppBarBinding = new BaseAppBarBinding(appBarLayout, appBarLayout, frameLayout, imageButton, imageButton2, imageButton3, imageView, toolbar);
                                                missingId = R.id.clParent;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clParent);
                                                if (constraintLayout != null) {
                                                    // The cast comes after the app bar checks; a root of
                                                    // another type would raise ClassCastException rather
                                                    // than a missing-view error.
                                                    DrawerLayout drawerLayout = (DrawerLayout) root;
                                                    missingId = R.id.drawer_layout_progress_bar;
                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(root, R.id.drawer_layout_progress_bar);
                                                    if (frameLayout2 != null) {
                                                        missingId = R.id.expDrawer;
                                                        ExpandableListView expandableListView = (ExpandableListView) ViewBindings.findChildViewById(root, R.id.expDrawer);
                                                        if (expandableListView != null) {
                                                            missingId = R.id.flContainerDrawer;
                                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flContainerDrawer);
                                                            if (frameLayout3 != null) {
                                                                missingId = R.id.flFragmentContainer;
                                                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flFragmentContainer);
                                                                if (frameLayout4 != null) {
                                                                    missingId = R.id.llContainerDrawer;
                                                                    // Like ivToolbar, llContainerDrawer must exist but
                                                                    // is not kept in the binding.
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.llContainerDrawer)) != null) {
                                                                        missingId = R.id.webViewMain;
                                                                        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webViewMain);
                                                                        if (webView != null) {
                                                                            // The drawer layout is likewise passed both as the
                                                                            // root and as a named field.
                                                                            return new DrawerBinding(drawerLayout, baseAppBarBinding, constraintLayout, drawerLayout, frameLayout2, expandableListView, frameLayout3, frameLayout4, webView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a root-level view after the app bar
                                                // is missing. Example: with clParent found but
                                                // expDrawer absent, missingId holds expDrawer here.
                                                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the app bar exists but one of its children is missing; the
                    // message names that child.
                    throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(missingAppBarId)));
                }
                // Reached only when baseAppBarLayout itself is missing, since missingId still
                // holds its id.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // These kinds only have side effects, so they return Unit.
                handleAction();
                return unitInstance;
            default:
                // This branch returns a preferences object, not Unit, so a caller using such a
                // kind has to cast the result.
                return PreferenceManager.getDefaultSharedPreferences(activity);
        }
    }
}
