/*
 * Sets up the application process: image loading, creation of WorkManager workers, activity
 * tracking and startup work such as date-time setup, Firebase, debug file logging,
 * virtual-environment checks and a one-time removal of map cache files. onCreate runs the light
 * setup on the main thread and hands the rest to launchInAppScope, which starts each block on the
 * IO dispatcher in appScope. The map cache step runs only in the process that NofService reports
 * as the main one. doInitNETS leads to doInitialization, where an AtomicBoolean lets only one
 * initialization run at a time, and awaitNetsInitialization turns the NofService callback into a
 * suspend call.
 */
package com.obsatix.comfort

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.UserManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.obsatix.comfort.exceptions.FeatureException
import com.obsatix.comfort.util.VirtualEnvironmentMonitor
import com.obsatix.comfort.util.appScope
import com.quamera.nofsdk.exception.ServiceAlreadyInitializedException
import com.quamera.nofsdk.request.NofService
import com.quamera.nofsdk.request.StatusCallback
import com.ralrivio.core.nof.Environment
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.util.ActivityOwner
import com.ralrivio.core.util.ActivityOwnerDelegate
import com.ralrivio.ngp.payment_data.common.CommonFunction
import com.ralrivio.ngp.payment_data.common.NOFProvider
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import timber.log.Timber

/**
 * The scope handed to block is the launched coroutine's own scope, so any coroutine block launches
 * becomes its child.
 */
fun Application.launchInAppScope(
    block: CoroutineScope.() -> Unit
) {
    this.runOnIoDispatcher(block)
}

/**
 * Runs block synchronously on the caller's thread and reads the wall clock before and after it. It
 * adds no thread switch or error handling, so an exception from block passes straight through.
 */
inline fun timeBlock(functionName: String, block: () -> Unit) {
    val start = System.currentTimeMillis()
    block()
    val time = System.currentTimeMillis() - start
}

private fun Application.runOnIoDispatcher(
    block: CoroutineScope.() -> Unit
) {
    // Returns as soon as the job is launched; block runs later on the IO dispatcher in the scope
    // from appScope.
    appScope.launch(context = Dispatchers.IO) { block() }
}

@Suppress("TooManyFunctions")
class ComfortApplication :
    Application(),
    LifecycleObserver,
    ImageLoaderFactory,
    Configuration.Provider,
    NOFProvider,
    ActivityOwner {
    /**
     * Registered as activity lifecycle callbacks in onCreate, and activity and previousActivity
     * are read from it.
     */
    private val activityOwnerDelegate = ActivityOwnerDelegate()

    override val activity: AppCompatActivity?
        get() = activityOwnerDelegate.activity
    override val previousActivity: AppCompatActivity?
        get() = activityOwnerDelegate.previousActivity

    /**
     * True while doInitialization has an initialization in progress. A second call made during
     * that time returns without calling its callback.
     */
    private val initializing = AtomicBoolean(false)
    private val appPreferences by lazy { createAppPreferences(this) }

    companion object {
        /**
         * Caps the in-memory image cache at 25% of the app's available memory, as Coil computes it
         * from the context.
         */
        private fun createMemoryCache(application: ComfortApplication): MemoryCache {
            return MemoryCache.Builder(application.applicationContext)
                .maxSizePercent(0.25)
                .build()
        }

        /**
         * Disk images go to an image_cache folder inside the app cache dir, which the system may
         * clear when storage runs low.
         */
        private fun createDiskCache(application: ComfortApplication): DiskCache {
            return DiskCache.Builder()
                .directory(application.applicationContext.cacheDir.resolve("image_cache"))
                .build()
        }

        private fun initThreeTen(application: ComfortApplication) {
            AndroidThreeTen.init(application)
        }

        /**
         * Failures are logged and swallowed, so startup goes on even if Firebase setup or the
         * topic subscription throws.
         */
        private fun initFirebase(application: ComfortApplication) {
            try {
                FirebaseApp.initializeApp(application)
                FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun scheduleFileLogging(
            application: ComfortApplication,
            scope: CoroutineScope
        ) {
            // handleFileLogging runs synchronously here, on the IO thread of the enclosing
            // launchInAppScope block.
            timeBlock("handleFileLoggingTime", application::handleFileLogging)
        }

        private fun launchVirtualEnvDetection(
            application: ComfortApplication,
            scope: CoroutineScope
        ) {
            // Starts a child coroutine of the given scope, so detection runs on that scope's IO
            // dispatcher and does not hold up the caller.
            scope.launch {
                timeBlock("VirtualEnvDetection") {
                    runVirtualEnvDetection(application)
                }
            }
        }

        private fun launchDeferredStartupTasks(
            application: ComfortApplication,
            scope: CoroutineScope
        ) {
            // The two tasks run as separate coroutines, so neither waits for the other to finish.
            scope.launch { runDeferredMapFix(application) }
            scope.launch { runDeferredStartup(application) }
        }

        private fun runDeferredMapFix(application: ComfortApplication) {
            application.fixGoogleMapIssue()
        }

        private fun runDeferredStartup(application: ComfortApplication) {
        }

        /**
         * A null result means no virtual environment was found. Any other value is reported to
         * Crashlytics as a non-fatal exception and as a custom key. The inner catch covers the
         * reporting and the outer one covers detection, so neither can end the IO coroutine with
         * an exception.
         */
        private fun runVirtualEnvDetection(application: ComfortApplication) {
            try {
                val detectionType = VirtualEnvironmentMonitor.detectVirtualEnvironment(application.applicationContext)
                if (detectionType != null) {
                    try {
                        FirebaseCrashlytics.getInstance().recordException(
                            FeatureException("VirtualEnvDetection: $detectionType")
                        )
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "virtual_env_detection_type",
                            detectionType
                        )
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to send virtual env detection to Firebase")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Virtual environment detection failed")
            }
        }

        private fun createAppPreferences(application: ComfortApplication) =
            PreferenceManager.getDefaultSharedPreferences(application)

        private fun launchNetsInit(
            application: ComfortApplication,
            callBack: CommonFunction.DataCallBack,
            scope: CoroutineScope
        ) {
            // When the SDK is not yet initialized, doInitialization only launches a coroutine and
            // returns, so this block times the launch and not the SDK initialization itself.
            timeBlock("InitNETSTime") {
                runDoInitialization(application, callBack)
            }
        }

        private fun runDoInitialization(
            application: ComfortApplication,
            callBack: CommonFunction.DataCallBack
        ) {
            application.doInitialization(callBack)
        }
    }

    private suspend fun awaitNetsInitialization(environment: Environment) {
        withContext(Dispatchers.IO) {
            // Suspends until the NETS SDK reports the result of its initialization
            suspendCoroutine<Unit> { continuation ->
                val callback = object : StatusCallback<String, String> {
                    override fun failure(result: String) {
                        Timber.d("awaitNetsInitialization failure : $result")
                        // The exception is rethrown at the suspension point, where the catch
                        // blocks in doInitialization pass it to callBack.fail.
                        continuation.resumeWithException(Exception(result))
                    }

                    override fun success(result: String) {
                        Timber.d("awaitNetsInitialization success : $result")
                        continuation.resume(Unit)
                    }
                }
                // The coroutine stays suspended until one of the two callback methods is called.
                // The SDK is configured from Environment.environment and from the map
                // certificate's raw resource id.
                NofService.initialize(
                    applicationContext,
                    environment.baseURLMap,
                    environment.baseURLApiGw,
                    environment.appId,
                    environment.appSecret,
                    NOFContext.instance.getAppPublicKeySet(),
                    getMapCertResourceId(applicationContext),
                    callback
                )
            }
        }
    }

    private fun fixGoogleMapCache() {
        try {
            Timber.d("clearGoogleMapCache")
            // A key with this name in the dedicated preferences file marks the cleanup as done, so
            // the files are deleted at most once until app data is cleared.
            val hasBeenFixed = "fixed"
            val prefs = getSharedPreferences(
                "google_bug_154855417",
                Context.MODE_PRIVATE
            )
            // Note: these files are in /data/data/package_name/files/
            if (!prefs.contains(hasBeenFixed)) {
                Timber.d("clearGoogleMapCache - fixed")
                listOf(
                    File(filesDir, "ZoomTables.data"),
                    File(filesDir, "SavedClientParameters.data.cs"),
                    File(filesDir, "DATA_ServerControlledParametersManager.data.$packageName"),
                    File(filesDir, "DATA_ServerControlledParametersManager.data.v1.$packageName")
                ).forEach {
                    // delete() returns false for a missing file instead of throwing, so an absent
                    // file does not stop the loop.
                    it.delete()
                }
                // The flag is written even if some deletions returned false, and apply() saves it
                // asynchronously.
                prefs.edit().putBoolean(hasBeenFixed, true).apply()
            }
        } catch (e: Exception) {
            Timber.d("clearGoogleMapCache - Exception")
            Timber.e(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun doInitialization(callBack: CommonFunction.DataCallBack) {
        // compareAndSet checks and claims the flag in one atomic step, so two concurrent callers
        // cannot both start an initialization.
        if (!initializing.compareAndSet(false, true)) {
            Timber.d("+_ Is already initializing")
            return
        }
        Timber.d("+_ Is already isInitializing set to true")

        // If the SDK is already initialized, the callback succeeds at once on the calling thread
        // and the flag is released.
        if (NofService.isInitialized()) {
            callBack.success("Init success")
            initializing.set(false)
            Timber.d("+_ Is already isInitializing set to false")
        } else {
            // lifecycleScope dispatches on the main thread, so callBack is invoked there.
            // awaitNetsInitialization switches to IO for the SDK call.
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                try {
                    awaitNetsInitialization(Environment.environment)

                    // ensureActive throws CancellationException if the scope has been cancelled,
                    // so the callback is skipped instead of being called after cancellation.
                    ensureActive()

                    callBack.success("Init success")
                } catch (e: ServiceAlreadyInitializedException) {
                    Timber.e(e)

                    ensureActive()
                    callBack.fail(e)
                } catch (e: Exception) {
                    Timber.e(e)

                    ensureActive()
                    callBack.fail(e)
                } finally {
                    // The flag is released on success, failure and cancellation alike, so a later
                    // call can try again.
                    initializing.set(false)
                    Timber.d("+_ Is already isInitializing set to false")
                }
            }
        }
    }

    /** Writes logcat to files under the app's external files dir, in debuggable builds only. */
    private fun handleFileLogging() {
        // Reads the debuggable bit from applicationInfo.flags at runtime, so the check follows how
        // the installed build was packaged.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) enableFileLogging()
    }

    private fun fixGoogleMapIssue() {
        fixGoogleMapCache()
    }

    /**
     * getIdentifier looks the resource up by name in the raw folder and returns 0 when no resource
     * with that name exists.
     */
    private fun getMapCertResourceId(context: Context): Int {
        return context.resources.getIdentifier(
            Environment.environment.mapServerCert,
            "raw",
            context.packageName
        )
    }

    /**
     * Coil calls this to build the app-wide loader. ImageDecoderDecoder handles animated images
     * and SvgDecoder adds SVG. Both caches are built lazily through the factory lambdas, and
     * respectCacheHeaders(false) lets the disk cache keep responses whatever their HTTP cache
     * headers say.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(applicationContext).apply {
            val coilComponents = ComponentRegistry.Builder().apply {
                add(ImageDecoderDecoder.Factory())
                add(SvgDecoder.Factory())
            }.build()
            components(coilComponents)
            crossfade(true)
            memoryCache {
                createMemoryCache(this@ComfortApplication)
            }
            diskCache {
                createDiskCache(this@ComfortApplication)
            }
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            networkCachePolicy(CachePolicy.ENABLED)
            respectCacheHeaders(false)
        }.build()
    }

    override fun attachBaseContext(base: Context) {
        // FS.init runs before super.attachBaseContext and receives the base context separately
        // from the application.
        FS.init(this, base)
        super.attachBaseContext(base)
        try {
            if (NofService.isMainProcess(base)) {
                Timber.d("+_ onCreate: on Main")
            } else {
                Timber.d("+_ onCreate: on Else")
                return
            }
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }
    }

    /**
     * Workers are created through Koin, so they can receive injected dependencies. WorkManager
     * logs only errors.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(KoinWorkerFactory())
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

    /**
     * launchNetsInit runs inside the block given to launchInAppScope, which receives the coroutine scope
     * as this.
     */
    override fun doInitNETS(callBack: CommonFunction.DataCallBack) {
        launchInAppScope {
            launchNetsInit(this@ComfortApplication, callBack, this)
        }
    }

    /**
     * Falls back to USER_SERVICE when the platform returns no name for UserManager, so
     * getSystemService(UserManager::class.java) still resolves.
     */
    override fun getSystemServiceName(serviceClass: Class<*>): String? {
        val name = super.getSystemServiceName(serviceClass)
        if (name == null && UserManager::class.java == serviceClass) {
            return Context.USER_SERVICE
        }
        return name
    }

    override fun onCreate() {
        FTAutoTrack.startApp(this@ComfortApplication)
        Timber.tag("APPSTART").i(
            System.currentTimeMillis().toString() + " app start at comfort application"
        )

        registerActivityLifecycleCallbacks(activityOwnerDelegate)

        ActivityLifecycleCallback.register(this@ComfortApplication)

        super.onCreate()

        timeBlock("ThreeTen") {
            initThreeTen(this@ComfortApplication)
        }
        timeBlock("FirebaseInit") {
            initFirebase(this@ComfortApplication)
        }

        // File logging and virtual environment detection are launched before the process check, so
        // they also run in secondary processes.
        launchInAppScope {
            scheduleFileLogging(this@ComfortApplication, this)
        }

        launchInAppScope {
            launchVirtualEnvDetection(this@ComfortApplication, this)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this@ComfortApplication)
        try {
            if (NofService.isMainProcess(applicationContext)) {
                Timber.d("+_ onCreate: on Main")
            } else {
                Timber.d("+_ onCreate: on Else")
                return
            }
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }

        // Reached only in the main process, or when the process check throws. The map cache
        // cleanup starts from here.
        launchInAppScope {
            launchDeferredStartupTasks(this@ComfortApplication, this)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.tag("ActivityLCLog").i("onLowMemory got called")
    }

    override fun onTerminate() {
        // Cancels appScope, which owns the coroutines started through launchInAppScope.
        appScope.cancel()
        super.onTerminate()
    }
}
