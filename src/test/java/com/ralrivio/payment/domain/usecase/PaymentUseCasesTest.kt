/*
 * Drives the remove, default and add use cases with two test doubles. A hand-written repository
 * records the name of each mutating member it is called on. A proxy delegate answers only whether
 * account security is on. Each test asserts the exact call list, so both which members run and
 * their order are checked, while read-only members return fixed empty or null values.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.base.Feature
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The payment use cases route each change to the repository member that does it, by account security. */
class PaymentUseCasesTest {
    /**
     * One card record used by every test; only its reference and masked number are set.
     */
    private val card = CreditCardDomain(cardRegRef = "REF1", maskedCardNo = "4111")

    /**
     * serverFails makes removePaymentFromServer return a failure; all other members return success
     * or fixed values.
     */
    private class RecordingRepository(val serverFails: Boolean = false) : PaymentRepository {
        // Calls are recorded in order. Arguments go into the entry where the tests tell them
        // apart, for example updateDefaultPaymentMethodToServer(true).
        val calls = mutableListOf<String>()
        override fun getPaymentsFlow(paymentMode: PaymentMode?): Flow<List<PaymentDomain>> = emptyFlow()
        override fun getAvailablePaymentMethodsFlow(forceRemote: Boolean, feature: Feature, shouldPopulateSeedDefaultMethods: Boolean): Flow<PaymentMethodGroupDomain?> = emptyFlow()
        override suspend fun getAllPayments(paymentModes: List<PaymentMode>, forceRemote: Boolean): List<PaymentDomain> = listOf(CashDomain())
        override suspend fun updateDefaultPayment(payment: PaymentDomain) = Result.success(Unit).also { calls += "updateDefaultPayment" }
        override suspend fun getPreferredPayment(paymentMode: PaymentMode, forceRemote: Boolean): PaymentDomain? = null
        override suspend fun removePaymentLocally(payment: PaymentDomain) = Result.success(Unit).also { calls += "removePaymentLocally" }
        override suspend fun reloadAddedPayments(): Result<List<PaymentDomain>> = Result.success(emptyList())
        override suspend fun updateDefaultPaymentMethodToServer(payment: PaymentDomain, isDefault: Boolean) =
            Result.success(Unit).also { calls += "updateDefaultPaymentMethodToServer($isDefault)" }
        override suspend fun removePaymentLocally(paymentMode: PaymentMode) = Result.success(Unit).also { calls += "removePaymentLocally($paymentMode)" }
        override suspend fun addOrUpdatePaymentLocally(payment: PaymentDomain, shouldUpdateDefault: Boolean): Result<PaymentDomain> =
            Result.success(payment).also { calls += "addOrUpdatePaymentLocally($shouldUpdateDefault)" }
        // Records the call but returns Unit, so this member has no failure path here.
        override suspend fun syncPaymentsToServer(payments: List<PaymentDomain>, defaultPayment: PaymentDomain?) { calls += "syncPaymentsToServer" }
        // Not recorded, so a call here leaves no trace in any asserted list.
        override suspend fun updatePaymentLocally(oldPayment: PaymentDomain, newPayment: PaymentDomain) = Result.success(Unit)
        override suspend fun removeDefaultPayment(payment: PaymentDomain) = Result.success(Unit).also { calls += "removeDefaultPayment" }
        override suspend fun removePaymentFromServer(payment: PaymentDomain): Result<Unit> {
            calls += "removePaymentFromServer"
            return if (serverFails) Result.failure(Exception("server down")) else Result.success(Unit)
        }
        override suspend fun getAvailablePaymentMethods(forceRemote: Boolean, feature: Feature, shouldPopulateSeedDefaultMethods: Boolean): PaymentMethodGroupDomain? = null
    }

    /**
     * Only shouldUseAccountSecurityFeature is answered, with the given flag; any other member
     * throws UnsupportedOperationException naming itself.
     */
    private fun security(on: Boolean): DeviceVerificationDelegate =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceVerificationDelegate::class.java)) { _, method, _ ->
            if (method.name == "shouldUseAccountSecurityFeature") on else throw UnsupportedOperationException(method.name)
        } as DeviceVerificationDelegate

    @Test
    fun removingASyncedCardRemovesItOnTheServerThenLocally() = runBlocking {
        val repository = RecordingRepository()
        val result = RemovePaymentUseCaseImpl(repository, security(on = true)).invoke(card, syncWithServer = true)
        assertTrue(result is Result.Success)
        // With security on and syncWithServer true, exactly these two calls are expected: the
        // server first, then the local store.
        assertEquals(listOf("removePaymentFromServer", "removePaymentLocally"), repository.calls)
    }

    @Test
    fun aServerFailureKeepsTheCardStoredLocally() = runBlocking {
        val repository = RecordingRepository(serverFails = true)
        val result = RemovePaymentUseCaseImpl(repository, security(on = true)).invoke(card, syncWithServer = true)
        assertTrue(result is Result.Error)
        // After the server call fails, the local removal must not run, so the list stops at the
        // server call and the result is Error.
        assertEquals(listOf("removePaymentFromServer"), repository.calls)
    }

    @Test
    fun defaultChangesGoToTheServerOnlyWithAccountSecurity() = runBlocking {
        val secured = RecordingRepository()
        UpdateDefaultPaymentUseCaseImpl(secured, security(on = true)).invoke(card)
        RemoveDefaultPaymentUseCaseImpl(secured, security(on = true)).invoke(card)
        // With security on, setting and clearing the default both go to
        // updateDefaultPaymentMethodToServer, first with true and then with false, and no local
        // default member is called.
        assertEquals(listOf("updateDefaultPaymentMethodToServer(true)", "updateDefaultPaymentMethodToServer(false)"), secured.calls)

        val local = RecordingRepository()
        UpdateDefaultPaymentUseCaseImpl(local, security(on = false)).invoke(card)
        RemoveDefaultPaymentUseCaseImpl(local, security(on = false)).invoke(card)
        AddOrUpdatePaymentUseCaseImpl(local, security(on = false)).invoke(card)
        // With security off the same actions stay local, and adding a card with no extra argument
        // is expected to pass shouldUpdateDefault as true.
        assertEquals(listOf("updateDefaultPayment", "removeDefaultPayment", "addOrUpdatePaymentLocally(true)"), local.calls)
    }
}
