package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity

/**
 * Fragment whose view comes from a binding: createBinding builds it, onViewCreated(view) wires it.
 */
abstract class BaseFragment : Fragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun onViewCreated(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** Logs a screen_view through the host activity. */
    fun trackScreen(screenName: String, screenClass: String) {
        (activity as? BaseActivity)?.logScreenView(screenName, screenClass)
    }

    /** Same as the system back: the host activity's handleBackPressed decides. */
    fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
