/*
 * Converts saved payment methods between their stored form and the PaymentDomain models. The
 * stored form is a PaymentEntity with a key, display name, mode, default flag and a type-specific
 * PaymentInfo. Reading goes from entity to domain through toPaymentDomain. Writing goes from
 * domain to entity through toPaymentInfo plus the key chosen in mapToPaymentEntity. The two
 * private conversions mirror each other branch by branch for the same eight payment kinds, each
 * public entry point logs its result with Timber, and the class holds no fields.
 */
package com.ralrivio.ngp.payment_data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.displayName
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.uniqueKey
import com.ralrivio.ngp.payment_data.data_source.local.entity.PaymentEntity
import com.ralrivio.ngp.payment_data.data_source.local.entity.PaymentInfo

import timber.log.Timber

class PaymentEntityMapper {

    /**
     * Picks the domain type from the runtime subtype of paymentInfo. Nullable text fields are
     * turned into empty strings, so the domain constructors never receive null for them. A
     * paymentInfo that matches none of the eight branches yields null instead of a model.
     */
    private fun PaymentEntity.toPaymentDomain(): PaymentDomain? {
        return when (val paymentInfoEntity = this.paymentInfo) {
            is PaymentInfo.Nets -> {
                // Inside with, unqualified names resolve first to members of the PaymentInfo
                // subtype and fall back to the outer PaymentEntity receiver only for names the
                // info object lacks; the same rule applies in every branch below.
                with(paymentInfoEntity) {
                    NetsDomain(
                        muid.orEmpty(),
                        expiredMonth.orEmpty(),
                        expiredYear.orEmpty(),
                        maskedCard.orEmpty(),
                        bankName.orEmpty(),
                        netsData.orEmpty(),
                        dateAdded.orEmpty(),
                        isDefault,
                        displayName = displayName
                    )
                }
            }

            is PaymentInfo.PayLah -> {
                with(paymentInfoEntity) {
                    PayLahDomain(
                        phoneNumber.orEmpty(),
                        unitId.orEmpty(),
                        dateAdded.orEmpty(),
                        isDefault,
                        displayName = displayName
                    )
                }
            }

            is PaymentInfo.CreditCard -> {
                with(paymentInfoEntity) {
                    CreditCardDomain(
                        cardRegRef.orEmpty(),
                        maskedCardNo.orEmpty(),
                        expMonth.orEmpty(),
                        expYear.orEmpty(),
                        cardHolderName.orEmpty(),
                        cardType.orEmpty(),
                        bankName.orEmpty(),
                        editMode ?: false,
                        deefault = isDefault,
                        dateAdded = dateAdded.orEmpty()
                    )
                }
            }

            is PaymentInfo.CabCharge -> {
                with(paymentInfoEntity) {
                    CabchargeDomain(
                        cardRegRef.orEmpty(),
                        isAddNew ?: true,
                        maskCardNo.orEmpty(),
                        paymentMode.orEmpty(),
                        expMonth.orEmpty(),
                        expYear.orEmpty(),
                        cardHolderName.orEmpty(),
                        cardType.orEmpty(),
                        cardTypeId.orEmpty(),
                        editMode ?: false,
                        isDefault,
                        dateAdded = dateAdded.orEmpty()
                    )
                }
            }

            is PaymentInfo.ZigBiz -> {
                with(paymentInfoEntity) {
                    ZigBizDomain(
                        source.orEmpty(),
                        userId.orEmpty(),
                        companyId.orEmpty(),
                        companyName.orEmpty(),
                        name.orEmpty(),
                        parentGroupName.orEmpty(),
                        groupId.orEmpty(),
                        paymentType.orEmpty(),
                        isDefaultGroup ?: false,
                        isDefault
                    )
                }
            }

            is PaymentInfo.PayOnboard -> PayOnboardDomain(isDefault)
            is PaymentInfo.Cash -> CashDomain(isDefault)
            is PaymentInfo.GooglePay -> GooglePayDomain(isDefault)
            else -> null
        }
    }

    /**
     * Does the reverse of toPaymentDomain, copying the type-specific fields into the matching
     * PaymentInfo. It leaves out isDefault and displayName, which mapToPaymentEntity writes onto
     * the entity itself, so on reading they come back from there. A domain type outside the eight
     * known ones gives null.
     */
    private fun PaymentDomain.toPaymentInfo(): PaymentInfo? {
        return when (val domainModel = this) {
            is NetsDomain -> {
                with(domainModel) {
                    PaymentInfo.Nets(
                        muid = muid,
                        expiredMonth = expiredMonth,
                        expiredYear = expiredYear,
                        maskedCard = maskedCard,
                        bankName = bankName,
                        netsData = netsData,
                        dateAdded = dateAdded
                    )
                }
            }

            is PayLahDomain -> {
                with(domainModel) {
                    PaymentInfo.PayLah(
                        phoneNumber = phoneNumber,
                        unitId = unitId,
                        dateAdded = dateAdded
                    )
                }
            }

            is CreditCardDomain -> {
                with(domainModel) {
                    PaymentInfo.CreditCard(
                        cardRegRef = cardRegRef,
                        maskedCardNo = maskedCardNo,
                        expMonth = expMonth,
                        expYear = expYear,
                        cardHolderName = cardHolderName,
                        cardType = cardType,
                        bankName = bankName,
                        editMode = editMode,
                        dateAdded = dateAdded
                    )
                }
            }

            is CabchargeDomain -> {
                with(domainModel) {
                    PaymentInfo.CabCharge(
                        cardRegRef = cardRegRef,
                        isAddNew = isAddNew,
                        maskCardNo = maskCardNo,
                        paymentMode = paymentMode,
                        expMonth = expMonth,
                        expYear = expYear,
                        cardHolderName = cardHolderName,
                        cardType = cardType,
                        cardTypeId = cardTypeId,
                        editMode = editMode,
                        dateAdded = dateAdded
                    )
                }
            }

            is ZigBizDomain -> {
                with(domainModel) {
                    PaymentInfo.ZigBiz(
                        source = source,
                        userId = userId,
                        companyId = companyId,
                        companyName = companyName,
                        name = name,
                        parentGroupName = parentGroupName,
                        groupId = groupId,
                        paymentType = paymentType,
                        isDefaultGroup = isDefaultGroup
                    )
                }
            }

            is PayOnboardDomain -> PaymentInfo.PayOnboard
            is CashDomain -> PaymentInfo.Cash
            is GooglePayDomain -> PaymentInfo.GooglePay
            else -> null
        }
    }

    /**
     * Converts one stored row on the read path and logs the outcome, which is null when
     * paymentInfo matched no branch.
     */
    fun mapToPaymentDomain(entity: PaymentEntity): PaymentDomain? {
        return entity.toPaymentDomain().also {
            Timber.d("mapToPaymentDomain: $it")
        }
    }

    fun mapToPaymentEntity(domain: PaymentDomain): PaymentEntity? {
        // PayOnboard and Cash have no identifying data, so every PayOnboard record gets the same
        // key, its mode name, and likewise every Cash record. All other kinds, GooglePay included,
        // take uniqueKey from the domain model.
        val key = when (domain) {
            is PayOnboardDomain -> PaymentMode.PayOnboard.toString()
            is CashDomain -> PaymentMode.Cash.toString()
            else -> domain.uniqueKey
        } ?: run {
            Timber.e("Invalid payment domain to generate PaymentKey")
            return null
        }
        // paymentInfo can still be null here if toPaymentInfo found no matching branch, and the
        // entity is built anyway, with the default flag and display name taken from the domain
        // model.
        return PaymentEntity(
            key = key,
            displayName = domain.displayName,
            paymentMode = domain.paymentMode,
            isDefault = domain.isDefault(),
            paymentInfo = domain.toPaymentInfo()
        ).also {
            Timber.d("mapToPaymentEntity: $it")
        }
    }

}
