/*
 * Carries out one background job per instance. The integer kind picks the job, and the three
 * untyped arguments are cast to whatever that kind expects, so a wrong type fails with a
 * ClassCastException as the branch starts. Kind 1 writes 192-pixel PNG icons named after entries,
 * kind 4 fills an app grid, kind 6 hands a file to an icon writer, and kind 7 renames one
 * package-named icon. Kind 7 always counts down its CountDownLatch, so a kind-8 task awaiting the
 * same latch can shut the executor down and notify its listener once the count reaches zero.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.GridView
import h7.hamzio7.peafowl.activities.ThemePreviewActivity
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons
import writers.IconWriter
import app.themes.ThemeLoadCallback
import icons.ReplaceIconsListener
import handlers.IconPackHandler
import app.adapters.InstalledAppsAdapter
import callbacks.CompletionListener
import app.ui.binding.SpinnerBinding
import model.IconPackEntries
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import org.json.JSONException
import org.json.JSONObject

// Runs one of several background jobs; [kind] selects the job and how the three arguments are read.
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A kind with no branch here makes run() return without doing anything.
        when (kind) {
            1 -> {
                val _this = first as ThemePreviewActivity
                val uriList = second as ArrayList<IconPackEntries>?
                val path = third as String
                val listener = ThemeLoadCallback(_this, 2)
                // The folder is created first. The path is joined to file names with no separator,
                // so it must end in one: "/icons/" and "com.a" give "/icons/com.a.png".
                File(path).mkdirs()

                if (uriList != null) {
                    for (i in uriList.indices) {
                        for (img in uriList[i].packages) {
                            if (File("$path$img.png").exists()) {
                                // A file that is no image is passed over.
                                val b = BitmapFactory.decodeFile("$path$img.png") ?: continue
                                val orgBitmap = Bitmap.createScaledBitmap(b, 192, 192, true)
                                // Only the first decodable package image becomes the entry's icon.
                                // Once name.png exists, later packages of the same entry are still
                                // decoded and scaled but not written.
                                if (!File("$path${uriList[i].name}.png").exists()) {
                                    // File doesn't exist, safe to create
                                    try {
                                        FileOutputStream("$path${uriList[i].name}.png").use { fos ->
                                            orgBitmap.compress(
                                                Bitmap.CompressFormat.PNG,
                                                100,
                                                fos
                                            )
                                        }
                                    } catch (e: IOException) {
                                        // A failed write is only logged, and the loop goes on with
                                        // the next package.
                                        Log.e("ThemeUtils", "revertFilesIcons: ${e.localizedMessage}", e)
                                    }

                                }
                            }
                        }
                    }
                    // Reached only with a non-null list; a null list returns without calling
                    // onComplete.
                    listener.onComplete()
                }
            }

            4 ->{
                val _this = first as ReplaceIcons
                val pm = second as PackageManager

                val grid = third as GridView

                // The adapter is stored on the activity before the spinner is hidden and the grid
                // is given it.
                _this.iconAdapter = InstalledAppsAdapter(
                    _this,
                    _this.icons, _this.apps,
                    ReplaceIconsListener(_this, 1),
                    pm
                )

                (_this.binding.spinner as SpinnerBinding).rootView.visibility = View.GONE

                grid.adapter = _this.iconAdapter

            }
            // Only delegates: the handler's writer, cast to IconWriter, processes the given file
            // for the ReplaceIcons screen.
            6 ->{
                val handler = first as IconPackHandler
                val _this = second as ReplaceIcons
                val file = third as File
                (handler.writer as IconWriter).handleFile(_this, file)
            }

            7 ->{
                val temp = first as JSONObject
                val dir = second as String
                val latch = third as CountDownLatch

                try {
                    val appName = temp.getString("name")
                    val packagesArray = temp.getJSONArray("packages")

                    // The target file name (if found)
                    val renamedFile = File(dir, "$appName.png")

                    // Check if peafowl icon already exists
                    if (renamedFile.exists()) {
                        Log.d("IconPackRenamer", "convertIconsToPeafowlIcons: File already exists, skipping $appName")
                        // Returning here still runs the finally block, so the latch is counted
                        // down on this path too.
                        return
                    }

                    // If not, try all package names to find the icon
                    for (j in 0..< packagesArray.length()) {
                        val packageName = packagesArray.getString(j)
                        val originalFile = File(dir, "$packageName.png")

                        if (originalFile.exists()) {
                            // renameTo reports failure by returning false rather than throwing. On
                            // failure the loop tries the next package name, and the first success
                            // ends the job.
                            if (originalFile.renameTo(renamedFile)) {
                                Log.d("IconPackRenamer", "Renamed ${originalFile.name} \u2192 ${renamedFile.name}")
                                return
                            }
                            Log.e("IconPackRenamer", "Failed to rename ${originalFile.absolutePath}")
                        }
                    }

                    // Reached when no package file exists or every rename failed.
                    Log.e("IconPackRenamer", "No matching icon file found for app $appName")

                } catch (e: JSONException) {
                    Log.e("IconPackRenamer", "JSON error in thread: ${e.message}")
                } finally {
                    // Runs on every path out of the try, including a JSONException, so each kind-7
                    // task lowers the count exactly once.
                    latch.countDown()
                }

            }


            8 ->{
                val latch = first as CountDownLatch
                val executor = second as ExecutorService
                val listener = third as CompletionListener?
                try {
                    // Blocks this thread until the latch count reaches zero.
                    latch.await()
                    // shutdown refuses new submissions but lets queued tasks finish, and it does
                    // not wait for them.
                    executor.shutdown()
                    listener?.onComplete()
                } catch (e: InterruptedException) {
                    Log.e("IconPackRenamer", "Thread interrupted: ${e.message}")
                    // An interrupt during the wait skips the shutdown and reports onError instead;
                    // with a null listener nothing is reported.
                    listener?.onError()
                }
            }

        }
    }
}
