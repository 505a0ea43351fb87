/*
 * Downloads a URL on whatever thread runs it, sending the WebView's cookies and the given user
 * agent, and writes the body to outputFile. The filename then decides what follows: a PDF opens in
 * a viewer, a TIFF becomes one PNG shown in an image viewer, and any other file is only saved. In
 * every case it finishes on the UI thread by clearing WebViewState.pendingUrl and calling
 * finishActivity. The request code is 100 when the run succeeds and 200 when any exception is
 * thrown.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import androidx.core.content.FileProvider
import app.fcc.util.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class FileDownloadTask(
    private val activity: Activity, private val outputFile: File,
    private val url: String, private val userAgent: String, private val filename: String
) : Runnable {
    override fun run() {
        try {
            // This local shadows the url property; this.url is still used for the cookie lookup.
            val url = URL(url)
            // The cast throws ClassCastException for non-HTTP(S) URLs, which lands in the catch
            // and reports 200.
            val connection: URLConnection = url.openConnection()

            (connection as HttpURLConnection).setRequestProperty(
                "cookie", CookieManager.getInstance().getCookie(this.url)
            )
            connection.setRequestProperty("User-Agent", userAgent)
            connection.connect()

            val `in` = connection.getInputStream()
            val out = FileOutputStream(outputFile)
            val data = ByteArray(1024)
            var count: Int
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((`in`.read(data).also { count = it }) > 0) {
                out.write(data, 0, count)
            }

            out.close()
            `in`.close()

            // The match is on a lowercase substring anywhere in the name, and PDF is checked
            // first. For example, "Scan.PDF" opens as a PDF, and so does "a.pdf.tif".
            if (filename.lowercase().contains("pdf")) {
                activity.runOnUiThread(Runnable {
                    // Above API 30 the PDF opens through a chooser (openPDFNew); older versions go
                    // through AppUtils.openPdf.
                    if (Build.VERSION.SDK_INT > 30) {
                        openPDFNew(activity,outputFile)
                    } else {
                        AppUtils.openPdf(activity, outputFile)
                    }
                })

            } else if (filename.lowercase().contains("tif")) {
                // A multi-page TIFF is stacked into one tall bitmap, and a single page is used as
                // it is.
                val bitmaps = TiffUtils.decodeTiffPages(outputFile)
                val finalBitmap: Bitmap? =
                    if (bitmaps.size > 1) TiffUtils.combineVertically(bitmaps) else bitmaps[0] as Bitmap?
                if (finalBitmap != null) {

                    val pictureFile: File = AppUtils.saveBitmapAsPng(activity, finalBitmap, filename)
                    val picIntent = Intent()
                    var uri: Uri? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 a content URI with a read grant is needed. Its authority
                        // here comes from a fixed string, while openPDFNew uses
                        // activity.packageName; the two agree only while those match.
                        uri = FileProvider.getUriForFile(
                            activity.applicationContext,
                            String.format("%s.provider", "es.elvano.app"),
                            pictureFile
                        )
                        picIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        uri = Uri.fromFile(pictureFile)
                    }
                    picIntent.setDataAndType(uri, "image/*")
                    picIntent.action = Intent.ACTION_VIEW
                    // The viewer is started only if some activity can handle it; otherwise nothing
                    // opens, but the task still reports success below.
                    val resolveInfoList = activity.packageManager.queryIntentActivities(
                        picIntent, PackageManager.MATCH_DEFAULT_ONLY
                    )
                    if (resolveInfoList.isNotEmpty()) {
                        activity.runOnUiThread { activity.startActivity(picIntent) }
                    }
                }
            }
            // Reached after any file type finishes without throwing.
            activity.runOnUiThread({
                WebViewState.pendingUrl = ""
                activity.finishActivity(100)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread({
                WebViewState.pendingUrl = ""
                activity.finishActivity(200)
            })
        }
    }
}

/**
 * Opens a downloaded PDF through the app's FileProvider, letting the user pick the viewer (API 31
 * and newer only see other apps through a chooser).
 */
fun openPDFNew(activity: Activity, file: File) {
    // The authority must match the FileProvider declared for this package.
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, "application/pdf")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The chooser is titled with the file name.
    activity.startActivity(Intent.createChooser(intent, file.name))
}
