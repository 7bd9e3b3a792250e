/*
 * Serves the grouped list of payment methods. It prefers a copy cached in the local database and
 * otherwise fetches from one of two remote services, chosen by a config flag. A remote result with
 * at least one method is converted to the domain model and written back to the database. The same
 * step stamps the update time in prefs, which later calls compare against the configured expiry.
 * The save function writes a single entity on the injected dispatcher.
 */
package com.ralrivio.payment.data.repository.paymentmethod

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.payment.PaymentMethodGroupDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpPaymentService
import com.ralrivio.payment.data.remote.response.paymentmethod.PaymentMethodResponse
import com.ralrivio.payment.data.remote.service.PaymentMethodService
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.local.entities.toEntity
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.NgpPaymentMethodsResponseMapper
import unnamed.PaymentMethodRepository
import unnamed.PaymentMethodResponseMapper
import java.util.Calendar

class PaymentMethodRepositoryImpl(
    private val db: ComfortDb,
    private val config: ConfigDataContract.Repository,
    private val paymentMethodService: PaymentMethodService,
    private val ngpPaymentMethodService: NgpPaymentService,
    private val prefs: Prefs,
    private val dispatchers: CoroutineDispatcher,
) : PaymentMethodRepository {
    override suspend fun save(entity: PaymentMethodEntity) {
        withContext(dispatchers) {
            db.paymentMethodDao().savePaymentMethod(entity).also {
                Logger.log("added the payment method from save function : $entity")
            }
        }
    }

    override suspend fun getPaymentMethodList(): Single<PaymentMethodGroupDomain> {
        // The stored time is set only in mapPaymentMethodResponse, after a non-empty remote list
        // has been saved.
        val isCacheExpired =
            DateTimeUtils.isPaymentCacheExpired(
                prefs.getLastUpdatedPaymentListTime(),
                config.paymentCacheExpiryInSeconds(),
            )
        // first() reads the flow's current value without keeping a subscription, and the value may
        // be null when nothing is stored.
        val pmllgLocalData = db.paymentMethodDao().getPaymentMethodFlow().first()
        // The cached list is used only when it is present, non-empty and not expired
        val cachedResult: PaymentMethodGroupDomain? =
            pmllgLocalData?.let {
                // Any exception while reading or converting the cached row counts as a cache miss,
                // so the remote fetch runs instead of the call failing.
                try {
                    val list = it.paymentMethodList
                    if (list.isNullOrEmpty() || isCacheExpired) return@let null
                    it.toDomain()
                } catch (e: Exception) {
                    null
                }
            }
        if (cachedResult != null) {
            return Single.just(cachedResult)
        }
        // The flag is read on each call, so the backend can change between calls.
        return if (config.isNgpEnabled()) {
            val single =
                withContext(dispatchers) {
                    // Only an exception thrown by the service call becomes Single.error. The
                    // mapper inside onSuccess runs outside this catch.
                    runCatching {
                        ngpPaymentMethodService.getPaymentMethodList()
                    }.fold(
                        onSuccess = { Single.just(NgpPaymentMethodsResponseMapper.map(it)) },
                        onFailure = { Single.error(it) },
                    )
                }
            // The NGP reply is first mapped to PaymentMethodResponse, so both branches share the
            // same conversion and caching step.
            single.mapPaymentMethodResponse()
        } else {
            paymentMethodService.getPaymentMethod().mapPaymentMethodResponse()
        }
    }

    /**
     * The database write and the timestamp happen inside map, so they run only when the returned
     * Single is subscribed and emits. An empty list still reaches the caller but is neither cached
     * nor stamped, so the next call fetches again.
     */
    private fun Single<PaymentMethodResponse>.mapPaymentMethodResponse(): Single<PaymentMethodGroupDomain> =
        map { response ->
            PaymentMethodResponseMapper.map(response).toDomain().also { pGroup ->
                if (pGroup.paymentMethods.isNotEmpty()) {
                    db.paymentMethodDao().savePaymentMethod(pGroup.toEntity()).also {
                        Logger.log("added the payment method from toListPaymentMethodResult function : ${pGroup.paymentMethods}")
                        // The timestamp is written after the save, so the cache counts as fresh
                        // only once a list is actually stored.
                        prefs.setLastUpdatedPaymentListTime(Calendar.getInstance().timeInMillis)
                    }
                }
            }
        }
}
