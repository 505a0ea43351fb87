@file:JvmName("Extensions")

package extensions

import android.view.View
import app.webview.ThrottledClickListener
import kotlin.jvm.internal.Ref

/** Sets a click listener that ignores clicks within 500 ms of the previous accepted one. */
fun setSafeClickListener(listener: View.OnClickListener, view: View) {
    view.setOnClickListener(ThrottledClickListener(Ref.LongRef(), listener, view))
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
