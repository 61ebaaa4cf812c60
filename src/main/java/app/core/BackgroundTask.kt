package app.core

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.GridView
import com.google.android.gms.internal.play_billing.t1_2
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import animation.AnimationHost
import animation.AnimationInfo
import colors.ColorUtils
import billing.PurchaseRequest
import h7.hamzio7.peafowl.activities.ThemePreviewActivity
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons
import writers.IconWriter
import app.themes.ThemeLoadCallback
import icons.ReplaceIconsListener
import icons.SchedulingTask
import handlers.IconPackHandler
import app.adapters.InstalledAppsAdapter
import listeners.CompletionListener
import delivery.TransportBackendImpl
import app.ui.binding.SpinnerBinding
import identifiers.IdentifiersCallback
import transport.EventPayload
import transport.TransportContext
import backends.TransportBackend
import model.IconPackEntries
import scheduling.EventScheduler
import persistence.ExecutorQueue
import synchronization.EventExecutor
import config.SchedulerConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger
import org.json.JSONException
import org.json.JSONObject

// Runs one of several background jobs; [kind] selects the job and how the three arguments are read.
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    /**
     * The unchecked casts cover the generic ArrayList and Callback arguments, whose element types
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts its three arguments to fixed types, so a wrong argument order fails
        // with ClassCastException before any try block.
        when (kind) {
            0 -> {
                val loader = first as IconThemeManager
                val colorSource = second as ColorUtils
                val fontRequestExecutor = third as ThreadPoolExecutor
                try {
                    val holder = t1_2.p(
                        loader.context
                    ) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = holder.metadataLoader as FontMetadataLoader
                    // The executor is set under the loader's lock before load starts, so the load
                    // uses this executor.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = fontRequestExecutor
                    }
                    (holder.metadataLoader as MetadataLoader).load(LoadCallback(colorSource, fontRequestExecutor))
                } catch (throwable: Throwable) {
                    // On any failure the error goes to colorSource and the executor is shut down,
                    // because no load will use it.
                    colorSource.processInBackground(throwable)
                    fontRequestExecutor.shutdown()
                }
            }

            1 -> {
                val _this = first as ThemePreviewActivity
                val uriList = second as ArrayList<IconPackEntries>?
                val path = third as String
                val listener = ThemeLoadCallback(_this, 2)
                // Paths are built by appending names straight to path, so path must end with a
                // separator.
                File(path).mkdirs()

                if (uriList != null) {
                    for (i in uriList.indices) {
                        for (img in uriList[i].packages) {
                            if (File("$path$img.png").exists()) {
                                val b = BitmapFactory.decodeFile("$path$img.png")
                                // Every copy is scaled to 192x192, whatever the source size.
                                val orgBitmap = Bitmap.createScaledBitmap(b, 192, 192, true)
                                // An existing target is never overwritten, so among several
                                // aliases only the first one found on disk is written.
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
                                        // A failed write is only logged; the loop moves on to the
                                        // remaining entries.
                                        Log.e("ThemeUtils", "revertFilesIcons: ${e.localizedMessage}", e)
                                    }

                                }
                            }
                        }
                    }
                    // Completion is reported only when a list was given; with a null list the
                    // directory is still created but the listener is never called.
                    listener.onComplete()
                }
            }

            2 ->{
                val request = first as PurchaseRequest
                val hasResponded = second as AtomicBoolean
                val callback = third as Callback<Boolean>
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(request, hasResponded, callback)
            }

            3 ->{
                val googleDeviceIdentifiersFetcher = first as GoogleDeviceIdentifiersFetcher
                val application = second as Application
                val callback = third as IdentifiersCallback
                GoogleDeviceIdentifiersFetcher.a(googleDeviceIdentifiersFetcher, application, callback)
            }

            4 ->{
                val _this = first as ReplaceIcons
                val pm = second as PackageManager

                val grid = third as GridView

                _this.iconAdapter = InstalledAppsAdapter(
                    _this,
                    _this.icons, _this.apps,
                    ReplaceIconsListener(_this, 1),
                    pm
                )

                (_this.binding.spinner as SpinnerBinding).root.visibility = View.GONE

                grid.adapter = _this.iconAdapter

            }
            5 ->{
                val animatedView = first as AnimationHost
                val view = second as View
                val animationInfo = third as AnimationInfo

                // The transition on view ends before animationInfo.d() runs.
                animatedView.container.endViewTransition(view)
                animationInfo.d()
            }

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
                        // An existing renamed file means an earlier run already handled this app,
                        // so nothing is renamed.
                        Log.d("IconPackRenamer", "convertIconsToPeafowlIcons: File already exists, skipping $appName")
                        return
                    }

                    // If not, try all package names to find the icon
                    for (j in 0..< packagesArray.length()) {
                        val packageName = packagesArray.getString(j)
                        val originalFile = File(dir, "$packageName.png")

                        if (originalFile.exists()) {
                            // The first package whose file renames successfully wins; if a rename
                            // fails, the next package name is tried.
                            if (originalFile.renameTo(renamedFile)) {
                                Log.d("IconPackRenamer", "Renamed ${originalFile.name} \u2192 ${renamedFile.name}")
                                return
                            }
                            Log.e("IconPackRenamer", "Failed to rename ${originalFile.absolutePath}")
                        }
                    }

                    Log.e("IconPackRenamer", "No matching icon file found for app $appName")

                } catch (e: JSONException) {
                    Log.e("IconPackRenamer", "JSON error in thread: ${e.message}")
                } finally {
                    // The count drops on every exit path, including the early returns and JSON
                    // errors, so a waiting job is never left blocked by this entry.
                    latch.countDown()
                }

            }


            8 ->{
                val latch = first as CountDownLatch
                val executor = second as ExecutorService
                val listener = third as CompletionListener?
                try {
                    // This blocks until every job sharing the latch has counted down, and the
                    // executor is shut down only after that.
                    latch.await()
                    executor.shutdown()
                    listener?.onComplete()
                } catch (e: InterruptedException) {
                    Log.e("IconPackRenamer", "Thread interrupted: ${e.message}")
                    // When interrupted, the executor is left running and only onError is reported.
                    listener?.onError()
                }
            }

            else -> {
                // Any kind outside 0 to 8 reaches this branch, including the 9 set by the
                // secondary constructor.
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val name = transportContext.backendName
                val payloadEvent = third as EventPayload
                val logger: Logger = EventScheduler.LOGGER
                try {
                    val backend: TransportBackend? = scheduler.backendRegistry.get(name)
                    // With no registered backend the warning is logged and the event is not
                    // enqueued.
                    if (backend == null) {
                        val message = "Transport backend '$name' is not registered"
                        logger.warning(message)
                        // The exception is created but not passed on
                        IllegalArgumentException(message)
                    } else {
                        val payload: EventPayload = (backend as TransportBackendImpl).decorate(payloadEvent)
                        val eventExecutor: EventExecutor = scheduler.eventExecutor
                        (eventExecutor as ExecutorQueue).enqueue(SchedulingTask(scheduler, transportContext, payload, 1))
                    }
                } catch (e: Exception) {
                    // Errors are logged rather than rethrown, so scheduling failures never leave
                    // run().
                    logger.warning("Error scheduling event " + e.message)
                }
            }
        }
    }

    /**
     * The config argument is not stored; only scheduler, context and event are kept, with kind 9.
     */
    constructor(
        scheduler: EventScheduler?,
        transportContext: TransportContext?,
        config: SchedulerConfig?,
        event: EventPayload?,
    ) : this(
        scheduler,
        transportContext,
        event,
        9
    )
}
