/*
 * Checks two paths of the AV web page's bridge under Robolectric without a backend. The bridge is
 * built with dynamic proxies for every collaborator the test does not use, a real Moshi, the main
 * dispatcher and a loopback base URL. The first test attaches a real WebView in an activity,
 * reports fixed permission states through the callback and reads back the script the bridge
 * evaluated. The second gives the feedback check a job number that suspends forever and one that
 * answers at once, and checks that only the second link's callback is answered. Both tests idle
 * the main looper so that posted work runs before the assertions.
 */
package com.obsatix.comfort.webview

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.obsatix.comfort.webview.bridge.AVWebViewBridge
import com.obsatix.comfort.webview.bridge.PermissionBridgeInterface
import com.ralrivio.core.base.AppPermissionStatus
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AV web page's global context through the app's bridge: the permission states the web view
 * screen reports go out to the page as the JSON its generated adapter writes.
 */
@RunWith(RobolectricTestRunner::class)
class AVWebViewBridgeTest {

    /**
     * Builds a dynamic proxy for interface T whose every call returns null. It only works for
     * interfaces, and a call to a method returning a primitive would throw NullPointerException on
     * unboxing.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theGlobalContextCarriesThePermissionStatesTheScreenReports() {
        val bridge = AVWebViewBridge(
            unused(), unused(), unused(), unused(), Moshi.Builder().build(), unused(), Dispatchers.Main, "http://127.0.0.1/",
        )
        // attached to a window, as in the screen, so the bridge's posted script runs
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The web view becomes the activity's content view, so it is attached to a window.
        val webView = WebView(activity).also(activity::setContentView)
        bridge.onAttach(webView)
        bridge.setPermissionCallback(object : PermissionBridgeInterface.Callback {
            override fun isGranted() = false
            override fun getStatus() = AppPermissionStatus.Limited
            override fun requestPermission() = Unit
            override fun isPermanentlyDenied() = false
            // Only the camera permission string gets NotAsked, and any other string gets Denied,
            // which the push assertion expects.
            override fun getPermissionStatus(permission: String) =
                if (permission == "android.permission.CAMERA") AppPermissionStatus.NotAsked else AppPermissionStatus.Denied
            override fun requestWithFallback(onGranted: () -> Unit, onDenied: () -> Unit) = Unit
        })

        bridge.requestGlobalContext()
        // Runs everything posted to the main looper, including the bridge's script evaluation.
        shadowOf(Looper.getMainLooper()).idle()

        val script = shadowOf(webView).lastEvaluatedJavascript
        // Strips the call wrapper, so "setGlobalContext({...})" leaves just the JSON object.
        val json = script.removePrefix("setGlobalContext(").removeSuffix(")")
        @Suppress("UNCHECKED_CAST")
        val context = Moshi.Builder().build().adapter(Map::class.java).fromJson(json) as Map<String, Any?>
        // Statuses go out as lower-camel strings: Limited becomes "limited" and NotAsked becomes
        // "notAsked".
        assertEquals("limited", context["locationPermissionStatus"])
        assertEquals("denied", context["pushPermissionStatus"])
        assertEquals("notAsked", context["cameraPermissionStatus"])
    }

    @Test
    fun aFeedbackLinkFollowedByAnotherAnswersOnlyTheSecond() {
        // the first trip's check is still waiting when the second link comes
        val feedback = object : HasSubmittedFeedbackUseCase {
            // Job 1001 suspends until its coroutine is cancelled and never returns a result, while
            // any other job answers true at once.
            override suspend fun invoke(jobNo: String): Result<Boolean> =
                if (jobNo == "1001") awaitCancellation() else Result.Success(true)
        }
        val bridge = AVWebViewBridge(
            unused(), unused(), unused(), feedback, Moshi.Builder().build(), unused(), Dispatchers.Main, "http://127.0.0.1/",
        )
        // Gives the bridge a main-thread coroutine scope for its feedback checks.
        bridge.onInit(MainScope())
        val answers = mutableListOf<String>()

        bridge.handleUrl("comfort://app?action=feedback&jobNumber=1001") { answers += "1001: $it" }
        // Idling here starts the first check and leaves it suspended before the second link
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        bridge.handleUrl("comfort://app?action=feedback&jobNumber=1002") { answers += "1002: $it" }
        shadowOf(Looper.getMainLooper()).idle()

        // The first link's callback must never fire, and the second must report true.
        assertEquals(listOf("1002: true"), answers)
    }
}
