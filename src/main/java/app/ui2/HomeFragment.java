/*
 * A home screen fragment that inflates its layout into a binding, wires the news button to a
 * presenter callback through a click throttle, and loads a remote home image. setupViews depends
 * on createBinding having run first, because it reads the binding that createBinding stores;
 * onDestroy clears it again.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.button.MaterialButton;

import app.binding.ScrollContainerBinding;
import app.ui.base.BaseFragment;
import app.webview.ThrottledClickListener;
import es.elvano.app.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class HomeFragment extends BaseFragment {

    public static final int initialMode = 0;
    /**
     * Receives news button clicks; while null, clicks do nothing.
     */
    public HomePresenter listener;
    /**
     * Set by createBinding and cleared in onDestroy, so it is null outside that span.
     */
    public ScrollContainerBinding binding = null;

    public HomeFragment() {
    }

    @Override // app.base.BaseFragment
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        int missingId = R.id.bt_view_news;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.bt_view_news);
        if (materialButton != null) {
            missingId = R.id.iv_home;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_home);
            if (imageView != null) {
                missingId = R.id.tv_home_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_home_title);
                if (textView != null) {
                    ScrollContainerBinding scrollContainerBinding = new ScrollContainerBinding((RelativeLayout) root, materialButton, imageView, textView, 1);
                    this.binding = scrollContainerBinding;
                    return scrollContainerBinding;
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // app.base.BaseFragment
    public void setupViews(View view) {
        // checkNotNull on the binding throws if this runs before createBinding or after onDestroy.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNull(binding);
        MaterialButton newsButton = (MaterialButton) binding.firstChild;
        // The listener is checked at click time, not at setup, so a presenter assigned later still
        // receives clicks.
        newsButton.setOnClickListener(new ThrottledClickListener(new Ref.LongRef(), v -> {
            if (listener != null) {
                listener.onViewNews();
            }
        }, newsButton));
        Context context = getContext();
        // Glide needs an attached context, so starting the load before attach or after detach
        // fails here with an explicit message.
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // the timestamp query keeps the home image from being served stale
        String url = "https://www.company.example/documents/13935105/22770348/img_app360_1.png/ffc715c5-5492-aaab-c659-d71aba0d68ad?t="
                + System.currentTimeMillis();
        // The image is fitted to the view and fades in over 300 ms when it loads.
        Intrinsics.checkNotNull(binding);
        // Skipping the disk cache, together with a URL that changes on every call, makes each
        // setupViews fetch the image again from the network.
        Glide.with(this).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into((ImageView) binding.secondChild);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its views, and it makes a later setupViews call fail at
        // its null check.
        this.binding = null;
    }
}
