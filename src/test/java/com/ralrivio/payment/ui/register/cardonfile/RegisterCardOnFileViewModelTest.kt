/*
 * Runs the add-card view model against a stub backend through the real payment repositories,
 * Retrofit services and in-memory Room databases. Collaborators the flow does not need are built
 * by answering, which returns either the given answer or a zero-like default per return type.
 * submitAndFollow3DSecure waits for the form to become ready, submits a card encrypted with the
 * backend's public key, and follows the 3-D Secure redirect page to its return link. Events are
 * collected into a queue on an unconfined scope. next drains that queue while idling the main
 * looper, because the view model posts work to Main.
 */
package com.ralrivio.payment.ui.register.cardonfile

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.UnencryptedCard
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.redirect.RedirectUtil
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSourceImpl
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCreditCardService
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.mapper.PaymentEntityMapper
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.payment.data.mapper.PaymentResponseMapper
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileLocalData
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileRemoteData
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileRepositoryImpl
import com.ralrivio.payment.data.repository.payment.PaymentRepositoryImpl
import com.ralrivio.payment.domain.usecase.AddOrUpdatePaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCaseImpl
import com.ralrivio.payment.domain.usecase.ngp.SaveCreditCardUseCaseImpl
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepositoryImpl
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.taxi_data.local.db.ComfortDb
import java.lang.reflect.Proxy
import java.net.URL
import java.security.Security
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: add a credit card on file. The add-card screen's view model loads the card form's payment method, takes
 * the form's encrypted card, gets a 3-D Secure redirect back, and with the details the 3-D Secure page returns
 * stores the card, which is then among the rider's payments (locally and on the service), against the local
 * backend through the payment data layer.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterCardOnFileViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Starts the stub backend and points the app's backend settings at its base URL before the URL
     * providers below read them.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    private val prefs = Prefs(context.getSharedPreferences("register-card-test", Context.MODE_PRIVATE), moshi)
    /**
     * Room refuses main-thread queries unless allowed, and stored() and the DAO reads here run on
     * the test thread.
     */
    private val comfortDb = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).allowMainThreadQueries().build()
    private val paymentDb = Room.inMemoryDatabaseBuilder(context, PaymentDatabase::class.java).allowMainThreadQueries().build()
    private val localPayments = PaymentLocalDataSourceImpl(paymentDb.paymentDao(), PaymentEntityMapper())
    /**
     * Unconfined runs the collector in the caller's thread until its first suspension, so
     * collection is already set up when launch returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Builds a dynamic proxy for interface T: each call passes its method name to answer. A null
     * answer falls back to false for boolean returns, 0 for int, an empty string for String and
     * null otherwise. Examples: authPrefs answers "65" for getVerifiedCountryCode, and hashCode on
     * any proxy returns 0.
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

    /**
     * Both converters are added, and Retrofit tries converters in order, so Gson handles any type
     * it accepts first.
     */
    private val retrofit = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.BASE_PAYMENT))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
    private val config = answering<ConfigDataContract.Repository> { null }
    // Account security off: the first card added becomes the default on the device.
    private val deviceVerification = answering<DeviceVerificationDelegate> { if (it == "shouldUseAccountSecurityFeature") false else null }
    private val authPrefs = answering<AuthPrefs> {
        when (it) { "getVerifiedCountryCode" -> "65"; "getVerifiedMobileNumber" -> "91234567"; else -> null }
    }
    /**
     * Payment repository shared by the search and add-or-update use cases; its business group
     * lookup always answers with an empty success list.
     */
    private val payments = PaymentRepositoryImpl(
        PaymentResponseMapper(prefs), localPayments, prefs, config, retrofit.create(PaymentService::class.java),
        answering<GetZigBizGroupsUseCase> { Result.Success(emptyList<ZigBizDomain>()) }, comfortDb, Dispatchers.IO,
    )

    @After
    fun stop() {
        scope.cancel(); server.stop(); comfortDb.close(); paymentDb.close()
    }

    /** The form's state once the rider has typed a card: its fields encrypted with the provider's public key. */
    private fun typedCard(number: String, month: String, year: String, cvc: String): CardComponentState {
        // Each field comes from a separate encryption of a card holding only the values it needs;
        // the expiry month and year are encrypted together.
        fun encrypt(card: UnencryptedCard.Builder) = CardEncrypter.encryptFields(card.build(), server.cardOnFile.publicKey)
        val method = CardPaymentMethod().apply {
            type = CardPaymentMethod.PAYMENT_METHOD_TYPE
            encryptedCardNumber = encrypt(UnencryptedCard.Builder().setNumber(number)).encryptedCardNumber
            encryptedExpiryMonth = encrypt(UnencryptedCard.Builder().setExpiryMonth(month).setExpiryYear(year)).encryptedExpiryMonth
            encryptedExpiryYear = encrypt(UnencryptedCard.Builder().setExpiryMonth(month).setExpiryYear(year)).encryptedExpiryYear
            encryptedSecurityCode = encrypt(UnencryptedCard.Builder().setCvc(cvc)).encryptedSecurityCode
            holderName = "TAN AH KOW"
        }
        // The form state carries the card's first six and last four digits, "411111" and "1111"
        // for the card used below.
        return CardComponentState(PaymentComponentData<CardPaymentMethod>().apply { paymentMethod = method }, true, true, CardType.VISA, number.take(6), number.takeLast(4))
    }

    private val events = LinkedBlockingQueue<RegisterCardOnFileEvent>()

    /**
     * Polls up to 200 times at 25 ms each, about five seconds, idling the main looper before each
     * poll so events posted to Main are emitted; it fails with "no event" if none arrives.
     */
    private fun next(): RegisterCardOnFileEvent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            events.poll(25, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no event")
    }

    private val cardOnFile = CardOnFileRepositoryImpl(comfortDb, Dispatchers.IO)

    private fun stored() = runBlocking { localPayments.getAllPaymentsByPaymentModes(listOf(PaymentMode.CreditCard)) }

    /** Opens the add-card screen's view model, submits a typed card and answers its 3-D Secure redirect's link. */
    private fun submitAndFollow3DSecure(): Pair<RegisterCardOnFileViewModel, Uri> {
        // Registers BouncyCastle as a JCE provider before anything encrypts or decrypts cards.
        Security.addProvider(BouncyCastleProvider())
        ModelPreferencesManager.with(context)
        val repository = RegisterCardOnFileRepositoryImpl(
            RegisterCardOnFileRemoteData(retrofit.create(NgpCreditCardService::class.java), "device-1", authPrefs, Dispatchers.IO),
            RegisterCardOnFileLocalData(context, prefs), Dispatchers.IO,
        )
        val viewModel = RegisterCardOnFileViewModel(
            repository, CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
            answering { null }, config, SearchPaymentUseCaseImpl(payments), AddOrUpdatePaymentUseCaseImpl(payments, deviceVerification),
            answering { null }, SaveCreditCardUseCaseImpl(cardOnFile),
        )
        // Collection starts before the first next(), so events the view model emits from here on
        // reach the queue.
        scope.launch { viewModel.event.collect { events.put(it) } }

        // The card form opens with the service's card ("scheme") method.
        assertEquals("scheme", (next() as RegisterCardOnFileEvent.CardFormReady).paymentMethod.type)
        val card = typedCard("4111111111111111", "03", "2030", "737")
        viewModel.onChange(card)
        // onChange with a fully typed card must enable submit before onSubmit is called.
        assertTrue(viewModel.viewState.value.isSubmitEnabled)
        viewModel.onSubmit(card)

        // 3-D Secure: the redirect opens the page, whose link leads back to the app.
        val action = (next() as RegisterCardOnFileEvent.HandleAdyenAction).action as RedirectAction
        val page = URL(action.url).readText()
        // The first href on the redirect page is the link back to the app, parsed as the Uri that
        // feeds onAdditionalDetails.
        return viewModel to Uri.parse(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])
    }

    @Test
    fun aCardPassedThrough3DSecureIsStoredAndListed() {
        val (viewModel, back) = submitAndFollow3DSecure()
        // Turns the return link's query into the details map, as the app does when the browser
        // hands it back.
        viewModel.onAdditionalDetails(ActionComponentData().apply { details = RedirectUtil.parseRedirectResult(back) })

        val added = next().let { it as? RegisterCardOnFileEvent.CardAdded ?: throw AssertionError("$it") }
        // With account security off in deviceVerification, the first card added becomes the
        // default.
        assertTrue(added.isDefault)
        // The mask keeps the first four and last four digits and stars the eight between, 16
        // characters for this number.
        assertEquals("4111********1111", added.maskCardNo)
        val stored = stored().single() as CreditCardDomain
        assertEquals("4111********1111", stored.maskedCardNo)
        // The backend's card keys equal the locally stored reference, so both sides refer to one
        // registration.
        assertEquals(listOf(stored.cardRegRef), server.payments.cards.keys.toList())
        // the card-on-file table the deals checkout reads holds it too, as the default
        assertEquals(listOf(stored.cardRegRef to true), cardOnFile.creditCards.blockingGet().map { it.cardRegRef to it.isDefault() })
    }

    @Test
    fun aCardWhose3DSecureResultIsNotThePagesIsRefusedAndNotStored() {
        val (viewModel, back) = submitAndFollow3DSecure()
        // Swaps only the PaRes value in the return link, leaving every other parameter as the page
        // produced it.
        val forged = Uri.parse(back.toString().replace(Regex("PaRes=[^&]+"), "PaRes=forged"))
        viewModel.onAdditionalDetails(ActionComponentData().apply { details = RedirectUtil.parseRedirectResult(forged) })

        // A ShowError with this message is expected in place of CardAdded, and neither store gets
        // a card.
        assertEquals("3-D Secure authentication failed", (next() as RegisterCardOnFileEvent.ShowError).message)
        assertTrue(stored().isEmpty())
        assertTrue(server.payments.cards.isEmpty())
    }
}
