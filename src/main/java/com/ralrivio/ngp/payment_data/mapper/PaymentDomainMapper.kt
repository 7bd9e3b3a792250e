/*
 * Converts payment API responses into domain models or local entities, and a blacklist use case's
 * params into a request. Every function is a stateless top-level extension. Two profile shapes
 * feed the same targets: V2 mappers fill each missing field with an empty string or zero through
 * safe calls, while V1 mappers read fields directly and use one profile-level company for every
 * group. The two flatten functions then turn a profile domain into a list of ZigBizDomain rows: V1
 * takes the company from the default group, and V2 appends a flagged default-group row at the end.
 */
package com.ralrivio.ngp.payment_data.mapper

import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.core.utils.BusinessProfile
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.payment_data.data_source.local.entity.CompanyEntity
import com.ralrivio.ngp.payment_data.data_source.local.entity.GroupEntity
import com.ralrivio.ngp.payment_data.data_source.local.entity.ZigBizProfileEntity
import com.ralrivio.ngp.payment_data.data_source.remote.request.NgpValidateBlacklistRequest
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCOFTokenizationResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCabchargeCardResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpNETSRegisterTokenResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpNOFFundResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaylahECStatusResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpValidateBlacklistResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.ZigBizProfileV1Data
import com.ralrivio.ngp.payment_data.data_source.remote.response.ZigBizProfileV2Data
import com.ralrivio.ngp.payment_data.domain.FundDomain
import com.ralrivio.ngp.payment_data.domain.NgpCOFDetailDomain
import com.ralrivio.ngp.payment_data.domain.NgpCreditCardDomain
import com.ralrivio.ngp.payment_data.domain.NgpNETSRegisterToken
import com.ralrivio.ngp.payment_data.domain.NgpPaylahECStatus
import com.ralrivio.ngp.payment_data.domain.NgpPaymentCabchargeCardDomain
import com.ralrivio.ngp.payment_data.domain.ValidateBlacklistDomain
import com.ralrivio.ngp.payment_data.domain.ZigBizCompanyDomain
import com.ralrivio.ngp.payment_data.domain.ZigBizPaymentDomain
import com.ralrivio.ngp.payment_data.domain.ZigBizProfileDomain
import com.ralrivio.ngp.payment_data.use_case.ValidateBlacklistUseCase
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * Each card field that is null becomes an empty string. The action object is serialised to a JSON
 * string through the shared moshi adapter, and the string is empty when there is no action.
 */
fun NgpCOFTokenizationResponse.toDomain(): NgpCOFDetailDomain
{
    return NgpCOFDetailDomain(
        creditCard = NgpCreditCardDomain(
            expMonth = expMonth ?: "",
            expYear = expYear ?: "",
            cardHolderName = cardHolderName ?: "",
            cardType = cardType ?: "",
            cardRegRef = cardRegRef ?: "",
            maskCardNo = maskCardNo ?: "",
        ),
        adyenActionJsonString = action?.let {
            // Runs only when action is non-null. The ?: "" after the block covers the null case.
            moshi.adapter(JsonObject::class.java).toJson(it)
        } ?: ""
    )
}

/**
 * Because defaultGroup uses plain let rather than ?.let, a null default group still yields a
 * GroupEntity, with every field empty instead of a null entity. A null groups list becomes an
 * empty list, and a group with no company gets a CompanyEntity with empty id, name and appId.
 */
fun ZigBizProfileV2Data.toEntity(): ZigBizProfileEntity
{
    return ZigBizProfileEntity(
        id = this@toEntity._id.orEmpty(),
        corporateEmail = this@toEntity.corporateEmail.orEmpty(),
        taxiUserId = this@toEntity.taxiUserId.orZero(),
        defaultGroup = this@toEntity.defaultGroup.let { group ->
            GroupEntity(
                id = group?._id.orEmpty(),
                name = group?.name.orEmpty(),
                company = CompanyEntity(
                    id = group?.company?._id.orEmpty(),
                    name = group?.company?.name.orEmpty(),
                    appId = group?.company?.applicationId.orEmpty()
                ),
                parentGroupName = group?.parentGroupName.orEmpty(),
                paymentType = group?.paymentType.orEmpty()
            )
        },
        groups = this@toEntity.groups?.map {
            // Same field mapping as the default group above, so both sources produce identical
            // GroupEntity shapes.
            GroupEntity(
                id = it._id.orEmpty(),
                name = it.name.orEmpty(),
                company = CompanyEntity(
                    id = it.company?._id.orEmpty(),
                    name = it.company?.name.orEmpty(),
                    appId = it.company?.applicationId.orEmpty()
                ),
                parentGroupName = it.parentGroupName.orEmpty(),
                paymentType = it.paymentType.orEmpty()
            )
        } ?: emptyList()
    )
}

/**
 * Copies fields one to one with no null defaults, so any nulls pass straight into the domain
 * object.
 */
fun NgpCabchargeCardResponse.toDomain() = NgpPaymentCabchargeCardDomain(
    cardHolderName = this.cardHolderName,
    cardRegRef = this.cardRegRef,
    cardType = this.cardType,
    cardTypeId = this.cardTypeId,
    expMonth = this.expMonth,
    expYear = this.expYear,
    maskCardNo = this.maskCardNo,
    paymentMode = this.paymentMode
)

/**
 * Straight copy with no defaults, as with the cabcharge mapping.
 */
fun NgpValidateBlacklistResponse.toDomain() = ValidateBlacklistDomain(
    description = this.description,
    message = this.message,
    responseCode = this.responseCode,
    result = this.result
)

/**
 * V1 has no per-group company, so every group gets the profile's companyId and company name, and
 * appId and parentGroupName are always empty.
 */
fun ZigBizProfileV1Data.toEntity(): ZigBizProfileEntity
{
    val _id = this._id
    val corporateEmail = this.corporateEmail

    // These entries take the company id from companyId. The groups stored on the entity are
    // rebuilt the same way, so the default group and the groups list carry the same company ids.
    val groups = this.groups.map { payment ->
        GroupEntity(
            id = payment._id,
            name = payment.name,
            company = CompanyEntity(
                id = this.companyId,
                name = this.company.name,
                appId = ""
            ),
            parentGroupName = "",
            paymentType = payment.paymentType,
        )
    }
    // With no groups, the default group is an entity whose fields are all empty strings.
    val defaultGroup = groups.firstOrNull() ?: GroupEntity(
        id = "",
        name = "",
        company = CompanyEntity(id = "", name = "", appId = ""),
        parentGroupName = "",
        paymentType = "",
    )

    // Worked example: V1 groups g1 and g2 with companyId "c" give a defaultGroup equal to the g1
    // entity and a groups list of g1 and g2, both with company id "c". The taxiUserId is copied as
    // is.
    return ZigBizProfileEntity(
        id = _id,
        corporateEmail = corporateEmail,
        taxiUserId = this.taxiUserId,
        defaultGroup = defaultGroup,
        groups = this.groups.map { payment ->
            GroupEntity(
                id = payment._id,
                name = payment.name,
                company = CompanyEntity(
                    id = this.companyId,
                    name = this.company.name,
                    appId = ""
                ),
                parentGroupName = "",
                paymentType = payment.paymentType,
            )
        }
    )
}

/**
 * A null responseCode becomes 0, a null message becomes an empty string, and additionalFeeInCents
 * is defaulted with orEmpty. fareInCents, hostRC and info pass through unchanged, nulls included.
 */
fun NgpNOFFundResponse.toDomain() = FundDomain(
    responseCode = responseCode.orZero(),
    message = message.orEmpty(),
    fareInCents = fareInCents,
    hostRC = hostRC,
    info = info,
    additionalFeeInCents = additionalFeeInCents.orEmpty()
)

/**
 * Straight field copy with no defaults.
 */
fun NgpPaylahECStatusResponse.toDomain() = NgpPaylahECStatus(
    message = this.message,
    responseCode = this.responseCode,
    setupStatus = this.setupStatus
)

/**
 * Straight field copy with no defaults.
 */
fun NgpNETSRegisterTokenResponse.toDomain() = NgpNETSRegisterToken(
    responseCode = this.responseCode,
    message = this.message,
    maskedCardNo = this.maskedCardNo,
    bankName = this.bankName,
    cardExpMonth = this.cardExpMonth,
    cardExpYear = this.cardExpYear
)

/**
 * Unlike the V2 entity mapping, a null default group stays null here. A null groups list still
 * becomes an empty list. taxiUserId is not part of the domain result.
 */
fun ZigBizProfileV2Data.toDomain(): ZigBizProfileDomain
{
    return ZigBizProfileDomain(
        id = this._id.orEmpty(),
        corporateEmail = this.corporateEmail.orEmpty(),
        defaultGroup = this.defaultGroup?.let {
            ZigBizPaymentDomain(
                id = it._id.orEmpty(),
                name = it.name.orEmpty(),
                company = ZigBizCompanyDomain(
                    id = it.company?._id.orEmpty(),
                    name = it.company?.name.orEmpty(),
                    appId = it.company?.applicationId.orEmpty(),
                ),
                paymentType = it.paymentType.orEmpty(),
                parentGroupName = it.parentGroupName.orEmpty()
            )
        },
        groups = this.groups?.map {
            ZigBizPaymentDomain(
                id = it._id.orEmpty(),
                name = it.name.orEmpty(),
                company = ZigBizCompanyDomain(
                    id = it.company?._id.orEmpty(),
                    name = it.company?.name.orEmpty(),
                    appId = it.company?.applicationId.orEmpty(),
                ),
                paymentType = it.paymentType.orEmpty(),
                parentGroupName = it.parentGroupName.orEmpty()
            )
        } ?: emptyList()
    )
}

/**
 * Company id and name come from the profile for every group, and appId and parentGroupName are
 * always empty strings, matching the V1 entity mapping.
 */
fun ZigBizProfileV1Data.toDomain(): ZigBizProfileDomain
{
    val _id = this._id
    val corporateEmail = this.corporateEmail

    val groups = this.groups.map { payment ->
        ZigBizPaymentDomain(
            id = payment._id,
            name = payment.name,
            company = ZigBizCompanyDomain(
                id = this.companyId,
                name = this.company.name,
                appId = ""
            ),
            parentGroupName = "",
            paymentType = payment.paymentType,
        )
    }
    // With no groups this is null, whereas the V1 entity mapping builds an all-empty group in that
    // case.
    val defaultGroup = groups.firstOrNull()

    // The groups list is built again from this.groups rather than reusing the local list, but the
    // field mapping is identical.
    return ZigBizProfileDomain(
        id = _id,
        corporateEmail = corporateEmail,
        defaultGroup = defaultGroup,
        groups = this.groups.map { payment ->
            ZigBizPaymentDomain(
                id = payment._id,
                name = payment.name,
                company = ZigBizCompanyDomain(
                    id = this.companyId,
                    name = this.company.name,
                    appId = ""
                ),
                parentGroupName = "",
                paymentType = payment.paymentType,
            )
        }
    )
}

/**
 * paymentMode is sent as its code, and the other params are copied unchanged.
 */
fun ValidateBlacklistUseCase.Params.toRequest(): NgpValidateBlacklistRequest = NgpValidateBlacklistRequest(
    maskedCardNo = maskedCardNo,
    countryCode = countryCode,
    mobile = mobile,
    paymentMode = paymentMode.code,
    udid = udid
)

/**
 * This produces one entry per group. Company id and name come from the default group for every
 * entry, and are empty strings when there is no default group. Group name and parent group name
 * are always empty.
 */
fun ZigBizProfileDomain.flatToV1Domains(): List<ZigBizDomain>
{
    // Worked example: profile id "u1", a default group with company "c1", and groups g1 and g2
    // give two rows. Both have userId "u1" and companyId "c1", with groupId "g1" and "g2" in turn.
    // No extra row is added for the default group itself.
    return this.groups.map { business ->
        ZigBizDomain(
            source = BusinessProfile.ZIGBIZ.value,
            userId = this.id,
            companyId = this.defaultGroup?.company?.id.orEmpty(),
            companyName = this.defaultGroup?.company?.name.orEmpty(),
            name = "",
            parentGroupName = "",
            groupId = business.id,
            paymentType = business.paymentType
        )
    }
}

/**
 * Regular groups take their company, name and parent group name from their own group and use the
 * profile id as the user id.
 */
fun ZigBizProfileDomain.flatToV2Domains(userID: String): List<ZigBizDomain>
{
    // Made mutable so that the default-group row can be appended after the regular groups.
    val groups = this.groups.map { business ->
        ZigBizDomain(
            source = BusinessProfile.ZIGBIZ.value,
            companyId = business.company.id,
            companyName = business.company.name,
            name = business.name,
            parentGroupName = business.parentGroupName,
            groupId = business.id,
            paymentType = business.paymentType,
            userId = this.id
        )
    }.toMutableList()

    // Logs the default group before the check, so a null default group is logged as well.
    Timber.i("appending default : ${this.defaultGroup}")

    // If the default group also appears in groups, it yields two rows. Example: groups [g1] and
    // default g1 give a g1 row with the profile id, then a g1 row with userID and isDefaultGroup
    // set to true.
    if (defaultGroup != null)
    {
        // Only this entry sets isDefaultGroup, and it uses userID as the user id instead of the
        // profile id.
        groups.add(
            ZigBizDomain(
                source = BusinessProfile.ZIGBIZ.value,
                companyId = this.defaultGroup!!.company.id,
                companyName = this.defaultGroup!!.company.name,
                name = this.defaultGroup!!.name,
                parentGroupName = this.defaultGroup!!.parentGroupName,
                groupId = this.defaultGroup!!.id,
                paymentType = this.defaultGroup!!.paymentType,
                userId = userID,
                isDefaultGroup = true
            )
        )
    }

    // Holds one row per group, plus one more at the end when a default group exists.
    return groups
}
