/*
 * Checks that a failed address lookup by coordinates reaches the marketplace view model's address
 * flow as an Error state carrying the failure's message. Collaborators are dynamic proxies that
 * answer by method name, and any unexpected call throws. The test collects the flow on the calling
 * thread and starts the lookup. It then idles the main looper until a state arrives or five
 * seconds pass.
 */
package com.ralrivio.marketplace

import android.os.Looper
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.marketplace.ui.AddressEntityState
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: a merchant's address looked up by its coordinates for directions (marketplace view model, home repository). */
@RunWith(RobolectricTestRunner::class)
class MerchantAddressLookupTest {
    /** An interface that answers each call with [answer], by the method's name. */
    private inline fun <reified T> stub(noinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun aFailedLookupIsReportedAsAnErrorState() {
        val home = stub<HomeDataContract.Repository> {
            // Only the lookup is answered, with an IOException stream. Any other method throws
            // with its own name, so a stray call fails loudly.
            if (it == "fetchAddressByLatLng") Observable.error<AddressDomain>(IOException("no network")) else throw UnsupportedOperationException(it)
        }
        val viewModel = MarketplaceViewModel(stub(), stub(), stub(), stub(), stub(), stub(), stub(), home, stub())
        val states = mutableListOf<AddressEntityState>()
        // Unconfined runs the collector on the emitting thread, so each state is appended as soon
        // as it is emitted.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.merchantAddressStatFlow.collect { states += it } }

        viewModel.fetchMerchantAddressByLatLng(1.3, 103.8, "Harbour Noodle House", false)
        val end = System.currentTimeMillis() + 5_000
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            // Idling the main looper delivers any result posted to the main thread. The sleep
            // gives background schedulers time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collecting.cancel()
        // Exactly one state is expected, an Error with "no network". Any other state maps to null
        // and fails.
        assertEquals(listOf("no network"), states.map { (it as? AddressEntityState.Error)?.message })
    }
}
