/*
 * Builds the checkout view model from seven proxies: the fourth answers getProfile with
 * Result.success(null), the fifth answers any invoke method with "20240101", and the rest throw.
 * It then taps pay with no payment chosen, drains the main looper, and checks that loading ended.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import com.ralrivio.core.util.result.Result
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job: pay outstanding fees. The checkout's view model, its data sources faked, takes the rider's tap on pay.
 */
@RunWith(RobolectricTestRunner::class)
class OutstandingFeeCheckoutViewModelTest {
    /**
     * Every method, toString included, goes to answer by name.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun payingWithNoPaymentChosenDoesNotLeaveTheScreenLoading() {
        val viewModel = OutstandingFeeCheckoutViewModel(
            fake(), fake(), fake(),
            fake { if (it == "getProfile") Result.success(null) else throw UnsupportedOperationException(it) },
            fake { if (it.startsWith("invoke")) "20240101" else throw UnsupportedOperationException(it) },
            fake(), fake(),
        )
        viewModel.payOutstandingFee()
        // Runs the posted main-thread work so loading has its final value.
        ShadowLooper.idleMainLooper()
        assertFalse(viewModel.viewState.value.isLoading)
    }
}
