/*
 * Hosts DetailPaymentFragment in a plain activity whose view model Koin builds from proxies. It
 * opens the detail of a linked wallet, goes to remove it, and presses the first button of the
 * dialog that appears. It then pauses and resumes the activity and checks that the proxy answering
 * invoke, which records each call, was never called. Between steps, idle lets the main looper and
 * other threads make progress.
 */
package com.ralrivio.payment.ui.detail

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.payment.R
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The payment detail screen (manage payment) for a linked PayLah: removing it goes through the bank's unbind dialog. */
@RunWith(RobolectricTestRunner::class)
class DetailPaymentFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        // Ends the Koin container started inside the test so the next test can start its own.
        stopKoin()
    }

    /**
     * Proxy for interface T: a method returns answer(name) when that is non-null, and otherwise
     * false, 0 or an empty string for those return types and null for any other.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                String::class.java -> ""
                else -> null
            }
        } as T

    @Test
    fun payLahIsKeptOnResumeWhenTheUnbindDialogIsCancelled() {
        val statusChecks = mutableListOf<String>()
        startKoin {
            modules(module {
                single<RalriVioAnalytics> { answering { null } }
                // factory builds a new view model each time the fragment asks Koin for one.
                factory {
                    // The fifth collaborator answers every call with a flow of one Success(null).
                    // The ninth records each invoke call and returns an error, so any status check
                    // shows up in statusChecks. The last turns account security off.
                    DetailPaymentViewModel(
                        answering { null }, answering { null }, answering { null }, answering { null },
                        answering { flowOf(Result.Success(null)) }, answering { null },
                        Prefs(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("detail-payment-fragment-test", Context.MODE_PRIVATE), provideMoshi()),
                        answering { null },
                        answering { name -> if (name == "invoke") { statusChecks += name; Result.Error("status unknown") } else null },
                        answering<DeviceVerificationDelegate> { if (it == "shouldUseAccountSecurityFeature") false else null },
                    )
                }
            })
        }
        // setup creates, starts and resumes the activity, so the fragment is added to a resumed
        // host.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = DetailPaymentFragment().apply {
            // The fragment reads its arguments under "key".
            arguments = bundleOf("key" to DetailPaymentArgs(PayLahDomain("91234567", "UNIT-1", "2026-01-02")))
        }
        // commitNow adds the fragment synchronously, so its view exists before the first idle.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        // Clicks the node showing string Y through its semantics action.
        compose.onNodeWithText(controller.get().getString(R.string.Y)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        compose.onNodeWithText(controller.get().getString(R.string.remove)).performClick()
        idle()
        // Presses first_button on the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.first_button).performClick()
        // This pause and resume is the step under test: resuming must not start a status check.
        controller.pause().resume()
        idle()

        // An empty list means invoke was never called on the recording proxy.
        assertEquals(emptyList<String>(), statusChecks)
        // Runs the activity through the rest of its lifecycle before the test ends.
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * Ten rounds, each running main-looper tasks due within 100 ms and then sleeping 20 ms so work
     * on other threads can post back, for about 1 s of looper time in all.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
