/*
 * Runs one of several background jobs chosen by an integer kind, taking its inputs from three
 * untyped slots that run() casts to the types that kind expects. Kind 0 loads emoji metadata with
 * a font request executor, kinds 2 and 3 hand their slots to RevenueCat static helpers, and kind 5
 * ends a view transition. Every other kind schedules a transport event on its registered backend.
 * The secondary constructor fills the slots with scheduler, context and event and sets kind 9, so
 * those objects take that last branch; a slot of the wrong type throws ClassCastException at its
 * cast.
 */
package app.core

import android.app.Application
import androidx.emoji2.text.DefaultEmojiCompatConfig
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import animation.AnimationHost
import animation.AnimationInfo
import colors.ColorUtils
import billing.PurchaseRequest
import icons.SchedulingTask
import delivery.TransportBackendImpl
import identifiers.IdentifiersCallback
import transport.EventPayload
import transport.TransportContext
import backends.TransportBackend
import scheduling.EventScheduler
import persistence.ExecutorQueue
import synchronization.EventExecutor
import config.SchedulerConfig
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger
import android.view.View

/**
 * The library roles an optimiser merged into BackgroundTask, moved here unchanged: emoji2's
 * metadata load (0), RevenueCat's canMakePayments and device identifiers (2, 3), a fragment
 * transition end (5) and the transport scheduler's event (any other kind, and the secondary
 * constructor). Nothing constructs them; left out of the build.
 */
class BackgroundTaskLibraryRoles(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Needed for the unchecked cast of third to Callback<Boolean> in kind 2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val loader = first as IconThemeManager
                val colorSource = second as ColorUtils
                val fontRequestExecutor = third as ThreadPoolExecutor
                try {
                    // create returns null when the device has no font provider; the elvis throw
                    // sends that case into the catch below like any other failure.
                    val holder = DefaultEmojiCompatConfig.create(
                        loader.context
                    ) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = holder.metadataLoader as FontMetadataLoader
                    synchronized(metadataLoader.lock) {
                        // The executor is set on the loader, under the loader's lock, before load
                        // starts, and the same executor is also passed to LoadCallback.
                        metadataLoader.executor = fontRequestExecutor
                    }
                    (holder.metadataLoader as MetadataLoader).load(LoadCallback(colorSource, fontRequestExecutor))
                } catch (throwable: Throwable) {
                    // Any failure, including a missing font provider or a failed cast of the
                    // loader, is reported to colorSource, and the executor is shut down so it
                    // accepts no further tasks.
                    colorSource.processInBackground(throwable)
                    fontRequestExecutor.shutdown()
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

            5 ->{
                val animatedView = first as AnimationHost
                val view = second as View
                val animationInfo = third as AnimationInfo

                // The view's transition on the container ends before animationInfo.d() runs.
                animatedView.container.endViewTransition(view)
                animationInfo.d()
            }

            else -> {
                // Kind 9 from the secondary constructor and any kind not matched above land here.
                // These casts sit outside the try, so a wrong slot type propagates instead of
                // being logged.
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val name = transportContext.backendName
                val payloadEvent = third as EventPayload
                val logger: Logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the context's backend name; a null result means
                    // none is registered under that name, and that case is only logged.
                    val backend: TransportBackend? = scheduler.backendRegistry.get(name)
                    if (backend == null) {
                        val message = "Transport backend '$name' is not registered"
                        logger.warning(message)
                        // The exception is created but not passed on
                        IllegalArgumentException(message)
                    } else {
                        // The backend decorates the event first, and the decorated payload, not
                        // the original, is queued inside a SchedulingTask together with the
                        // scheduler and the context.
                        val payload: EventPayload = (backend as TransportBackendImpl).decorate(payloadEvent)
                        val eventExecutor: EventExecutor = scheduler.eventExecutor
                        (eventExecutor as ExecutorQueue).enqueue(SchedulingTask(scheduler, transportContext, payload, 1))
                    }
                } catch (e: Exception) {
                    // Exceptions from lookup, decoration or queueing are logged with their message
                    // and not rethrown.
                    logger.warning("Error scheduling event " + e.message)
                }
            }

        }
    }

    /**
     * config is not kept. The slots receive scheduler, transportContext and event in that order,
     * and kind 9 routes run() to the transport branch.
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
