package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.z_2;

import app.base.BaseFragment;
import app.binding.ScrollContainerBinding;
import app.core.util.Checks;
import app.viewbinding.ViewBindingSource;
import es.elvano.app.R;
import imagecache.CacheStrategy;
import imagefade.FadeFactory;
import imagerequest.RequestSettings;
import imagescale.FitTransformation;
import imagescale.ScaleStrategy;
import imagetransition.TransitionOptions;
import imageutil.ImageUtil;

public final class HomeFragment extends BaseFragment {

    public static final int initialMode = 0;
    public HomePresenter presenter;
    public ScrollContainerBinding binding = null;

    public HomeFragment() {
    }

    @Override // app.base.BaseFragment
    public ViewBindingSource createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkParameter(layoutInflater, "inflater");
        // The view is inflated unattached; the fragment's container adds it.
        View root = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        int missingId = R.id.bt_view_news;
        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.c_2.m(R.id.bt_view_news, root);
        if (materialButton != null) {
            missingId = R.id.iv_home;
            ImageView imageView = (ImageView) com.bumptech.glide.c_2.m(R.id.iv_home, root);
            if (imageView != null) {
                missingId = R.id.tv_home_title;
                TextView textView = (TextView) com.bumptech.glide.c_2.m(R.id.tv_home_title, root);
                if (textView != null) {
                    // The final argument 1 is passed through unchanged to the binding.
                    ScrollContainerBinding scrollContainerBinding = new ScrollContainerBinding((RelativeLayout) root, materialButton, imageView, textView, 1);
                    this.binding = scrollContainerBinding;
                    return scrollContainerBinding;
                }
            }
        }
        // Reached only when one of the three required views is absent from fragment_home.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // app.base.BaseFragment
    public void setupViews(View view) {
        Checks.checkParameter(view, "view");
        // The binding must have been created by createBinding before this runs.
        Checks.checkNotNull(binding);
        Checks.setOnClick(new z_2(this, 8), (MaterialButton) binding.firstChild);
        Context context = getContext();
        // The image load needs an attached fragment; a null context means it is detached or
        // destroyed.
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        com.bumptech.glide.manager.m_2 managerRetriever = com.bumptech.glide.b_2.a(context).i_3;
        if (getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        }
        char[] chars = ImageUtil.CHARS;
        com.bumptech.glide.o_2 requestManager;
        // Off the main thread the request manager is tied to the application context and not to
        // this fragment's lifecycle.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = managerRetriever.b(getContext().getApplicationContext());
        } else {
            // The activity step is skipped when the fragment has no activity.
            if (getActivity() != null) {
                managerRetriever.c.a(getActivity());
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            Context fragmentContext = getContext();
            com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.a(fragmentContext.getApplicationContext());
            // On the main thread loads follow the fragment's lifecycle and visibility, with the
            // child fragment manager as the host.
            requestManager = managerRetriever.d.a(fragmentContext, glide, getLifecycle(), childFragmentManager, isVisible());
        }
        // the timestamp query keeps the home image from being served stale
        String url = "https://www.company.example/documents/13935105/22770348/img_app360_1.png/ffc715c5-5492-aaab-c659-d71aba0d68ad?t="
                + System.currentTimeMillis();
        // The request is built for a Drawable and targets the timestamped URL.
        RequestSettings request = new com.bumptech.glide.m_2(requestManager.c, requestManager, Drawable.class, requestManager.d).z(url);
        com.bumptech.glide.m_2 builder = (com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) request.scaleWith(ScaleStrategy.FIT, new FitTransformation(), true)).cacheWith(CacheStrategy.PRESET);
        TransitionOptions transitionOptions = new TransitionOptions();
        // The image fades in when it loads; the boolean flag is passed as false.
        transitionOptions.factory = new FadeFactory(300, false);
        com.bumptech.glide.m_2 transitionBuilder = builder.A(transitionOptions);
        // The binding is checked again because the load has been set up before it is used.
        Checks.checkNotNull(binding);
        transitionBuilder.x((ImageView) binding.secondChild);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its views after the fragment is destroyed.
        this.binding = null;
    }
}
