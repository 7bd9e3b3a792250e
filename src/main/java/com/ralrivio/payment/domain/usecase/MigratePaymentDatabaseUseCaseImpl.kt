/*
 * Copies saved payment methods from several sources into PaymentLocalDataSource once, guarded by a
 * prefs flag. invoke writes card-on-file cards, then cabcharges, then ZigBiz groups, then NETS and
 * PayLah entries rebuilt from prefs fields, each through addOrUpdatePayment. The flag is set only
 * after every write has run, and any failure other than cancellation comes back as Result.Error
 * instead of being thrown.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSource
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import java.util.concurrent.CancellationException
import org.threeten.bp.Instant
import timber.log.Timber

/**
 * Every dependency is injected; prefs is both read for the NETS and PayLah fields and written for
 * the completion flag.
 */
class MigratePaymentDatabaseUseCaseImpl(
    private val prefs: Prefs,
    private val paymentLocalDataSource: PaymentLocalDataSource,
    private val cardOnFileRepository: CardOnFileRepository,
    private val cabChargeRepository: CabchargeRepository,
    private val getZigBizGroupsUseCase: GetZigBizGroupsUseCase
) : MigratePaymentDatabaseUseCase {

    companion object {
        private const val TAG = "PaymentMigration"
    }

    /**
     * Returns success straight away when the flag is already set, so repeated calls do no work
     * after one full run.
     */
    override suspend fun invoke(): Result<Unit> {
        return try {
            if (prefs.hasMigratedPaymentData) {
                Timber.tag(TAG).d("Payment data has already migrated")
                return Result.success(Unit)
            }
            // Card On File
            cardOnFileRepository.getCreditCards().forEach {
                paymentLocalDataSource.addOrUpdatePayment(it)
                Timber.tag(TAG).d("CreditCard(${it.maskedCardNo}) has been migrated")
            }
            // CabCharge
            cabChargeRepository.getCabchargesDirect().forEach {
                paymentLocalDataSource.addOrUpdatePayment(it)
                Timber.tag(TAG).d("CabCharge(${it.maskCardNo}) has been migrated")
            }
            // ZigBiz
            if (prefs.zigBizUserId != null) {
                // A null from invoke or from getOrNull becomes an empty list, so a failed ZigBiz
                // lookup adds nothing but does not stop the migration.
                val zigbizGroups =
                    getZigBizGroupsUseCase.invoke()
                        ?.getOrNull() ?: emptyList()
                zigbizGroups.forEach {
                    paymentLocalDataSource.addOrUpdatePayment(it)
                    Timber.tag(TAG).d("ZigBiz(${it.name}) has been migrated")
                }
            }
            // Nets
            if (prefs.getNETSMaskedCard().isNullOrBlank().not()) {
                getNetsDomain().also {
                    paymentLocalDataSource.addOrUpdatePayment(it)
                    Timber.tag(TAG).d("Nets(${it.displayName}) has been migrated")
                }
            }
            // PayLah
            if (prefs.getPayLahUnitId().isNullOrBlank().not()) {
                getPayLahDomain()
                    .also {
                        paymentLocalDataSource.addOrUpdatePayment(it)
                        Timber.tag(TAG).d("PayLah(${it.displayName}) has been migrated")
                    }
            }
            Timber.tag(TAG).d("Migration completed")
            // Set last, so a run that throws part-way leaves the flag false and the next call
            // starts again from card-on-file.
            prefs.hasMigratedPaymentData = true
            Result.Success(Unit)
        } catch (e: Throwable) {
            // Cancellation must propagate to the calling coroutine
            if (e is CancellationException) throw e
            // Every other Throwable, including Errors, is wrapped rather than rethrown.
            Result.Error(e)
        }
    }

    /**
     * dateAdded is the current instant in ISO-8601 text. With bank name "ABC" and masked card
     * "1234", displayName becomes "ABC 1234".
     */
    private fun getNetsDomain() = NetsDomain(
        muid = prefs.getMUID(),
        expiredMonth = prefs.getNETSExpiryMonth(),
        expiredYear = prefs.getNETSExpiryYear(),
        maskedCard = prefs.getNETSMaskedCard(),
        bankName = prefs.getNETSBankName(),
        netsData = prefs.getNETSData(),
        dateAdded = Instant.now().toString(),
        default = prefs.getNETSDefault(),
        selected = prefs.getNETSSelected(),
        displayName = "${prefs.getNETSBankName()} ${prefs.getNETSMaskedCard()}"
    )

    /**
     * Built entirely from prefs at call time; displayName comes from lastFour applied to the
     * stored phone number.
     */
    private fun getPayLahDomain() = PayLahDomain(
        phoneNumber = prefs.getPayLahPhoneNumber(),
        unitId = prefs.getPayLahUnitId(),
        dateAdded = Instant.now().toString(),
        default = prefs.getPayLahDefault(),
        selected = prefs.getPayLahSelected(),
        displayName = prefs.getPayLahPhoneNumber().lastFour()
    )
}
