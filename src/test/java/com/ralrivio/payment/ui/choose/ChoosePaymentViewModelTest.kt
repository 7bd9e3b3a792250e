/*
 * Runs ChoosePaymentViewModel against real repositories on an in-memory Room database that holds
 * one cabcharge and one credit card. It checks how the methods are listed, then makes the card the
 * default. Collaborators the test does not exercise are proxies that throw on any call, so an
 * unexpected call fails the test. Rx work runs on trampoline schedulers, which makes it complete
 * inside each call.
 */
package com.ralrivio.payment.ui.choose

import android.os.Looper
import androidx.room.Room
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepositoryImpl
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepositoryImpl
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing a payment: the stored cabcharges and cards are listed with cash last, and the chosen card becomes the default. */
@RunWith(RobolectricTestRunner::class)
class ChoosePaymentViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the test reads and writes the DAOs directly on its
     * own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, ComfortDb::class.java).allowMainThreadQueries().build()

    /**
     * Builds a Proxy for interface T in which every method throws UnsupportedOperationException
     * naming that method; Proxy works only for interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /**
     * With all three schedulers on trampoline, subscriptions run on the calling thread, so
     * viewState is already updated when a view-model call returns.
     */
    private val scheduler = object : Scheduler {
        override fun computation(): io.reactivex.Scheduler = Schedulers.trampoline()
        override fun io(): io.reactivex.Scheduler = Schedulers.trampoline()
        override fun mainThread(): io.reactivex.Scheduler = Schedulers.trampoline()
    }

    @After
    fun close() = db.close()

    @Test
    fun listsStoredMethodsWithCashLastAndMakesTheChosenCardDefault() {
        db.cabchargeDao().saveCabcharge(CabchargeEntity(cardRegRef = "CAB1", maskCardNo = "5555000011112222"))
        db.creditCardDao().saveCreditCard(
            CreditCardEntity(cardRegRef = "CC1", maskedCardNo = "4111", expMonth = "12", expYear = "30", cardType = "VISA")
        )
        val prefs = Prefs(app.getSharedPreferences("choose-payment", 0), Moshi.Builder().build())
        val viewModel = ChoosePaymentViewModel(
            CabchargeRepositoryImpl(db, unused(), unused(), prefs, unused(), Dispatchers.Unconfined),
            CardOnFileRepositoryImpl(db, Dispatchers.Unconfined),
            scheduler,
            prefs,
            unused<ConfigDataContract.Repository>(),
        )

        // Cash is not hidden, saved methods are not excluded and card types are not filtered, so
        // both stored methods plus cash should be listed.
        viewModel.configure(hideCash = false, excludeSavedMethods = false, currentlySelectedPaymentDomain = CashDomain(), allowedCardTypes = null)
        viewModel.loadPaymentMethods()

        val listed = viewModel.viewState.value.payments!!
        // The expected order is the cabcharge, then the card, then cash last.
        assertEquals(listOf(CabchargeDomain::class, CreditCardDomain::class, CashDomain::class), listed.map { it::class })
        assertTrue("with no saved default, cash is the default", listed.last().isDefault())

        // Given the order checked above, index 1 is the credit card.
        viewModel.chosenPaymentDomain = listed[1]
        viewModel.setDefaultChosenPayment()
        // Drains the main looper so any work the update posted there has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The stored entity itself now has deefault set, not just the listed item.
        assertTrue(db.creditCardDao().getCreditCardsDirect().single().deefault)
        val reloaded = viewModel.viewState.value.payments!!
        assertTrue(reloaded.single { it is CreditCardDomain }.isDefault())
        // Once the card is the default, cash at the end of the list no longer is.
        assertFalse(reloaded.last().isDefault())
        assertFalse(viewModel.viewState.value.isLoading)
    }
}
