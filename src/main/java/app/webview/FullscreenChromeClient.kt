/*
 * Handles two WebView requests for the page: fullscreen video and file uploads. For video it lays
 * the WebView's custom view over the whole window, switches to immersive landscape, and restores
 * the saved system UI flags and orientation when the view is hidden. For uploads it keeps the
 * page's callback in WebViewState.fileCallback. It then offers a camera capture, whose output path
 * goes in WebViewState.pendingUrl, alongside a content picker in one chooser started with
 * REQUEST_SELECT_FILE. On API 23+ it first asks WebViewState.permissionRequester for storage and
 * camera permissions. Popup windows are refused after hiding a page element.
 */
package app.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import app.logging.Logger
import app.fcc.util.AppUtils
import es.elvano.app.R
import java.io.File
import java.io.IOException

class FullscreenChromeClient(private val activity: Activity, private val webView: WebView) :
    WebChromeClient() {
    // These change as needed by the various requests
    private var customView: View? = null
    /**
     * Set together with customView while fullscreen is showing, and cleared together with it on
     * hide.
     */
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Snapshot of the window's flags taken on show, restored on hide.
     */
    private var savedSystemUiVisibility = 0

    // These do not change
    private val originalOrientation: Int = activity.requestedOrientation

    /**
     * Shows the play icon only while fullscreen is active; null lets WebView use its default
     * poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        if (customView == null) {
            return null
        }
        return BitmapFactory.decodeResource(activity.resources, R.drawable.ic_play)
    }

    override fun onCloseWindow(window: WebView) {
        Logger.info(window.url)
        super.onCloseWindow(window)
    }

    /**
     * The script runs in the main webView, not in the requested window.
     */
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // Hide the page header
        webView.loadUrl("javascript:(function() { document.getElementById('shell-hdrcntnt').style.display='none'})()")
        Logger.info(webView.url)
        // The default implementation returns false, so no new window is created.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onHideCustomView() {
        // Remove the custom view from its container.
        (activity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        activity.window.decorView.systemUiVisibility = savedSystemUiVisibility
        activity.requestedOrientation = originalOrientation
        // Tells WebView the custom view is gone. Dropping the callback afterwards lets the next
        // show start fresh.
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show while one is already showing closes the current view, and the new view is
        // not displayed.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        savedSystemUiVisibility = activity.window.decorView.systemUiVisibility
        // Forced to landscape; originalOrientation is restored in onHideCustomView.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        customViewCallback = callback
        (activity.window.decorView as FrameLayout).addView(
            customView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        activity.window.decorView.systemUiVisibility = SYSTEM_UI_VISIBILITY
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Completes any earlier pending request with no file before the new callback replaces it.
        if (WebViewState.fileCallback != null) {
            WebViewState.fileCallback!!.onReceiveValue(null)
        }
        WebViewState.fileCallback = filePathCallback
        // The camera is offered only if some activity handles image capture.
        var captureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureIntent!!.resolveActivity(activity.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = AppUtils.createImageFile(activity)
                captureIntent!!.putExtra("PhotoPath", WebViewState.pendingUrl)
            } catch (ex: IOException) {
                Logger.error("Unable to create image file", ex)
            }
            if (photoFile != null) {
                // Records where the camera will write its photo.
                WebViewState.pendingUrl = "file:" + photoFile.absolutePath

                val uri = Uri.fromFile(photoFile)
                captureIntent!!.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            } else {
                // Without a file to write into, the camera option is dropped and only the picker
                // is offered.
                captureIntent = null
            }
        } else {
            Logger.error("No activity handles image capture")
        }

        // The picker accepts any openable content of any MIME type.
        val cameraIntent = Intent(Intent.ACTION_GET_CONTENT)
        cameraIntent.addCategory(Intent.CATEGORY_OPENABLE)
        cameraIntent.type = "*/*"
        val intentArray: Array<Intent>
        // The camera intent, if any, appears as an extra option beside the picker inside the
        // chooser.
        intentArray = if (captureIntent != null) {
            arrayOf(captureIntent)
        } else {
            arrayOf<Intent>()
        }
        // Below API 23 there are no runtime permissions, so the chooser opens at once.
        if (Build.VERSION.SDK_INT < 23) {
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, cameraIntent)
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            activity.startActivityForResult(chooserIntent, REQUEST_SELECT_FILE)
        } else {
            WebViewState.permissionRequester?.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                ActivityResultCallback<Map<String, Boolean>> { result ->
                    // Granted: the chooser opens and MainWebViewActivity answers the page with its
                    // result; denied: the page is answered with no file.
                    if (result.values.all { it }) {
                        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, cameraIntent)
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                        activity.startActivityForResult(chooserIntent, REQUEST_SELECT_FILE)
                    } else {
                        WebViewState.fileCallback?.onReceiveValue(null)
                        WebViewState.fileCallback = null
                    }
                }
            )
        }
        // Returning true tells WebView the app handles the chooser and will answer the callback
        // itself.
        return true
    }

    companion object {
        /**
         * Request code for the chooser, so its result can be matched.
         */
        const val REQUEST_SELECT_FILE = 1

        /**
         * Hides the status and navigation bars and lays content out beneath them; with IMMERSIVE
         * the bars reappear on a user swipe.
         */
        @SuppressLint("InlinedApi")
        private const val SYSTEM_UI_VISIBILITY =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
}
