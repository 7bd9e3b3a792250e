/*
 * Fetches a registered cabcharge card from the NGP cabcharge service, stores it through
 * PaymentLocalDataSource, and keeps the local card table in step with edits and deletions. To
 * register a card, it first gathers the refs of stored cabcharge payments, sends them with the new
 * ref and maps the JSON reply. It then saves the card, making it the default when no other
 * card-like payment exists. Suspend methods do their work on the injected ioDispatcher, while the
 * RxJava reads run on whatever thread subscribes.
 */
package com.ralrivio.payment.data.repository.cabcharge

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSource
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCabChargeService
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.payment.data.mapper.CabchargeMapper
import com.ralrivio.payment.data.mapper.CardRefMapper
import com.ralrivio.payment.data.mapper.ngp_mapper.CabChargeServiceMapper
import com.ralrivio.payment.data.remote.request.ExistingCardRequest
import com.ralrivio.payment.data.remote.response.cabcharge.CabChargeCardResponse
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CardRefEntity
import io.reactivex.Observable
import io.reactivex.Single
import com.ralrivio.taxi_data.local.entities.toDomain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.Instant
import java.util.concurrent.CancellationException

@Open
class CabchargeRepositoryImpl(
    private val db: ComfortDb,
    private val ngpCabChargeService: NgpCabChargeService,
    private val paymentService: PaymentService,
    private val prefs: Prefs,
    private val paymentLocalDataSource: PaymentLocalDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : CabchargeRepository {

    /**
     * Stamps the mapped card with the current instant as an ISO-8601 string, stores it, and
     * returns the stored copy, flagged default when it is the first card-like payment.
     */
    private suspend fun saveCabChargeLocally(
        response: CabChargeCardResponse
    ): CabchargeDomain {
        val domain = CabchargeMapper.toEntity(response)
            .copy(dateAdded = Instant.now().toString())
            .toDomain()

        // Read before addOrUpdatePayment so the emptiness check sees only earlier payments; read
        // afterwards, it would always contain the new card. For example, with no CreditCard,
        // CabCharge, PayLah or Nets payment stored, the new card is saved and then passed to
        // updateDefaultPayment with deefault = true.
        val oldPayments = paymentLocalDataSource
            .getAllPaymentsByPaymentModes(
                listOf(
                    PaymentMode.CreditCard,
                    PaymentMode.CabCharge,
                    PaymentMode.PayLah,
                    PaymentMode.Nets
                )
            )
        paymentLocalDataSource.addOrUpdatePayment(domain)

        // The first stored payment method becomes the default one
        return if (oldPayments.isEmpty()) {
            val defaultPayment = domain.copy(deefault = true)
            paymentLocalDataSource.updateDefaultPayment(defaultPayment)
            defaultPayment
        } else {
            domain
        }
    }

    /**
     * Builds an array of {"cardRegRef": ...} objects in list order; an empty list gives an empty
     * array.
     */
    private fun buildExistingCardsJson(existingCard: List<ExistingCardRequest>): JSONArray {
        val jsonArray = JSONArray()
        for (index in existingCard.indices) {
            val jsonObject = JSONObject().apply { put("cardRegRef", existingCard[index].cardRegRef) }
            jsonArray.put(index, jsonObject)
        }
        return jsonArray
    }

    override suspend fun getRegisteredCabchargeCard(cardRegRef: String): Result<CabchargeDomain> =
        withContext(ioDispatcher) {
            // Runs outside the try, so a failure while reading local refs propagates instead of
            // becoming Result.Error.
            val existingCard = CardRefMapper.toRequests(getCardRegRefs())
            try {
                val jsonDoc =
                    ngpCabChargeService.retrieveCard(cardRegRef, buildExistingCardsJson(existingCard).toString())
                val cardRegResp = CabChargeServiceMapper.toCabChargeCardResponse(jsonDoc)
                if (cardRegResp.responseCode == 0) {
                    val payment = saveCabChargeLocally(cardRegResp)
                    Result.Success(payment)
                } else {
                    // A nonzero responseCode becomes an exception that the catch below turns into
                    // Result.Error.
                    throw Exception(cardRegResp.message)
                }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so the coroutine still stops when cancelled; every
                // other failure becomes Result.Error.
                if (ex is CancellationException) throw ex
                else Result.Error(ex)
            }
        }

    override suspend fun getCabchargesDirect(): List<CabchargeDomain> = withContext(ioDispatcher) {
        db.cabchargeDao().getCabchargeCardsDirect().map { it.toDomain() }
    }

    override val cabcharges: Observable<List<CabchargeDomain>>
        get() = Observable.fromCallable { db.cabchargeDao().getCabchargeCardsDirect().map { it.toDomain() } }

    override suspend fun updateCabcharge(cabcharge: CabchargeDomain) = withContext(ioDispatcher) {
        db.cabchargeDao().updateCabcharge(
            with(cabcharge) {
                // Arguments are positional, so they must follow CabchargeEntity's parameter order;
                // reordering same-typed fields there would misassign values without a compile
                // error.
                CabchargeEntity(
                    cardRegRef, isAddNew, maskCardNo, paymentMode, expMonth, expYear, cardHolderName,
                    cardType, cardTypeId, editMode, deefault, selected, dateAdded
                )
            }
        )
    }

    /**
     * Each card is updated in its own call, so a failure stops the loop with the earlier cards
     * already written.
     */
    override suspend fun updateCabcharges(cabcharges: List<CabchargeDomain>) = cabcharges.forEach { updateCabcharge(it) }

    override fun getCabchargeCount(): Single<Int> =
        Single.fromCallable { db.cabchargeDao().getCabchargeCardsDirect().size }

    override suspend fun deleteCabcharge(cabcharge: CabchargeDomain): Boolean =
        withContext(ioDispatcher) {
            val response = paymentService.removeCard(cabcharge.cardRegRef)
            // Runs only after removeCard returns, so a thrown network error leaves prefs and the
            // local copy untouched; a returned nonzero responseCode still clears them before the
            // exception below.
            prefs.clearLatestPayment()
            prefs.clearLatestStreethailPayment()
            paymentLocalDataSource.deletePayment(cabcharge)

            if (response.responseCode == 0) {
                true
            } else throw Exception((response.message ?: "Internal Server Error"))
        }

    override suspend fun getCardRegRefs(): List<CardRefEntity> = withContext(ioDispatcher) {
        // Only CabCharge payments are included, and those with a null cardRegRef are dropped.
        paymentLocalDataSource
            .getAllPaymentsByPaymentModes(listOf(PaymentMode.CabCharge)).mapNotNull { payment ->
                payment.cardRegRef?.let { CardRefEntity(it) }
            }
    }
}
