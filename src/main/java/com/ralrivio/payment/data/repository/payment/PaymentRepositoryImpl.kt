/*
 * Keeps the device's stored payments and the per-app catalogue of payment methods in step with the
 * payment service. Remote reads (`reloadAddedPayments`, `fetchAndCachePaymentMethods`,
 * `fetchAndSyncZigBizPayments`) write into `PaymentLocalDataSource` or the `ComfortDb` DAO, and
 * callers then read local data through suspend getters or flows. Default-payment rules run as part
 * of those syncs: NETS defaults are reconciled against the server, a PayOnboard fallback is pushed
 * when no default remains, and a seed default is chosen locally when none is stored. A
 * config-driven cleaner may delete whole payment modes before local reads, at most once per
 * cooldown window.
 */
package com.ralrivio.payment.data.repository.payment

import com.ralrivio.core.base.Feature
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.entriesExcept
import com.ralrivio.core.domain.isCash
import com.ralrivio.core.domain.isCashless
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.domain.isNETs
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.uniqueKey
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.AppSessionConfigManager
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSource
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaymentMethodsResponse
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.mapper.toRequest
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.payment.data.mapper.PaymentMethodMapper
import com.ralrivio.payment.data.mapper.PaymentResponseMapper
import com.ralrivio.payment.data.mapper.ngp_mapper.PaymentMethodServiceMapper
import com.ralrivio.payment.data.mapper.toGroupDomain
import com.ralrivio.payment.domain.model.PaymentApp
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.payment.domain.model.toPaymentApp
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.hasPaymentMethod
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Only `reloadAddedPayments` and `getAvailablePaymentMethods` reach the network for the saved and
 * available lists; most other public methods work on local storage alone, apart from the server
 * default update, sync and card removal calls.
 */
class PaymentRepositoryImpl(
    private val paymentResponseMapper: PaymentResponseMapper,
    private val paymentLocalDataSource: PaymentLocalDataSource,
    private val prefs: Prefs,
    private val config: ConfigDataContract.Repository,
    private val paymentService: PaymentService,
    private val getZigBizGroupsUseCase: GetZigBizGroupsUseCase,
    private val db: ComfortDb,
    private val dispatcher: CoroutineDispatcher,
) : PaymentRepository {

    // region ZigBiz Helper Functions

    /**
     * Refreshes ZigBiz groups from remote and syncs those payments into local storage
     */
    private suspend fun fetchAndSyncZigBizPayments() {
        // A failed or empty result is ignored, so the stored CorpBilling payments stay as they
        // were.
        val result = getZigBizGroupsUseCase.invoke(true, false)
        // Only CorpBilling rows are touched here, which is why `replaceAllPayments` leaves that
        // mode alone.
        result.getOrNull()?.let { zigBizPayments ->
            paymentLocalDataSource.upsertPaymentsAndRestoreDefault(PaymentMode.CorpBilling, zigBizPayments)
        }
    }

    // endregion

    // region Local Data Management

    private suspend fun replaceAllPayments(paymentList: List<PaymentDomain>) {
        // Every mode except CorpBilling is deleted before the new list is written, so a card
        // missing from the server disappears locally while ZigBiz payments survive a reload.
        val nonZigBizPaymentModes = PaymentMode.entriesExcept(PaymentMode.CorpBilling)
        paymentLocalDataSource.deletePaymentsByPaymentModes(nonZigBizPaymentModes)
        paymentLocalDataSource.addOrUpdatePayments(paymentList)
        Timber.d("Replaced all payments: ${paymentLocalDataSource.getAllPayments()}")
    }

    /**
     * Set the seed default as the fallback payment when default was not set
     */
    private suspend fun setFallbackDefaultToServer() {
        // On server success `updateDefaultPaymentMethodToServer` also stores PayOnboard as the
        // local default; on failure only a log line is written.
        val result = updateDefaultPaymentMethodToServer(PayOnboardDomain(), true)
        result.exceptionOrNull()?.let {
            Timber.tag("AccountSafetyTag").e("Failed to update fallback default on server: $it")
        }
        if (result is Result.Success) {
            Timber.tag("AccountSafetyTag").d("POB set as fallback default")
        }
        // Set whether or not the server call succeeded.
        prefs.shouldShowNetsRestrictionDialog = true
    }

    /**
     * Fallback for default payment
     */
    private suspend fun setSeedDefaultIfMissing() {
        // An existing default is never overwritten, so this only fills a gap.
        if (paymentLocalDataSource.getDefaultPayment() != null) return

        val seedPayments = paymentLocalDataSource
            .getAllPaymentsByPaymentModes(
                listOf(
                    PaymentMode.GooglePay,
                    PaymentMode.Cash,
                    PaymentMode.PayOnboard,
                )
            )

        // Priority is Google Pay (only when the session reports it available), then Cash, then
        // PayOnboard. Example: Cash and PayOnboard stored, Google Pay unavailable, so Cash becomes
        // the default. If none is stored, nothing changes.
        val firstAvailableMethod = seedPayments
            .firstOrNull { it.paymentMode.isGooglePay && AppSessionConfigManager.isGooglePayAvailable() }
            ?: seedPayments.firstOrNull { it.paymentMode.isCash }
            ?: seedPayments.firstOrNull { it is PayOnboardDomain }

        firstAvailableMethod?.let {
            Timber.tag("PaymentDebug").d("setting seed default payment: ${it.paymentMode}")
            paymentLocalDataSource.updateDefaultPayment(it)
        }
    }

    /**
     * Returns the list with every remote NETS card dropped, keeping at most the locally preferred
     * NETS card. That card is re-added only when the server still has a card with the same
     * `cardRegRef`. If there was no remote NETS at all, the list comes back unchanged and no
     * fallback check runs.
     */
    private suspend fun syncNetsDefaultPayment(remotePayments: List<PaymentDomain>): List<PaymentDomain> {
        var filteredPayments = remotePayments

        val remoteNets = filteredPayments.filter { it.paymentMode.isNETs }
        if (remoteNets.isEmpty()) return filteredPayments

        // Compare stored net with server's net, in case default remained the same
        val localDefaultNetsPayment = getPreferredPayment(PaymentMode.Nets) as? NetsDomain
        val matchingRemoteDefaultNets = localDefaultNetsPayment?.let { nets ->
            remoteNets.firstOrNull { it.cardRegRef == nets.cardRegRef }
        }

        // All remote NETS entries are removed here; any NETS card that is not the locally
        // preferred one is therefore deleted by the following `replaceAllPayments`.
        filteredPayments = filteredPayments.filterNot { it.paymentMode.isNETs }

        // If card still exists in remote and is SAME as local, sync its isDefault status
        if (localDefaultNetsPayment != null && matchingRemoteDefaultNets != null) {
            // The local object is kept but its default flag is taken from the server's copy of the
            // same card.
            filteredPayments += (localDefaultNetsPayment.copy(default = matchingRemoteDefaultNets.isDefault()))
        }

        // Set fallback default if in case it is not found
        if (filteredPayments.none { it.isDefault() }) {
            // Reached when, after NETS filtering, no remaining payment is default. The server is
            // told PayOnboard is default, and the PayOnboard entries in the list are marked
            // selected.
            setFallbackDefaultToServer()

            filteredPayments = filteredPayments.map { payment ->
                when (payment) {
                    is PayOnboardDomain -> payment.copy(
                        selected = true,
                    )

                    else -> payment
                }
            }
        }

        val debug = filteredPayments.map { "${it.paymentMode}(${it.isDefault()})" }
        Timber.tag("PaymentDebug").d("SyncNetsDefaultPayment Complete: $debug")
        return filteredPayments
    }

    // endregion

    // region Payment Methods Management

    private suspend fun checkPaymentsCleanerConfig() {
        /**
         * For cleaning user's payment cache for specific payment types
         */
        val paymentCleanerConfig = config.getPaymentPersistenceCleanerConfig() ?: return
        Timber.tag("PaymentDebug").d("checkPaymentsCleanerConfig: $paymentCleanerConfig")

        // Config codes that `fromIntOrNull` does not recognise are dropped silently.
        val paymentModesToClean = paymentCleanerConfig.paymentModes.mapNotNull { PaymentMode.fromIntOrNull(it.toInt()) }
        val cooldownHours = paymentCleanerConfig.cooldownHours

        // A missing mode list or a non-positive cooldown disables the cleaner.
        if (paymentModesToClean.isEmpty() || cooldownHours <= 0L) return

        val allPayments = paymentLocalDataSource.getAllPayments()
        // With one stored payment or none, nothing is cleaned, and the cooldown timestamp is not
        // advanced.
        if (allPayments.size <= 1) return

        val now = System.currentTimeMillis()
        val lastCleanTime = prefs.lastPaymentsCleanerTriggeredTime
        if (lastCleanTime > 0L) {
            // Elapsed time in fractional hours. Example: last clean 3 hours ago with
            // `cooldownHours` of 24, so 3.0 < 24 and the clean is skipped. A stored time of 0
            // means never run, so it proceeds.
            val diffTime = (now - lastCleanTime) / 1000.0 / 60.0 / 60.0
            Timber.d("Payment cleaner time diff: $diffTime of $cooldownHours")
            if (cooldownHours > diffTime) {
                Timber.d("Skipped payment cleaner")
                return
            }
        }

        // The timestamp is written only after deletion, so a skipped run never restarts the
        // cooldown.
        paymentLocalDataSource.deletePaymentsByPaymentModes(paymentModesToClean)
        Timber.tag("PaymentDebug").d("deletePaymentsByPaymentModes: $paymentModesToClean")
        prefs.lastPaymentsCleanerTriggeredTime = now
        Timber.tag("PaymentsCleaner").d("Cleared payments permanently: ($paymentModesToClean)")
    }

    /**
     * Retrieves remote payment methods, stores them locally.
     *
     * If [populateDefaults] is enabled, it adds the missing Cash, PayOnboard and Google Pay
     * payments and sets a seed default payment when none is set.
     */
    private suspend fun fetchAndCachePaymentMethods(app: String, populateDefaults: Boolean): Unit = withContext(dispatcher) {
        try {
            // The remote call and all local writes run on the injected dispatcher via
            // `withContext`.
            val paymentMethods = if (config.isGooglePayEnabled()) {
                paymentService.getPaymentMethodListForGooglePay(true, app)
            } else {
                paymentService.getPaymentMethodList(true, app)
            }

            // Only methods whose `paymentMethodFlag` is in the companion's `paymentMethodFlags`
            // are cached; a null list stays null.
            val filteredPaymentMethods: NgpPaymentMethodsResponse = paymentMethods.copy(
                paymentMethodList = paymentMethods.paymentMethodList?.filter { it.paymentMethodFlag in paymentMethodFlags }
            )

            val mappedList = PaymentMethodServiceMapper.toPaymentMethodResponse(filteredPaymentMethods)
            // The entity is saved under the given `app` key, the same key
            // `getAvailablePaymentMethods` reads back.
            PaymentMethodMapper.toEntity(app, mappedList).also { entity ->
                Timber.tag("PaymentDebug").d("fetchAndCachePaymentMethods: $entity")
                db.paymentMethodDao().savePaymentMethod(entity)

                // Cash, PayOnboard and Google Pay are added only when missing locally and listed
                // in the fetched entity. Google Pay additionally needs session availability. The
                // seed default is then chosen from what is stored.
                if (populateDefaults) {
                    val paymentModes = listOf(
                        PaymentMode.PayOnboard,
                        PaymentMode.Cash,
                        PaymentMode.GooglePay,
                    )

                    val cashAndPayOnBoardPayments = paymentLocalDataSource.getAllPaymentsByPaymentModes(paymentModes)
                    Timber.tag("PaymentDebug").d("cashAndPayOnBoardPayments: $cashAndPayOnBoardPayments")

                    if (cashAndPayOnBoardPayments.none { it.paymentMode.isCash } && entity.hasPaymentMethod(PaymentMode.Cash.code)) {
                        Timber.tag("PaymentDebug").d("populating Cash in db")
                        paymentLocalDataSource.addOrUpdatePayment(CashDomain())
                    }

                    if (cashAndPayOnBoardPayments.none { it is PayOnboardDomain } && entity.hasPaymentMethod(PaymentMode.PayOnboard.code)) {
                        Timber.tag("PaymentDebug").d("populating POB in db")
                        paymentLocalDataSource.addOrUpdatePayment(PayOnboardDomain())
                    }

                    if (cashAndPayOnBoardPayments.none { it.paymentMode.isGooglePay } && entity.hasPaymentMethod(PaymentMode.GooglePay.code) && AppSessionConfigManager.isGooglePayAvailable()) {
                        Timber.tag("PaymentDebug").d("populating Google Pay in db")
                        paymentLocalDataSource.addOrUpdatePayment(GooglePayDomain())
                    }

                    // Runs after the three inserts so a freshly added method can become the seed
                    // default.
                    setSeedDefaultIfMissing()
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers fall back to whatever is cached.
            Timber.e(e, "Failed to fetch payment methods for app: $app")
        }
    }

    // endregion

    // region Payment API Operations

    override suspend fun addOrUpdatePaymentLocally(payment: PaymentDomain, shouldUpdateDefault: Boolean): Result<PaymentDomain> {
        // Only the first cashless payment becomes the default
        val shouldSetDefault: Boolean = if (shouldUpdateDefault && payment.paymentMode.isCashless) {
            paymentLocalDataSource.getAllPayments().none { it.paymentMode.isCashless && it.isDefault() }
        } else {
            false
        }

        // The default check above ran before this insert, so the new payment does not count
        // against itself. `updateDefaultPayment` runs even when the insert reports failure.
        val isSuccess = paymentLocalDataSource.addOrUpdatePayment(payment)
        if (shouldSetDefault) {
            updateDefaultPayment(payment)
        }

        return if (isSuccess) {
            // The returned copy carries the computed default flag rather than the caller's
            // original one.
            Result.success(payment.setDefault(shouldSetDefault))
        } else {
            Result.failure(Exception("Failed to addPaymentLocally"))
        }
    }

    override suspend fun removeDefaultPayment(payment: PaymentDomain): Result<Unit> {
        paymentLocalDataSource.removeDefaultPayment(payment.paymentMode)
        return Result.success(Unit)
    }

    override suspend fun removePaymentLocally(paymentMode: PaymentMode): Result<Unit> {
        // When no payment of this mode is stored, this is treated as success.
        return getPreferredPayment(paymentMode)?.let { removePaymentLocally(it) } ?: Result.Success(Unit)
    }

    override suspend fun updateDefaultPaymentMethodToServer(payment: PaymentDomain, isDefault: Boolean): Result<Unit> {
        val result: Result<Unit> = try {
            val response = paymentService.updateDefaultPaymentMethod(payment.toRequest(isDefault))

            // Local storage changes only after the server answers with code 0. A null or non-zero
            // code becomes a `Result.Error` carrying the server message.
            if (response.responseCode != null && response.responseCode == 0) {
                if (isDefault) {
                    paymentLocalDataSource.updateDefaultPayment(payment)
                } else {
                    paymentLocalDataSource.removeDefaultPayment(payment.paymentMode)
                }
            } else {
                Timber.tag("PaymentDebug").e("Failed to send default payment method to server: ${response.message}")
                throw Exception(response.message)
            }
            Result.Success(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of being reported as
            // a failed update.
            if (e is CancellationException) throw e
            Result.Error(e)
        }

        if (result is Result.Error) {
            Timber.tag("PaymentDebug").e(result.throwable, "Failed to send default payment method to server")
        }
        return result
    }

    // Sends the given payments and the default payment to the server
    override suspend fun syncPaymentsToServer(payments: List<PaymentDomain>, defaultPayment: PaymentDomain?) {
        val syncPaymentRequest = paymentResponseMapper.buildSynchronizePaymentsRequest(
            payments,
            defaultPayment,
        )

        val result = paymentService.synchronizePayments(syncPaymentRequest)
        // Unlike the other server calls, a non-zero or null code is thrown to the caller rather
        // than wrapped in a `Result`.
        if (result.responseCode != 0) {
            Timber.tag("AccountSafetyTag").e("Failed to synchronize payments to server: ${result.message}")
            throw Exception(result.message)
        }
    }

    // endregion

    override suspend fun getAllPayments(paymentModes: List<PaymentMode>, forceRemote: Boolean): List<PaymentDomain> {
        Timber.tag("PaymentDebug").d("getAllPayments: $forceRemote, $paymentModes")

        // Every read first runs the cleaner, including reads made indirectly through
        // `getPreferredPayment`.
        checkPaymentsCleanerConfig()

        // ZigBiz groups are refreshed only when the caller forces remote and asks for CorpBilling.
        if (forceRemote && paymentModes.contains(PaymentMode.CorpBilling)) {
            fetchAndSyncZigBizPayments()
        }

        // An empty mode list means all stored payments.
        return if (paymentModes.any()) {
            paymentLocalDataSource.getAllPaymentsByPaymentModes(paymentModes)
        } else {
            paymentLocalDataSource.getAllPayments()
        }
    }

    /**
     * Update for Replacing updated payment only.
     */
    override suspend fun updatePaymentLocally(oldPayment: PaymentDomain, newPayment: PaymentDomain): Result<Unit> {
        // Without a `uniqueKey` on the old payment there is no row to target, so this fails before
        // touching storage.
        val uniqueKey = oldPayment.uniqueKey
            ?: return Result.failure(Exception("No payment found to update"))

        val updated = paymentLocalDataSource.updatePayment(uniqueKey, newPayment)
        return if (updated) Result.success(Unit) else Result.failure(Exception("Failed to updatePaymentLocally"))
    }

    override fun getAvailablePaymentMethodsFlow(forceRemote: Boolean, feature: Feature, shouldPopulateSeedDefaultMethods: Boolean): Flow<PaymentMethodGroupDomain?> {
        val paymentAppKey = feature.toPaymentApp().value
        // The DAO flow emits the stored group for this app key, and every later save to that key
        // re-emits.
        return db.paymentMethodDao()
            .getPaymentMethodFlow(paymentAppKey)
            .onStart {
                // Runs on each collection before the first DB emission, so a forced or missing
                // fetch lands in the DB the flow observes.
                getAvailablePaymentMethods(forceRemote, feature, shouldPopulateSeedDefaultMethods)
            }.map { it?.toGroupDomain() }
            .flowOn(dispatcher)
    }

    override suspend fun removePaymentLocally(payment: PaymentDomain): Result<Unit> {
        return if (paymentLocalDataSource.deletePayment(payment)) Result.success(Unit) else Result.failure(Exception("Failed to removePaymentLocally"))
    }

    /**
     * `reloadLock` lives in the companion object, so a single Mutex serialises reloads across
     * every instance of this class.
     */
    override suspend fun reloadAddedPayments(): Result<List<PaymentDomain>> = reloadLock.withLock {
        // One reload at a time (each consumer has its own repository): a reload's answer is stored before the next
        // one asks, so an answer fetched earlier never replaces one fetched later.
        try {
            val paymentList = if (config.isGooglePayEnabled())
                paymentService.getAddedPaymentListForGooglePay()
            else paymentService.getAddedPaymentList()

            Timber.d("Payment response list: $paymentList")

            // Responses the mapper returns null for are dropped rather than failing the reload.
            val domainPayments = paymentList.mapNotNull(paymentResponseMapper::mapToDomain)
            Timber.d("Payment domain list: $domainPayments")

            Timber.tag("AccountSafetyTag").d("Remote payments reloaded - ${domainPayments.size}")

            // NETS reconciliation runs before the replace, so the stored list already reflects the
            // reconciled NETS default.
            replaceAllPayments(syncNetsDefaultPayment(domainPayments))

            // Returns the stored list, which also contains the CorpBilling payments kept by
            // `replaceAllPayments`.
            Result.Success(paymentLocalDataSource.getAllPayments())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }

    override suspend fun removePaymentFromServer(payment: PaymentDomain): Result<Unit> {
        return try {
            // A null `cardRegRef` is sent as an empty string. Any call that does not throw counts
            // as success.
            paymentService.removeCard(
                payment.cardRegRef.orEmpty(),
            )
            Result.Success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.Error(e)
        }
    }

    override suspend fun getAvailablePaymentMethods(
        forceRemote: Boolean, feature: Feature, shouldPopulateSeedDefaultMethods: Boolean,
    ): PaymentMethodGroupDomain? {
        val paymentAppKey = feature.toPaymentApp().value
        // Falls back to the current app's cached methods before fetching remotely
        val cachedPaymentMethods = db.paymentMethodDao().getPaymentMethod(paymentAppKey)
            ?.toGroupDomain()
            ?: db.paymentMethodDao().getPaymentMethod(PaymentApp.CURRENT.value)
                ?.toGroupDomain()

        // Fetches when forced or when neither this app's cache nor the CURRENT app's cache exists.
        // Example: no row for this feature but a CURRENT row, with `forceRemote` false, so there
        // is no fetch and CURRENT's group is returned.
        if (forceRemote || cachedPaymentMethods == null) {
            Timber.tag("PaymentDebug").d("getAvailablePaymentMethods forceRemote by $feature($paymentAppKey)")
            fetchAndCachePaymentMethods(
                paymentAppKey,
                shouldPopulateSeedDefaultMethods,
            )
        }

        // Re-reads this app's key after a possible fetch; if the fetch failed or saved nothing,
        // the earlier cached value is returned.
        return db.paymentMethodDao().getPaymentMethod(paymentAppKey)
            ?.toGroupDomain()
            ?: cachedPaymentMethods
    }

    /**
     * Return default payment otherwise return the first available payment based on [PaymentMode]
     */
    override suspend fun getPreferredPayment(
        paymentMode: PaymentMode,
        forceRemote: Boolean,
    ): PaymentDomain? {
        // Sorting by `isDefault()` descending puts default payments first, so `firstOrNull` below
        // also prefers them.
        val availablePaymentsList = getAllPayments(listOf(paymentMode), forceRemote).sortedByDescending { it.isDefault() }

        // For CorpBilling a non-default payment is never returned, so the result is null unless a
        // default exists.
        return availablePaymentsList.find { it.isDefault() }
            ?: availablePaymentsList.firstOrNull()?.takeIf { paymentMode != PaymentMode.CorpBilling }
    }

    override suspend fun updateDefaultPayment(payment: PaymentDomain): Result<Unit> {
        paymentLocalDataSource.updateDefaultPayment(payment)
        return Result.success(Unit)
    }

    /**
     * The cleaner runs once per collection, before local emissions start.
     */
    override fun getPaymentsFlow(paymentMode: PaymentMode?): Flow<List<PaymentDomain>> = flow {
        checkPaymentsCleanerConfig()

        emitAll(paymentLocalDataSource.getPaymentsFlow(paymentMode))
    }

    companion object {
        /**
         * Whitelist for `paymentMethodFlag` values applied in `fetchAndCachePaymentMethods`.
         */
        private val paymentMethodFlags = listOf(0, 1)
        /**
         * Shared across instances because it is held in the companion object.
         */
        private val reloadLock = Mutex()
    }
}
