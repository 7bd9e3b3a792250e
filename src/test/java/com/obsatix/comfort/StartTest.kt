package com.obsatix.comfort

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.io.File

/**
 * The start command (README, "Start"): the app as Android starts it from its manifest (androidx.startup's
 * provider runs the initializers, then the launcher activity), pointed at the local backend. It writes what the
 * screen shows to target/start.png and the log to target/start.log; where the start stops short (a part not
 * yet in the build), the log says why.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun theLauncherStartsOnTheSplash() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        try {
            // Robolectric creates the manifest's Application but not its content providers: androidx.startup's
            // provider runs the initializers (Koin, Guance, Datadog) as it does when the process starts
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            val controller = Robolectric.buildActivity(MainActivity::class.java)
            runCatching {
                controller.setup()
                ShadowLooper.idleMainLooper()
            }.onFailure { Log.e("StartTest", "the start stopped here", it) }
            val activity = controller.get()

            assertNotNull(GlobalContext.getOrNull())
            assertEquals(R.id.splashFragment, activity.currentDestinationId)
            assertNotNull(activity.findViewById(R.id.ivZigSplash))

            val view = activity.window.decorView
            if (view.width == 0) {
                // the start stopped before the window was shown: lay the decor out at the screen's size
                val metrics = activity.resources.displayMetrics
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            File("target/start.log").writeText(
                ShadowLog.getLogs().joinToString("\n") { "${it.type} ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> "\n" + t.stackTraceToString() } ?: "") }
            )
        }
    }
}
