package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.domain.Country
import com.ralrivio.core.domain.OTPSource
import com.ralrivio.core.domain.orSMS
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareGroupEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareItemEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareStructureEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyAnswerEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyCategoryEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TipsConfigListEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TripReasonEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.VehicleTypeEntity
import com.ralrivio.ngp.common_data.data_source.remote.response.FareGroupResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.FareItemResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.FareStructureResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.MessageTokenResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.PaxSettingResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.SecurityPromptConfigResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.SurveyAnswerResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.SurveyCategoryResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.TipsConfigListResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.TripReasonResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.VehicleTypeResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.WACountryResponse
import com.ralrivio.ngp.common_data.domain.FareGroup
import com.ralrivio.ngp.common_data.domain.FareItem
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.MessageToken
import com.ralrivio.ngp.common_data.domain.SecurityPromptConfig
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SurveyAnswer
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.ralrivio.ngp.common_data.domain.TipsConfigList
import com.ralrivio.ngp.common_data.domain.TripReason
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.ngp.common_data.domain.WACountry
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import com.ralrivio.ngp.core_util.domain.BaseSuccess

/**
 * Builds a Setting from the server payload. Nullable lists become empty lists, and a missing
 * `tipsConfigList` becomes `TipsConfigList.empty`. Numeric fallbacks apply only when the field is
 * null: the snackbar threshold and both track intervals default to 10, `fareVersion` to 1, the
 * pre-auth trigger to 0, and `aj7daysFlag` to false. `emailVerificationEnabled` is true only for
 * the exact value 1, so 0, 2 or null all give false. Fields with no fallback are passed through
 * unchanged.
 */
internal fun PaxSettingResponse.toDomain(): Setting {
    return Setting(
        appVerMin = this.appVerMin,
        appVerUpdate = this.appVerUpdate,
        enableDeleteAccount = this.enableDeleteAccount,
        emailVerificationEnabled = this.emailVerificationEnabled == 1,
        otpTimeOutInMin = this.otpTimeOutInMin,
        otpMaxReq = this.otpMaxReq,
        otpMaxReqTimeInMin = this.otpMaxReqTimeInMin,
        streetHailTimeout = this.streetHailTimeout,
        addrDelayInSec = this.addrDelayInSec,
        advanceBookMinInMin = this.advanceBookMinInMin,
        advanceBookMaxInMin = this.advanceBookMaxInMin,
        advanceBookTrackStartInMin = this.advanceBookTrackStartInMin,
        bookStatusRefreshInSec = this.bookStatusRefreshInSec,
        bookHistoryCountMax = this.bookHistoryMaxCount,
        bookHistoryDaysMax = this.bookHistoryMaxDays,
        enableSmsDriver = this.enableSmsDriver,
        enableCallDriver = this.enableCallDriver,
        feedbackEmail = this.feedbackEmail,
        maxNumberOfCategoriesSelection = this.maxNumberOfCategoriesSelection,
        maxRatingForCategoryMandatory = this.maxRatingForCategoryMandatory,
        maxRatingForRemarksMandatory = this.maxRatingForRemarksMandatory,
        advanceJobArrivalSnackbarThresholdMinute = this.advanceJobArrivalSnackbarThresholdMinute ?: 10,
        bannerAdvShowTime = this.bannerAdvShowTime,
        fareTermsUrl = this.fareTermsUrl,
        maxFavCnt = this.maxFavCnt,
        paxJourneyAddressMax = this.paxJourneyAddressMax,
        faqUrl = this.faqUrl,
        preAuthAmt = this.preAuthAmt,
        bookingDetailsIntervalInSec = this.bookingDetailsIntervalInSec,
        tripReasons = this.tripReasons?.map { it.toDomain() } ?: emptyList(),
        vehicleTypes = this.vehicleTypes?.map { it.toDomain() } ?: emptyList(),
        surveyCategories = this.surveyCategories?.map { it.toDomain() } ?: emptyList(),
        surveyAnswers = (this.surveyAnswers ?: emptyList()).map { it.toDomain() },
        fareStructure = (this.fareStructure ?: emptyList()).map { it.toDomain() },
        trackIntervalSlowInSec = this.trackIntervalSlowSeconds ?: 10,
        trackIntervalFastInSec = this.trackIntervalFastSeconds ?: 10,
        cpMyInfoUrl = this.cpMyInfoUrl.orEmpty(),
        cpMyInfoClientId = this.cpMyInfoClientId.orEmpty(),
        cpMyInfoPurpose = this.cpMyInfoPurpose.orEmpty(),
        cpMyInfoCallbackUrl = this.cpMyInfoCallbackUrl.orEmpty(),
        cpMyInfoAttributes = this.cpMyInfoAttributes.orEmpty(),
        privacyPolicyUrl = this.privacyPolicyUrl.orEmpty(),
        termsOfServiceUrl = this.termsOfServiceUrl.orEmpty(),
        zigBizPolicyUrl = this.zigbizPolicyUrl.orEmpty(),
        zigBizIntroductionUrl = this.zigbizCorpBillingIntroductionUrl.orEmpty(),
        rideInfoBaseUrl = this.rideInfoBaseUrl.orEmpty(),
        airportPostalCode = this.airportPostalCode.orEmpty(),
        phcCancellationReasons = (this.phcCancellationReasons ?: emptyList()).map { it.toDomain() },
        taxiCancellationReasons = (this.taxiCancellationReasons ?: emptyList()).map { it.toDomain() },
        ajPHCCancellationReasons = (this.ajPHCCancellationReasons ?: emptyList()).map { it.toDomain() },
        ajTaxiCancellationReasons = (this.ajTaxiCancellationReasons ?: emptyList()).map { it.toDomain() },
        waitingFeeConfigList = (this.waitingFeeConfigList ?: emptyList()).map { it.toDomain() },
        fareVersion = this.fareVersion ?: 1,
        fareTags = this.fareTags ?: emptyMap(),
        aj7daysFlag = this.aj7daysFlag ?: false,
        ajBookingConfirmation = this.ajBookingConfirmation,
        ajPreauthTriggerBeforePickupMins = this.ajPreauthTriggerBeforePickupMins ?: 0,
        tipsConfigList = tipsConfigList?.toDomain() ?: TipsConfigList.empty

    )
}

/**
 * Only `name` gets a fallback here. `id` is passed through, so its nullability follows the
 * response type.
 */
internal fun TripReasonResponse.toDomain(): TripReason {
    return TripReason(
        id = id,
        name = name.orEmpty(),
    )
}

/**
 * Both text fields are defaulted, while `answerId` is copied as it is.
 */
internal fun SurveyAnswerResponse.toDomain(): SurveyAnswer {
    return SurveyAnswer(
        answerId = answerId,
        content = content.orEmpty(),
        surveyType = surveyType.orEmpty()
    )
}

/**
 * Only `category` is defaulted. `iconUrl` and `surveyType` are copied unchanged, whereas the
 * survey answer mapper defaults `surveyType`.
 */
internal fun SurveyCategoryResponse.toDomain(): SurveyCategory {
    return SurveyCategory(
        categoryId = categoryId,
        answerFrom = answerFrom,
        answerTo = answerTo,
        category = category.orEmpty(),
        iconUrl = iconUrl,
        surveyType = surveyType
    )
}

/**
 * Straight field-for-field copy with no fallbacks, matching the entity version below except that
 * this one reads `id` instead of `vehicleId`.
 */
internal fun VehicleTypeResponse.toDomain(): VehicleType {
    return VehicleType(
        id = id,
        name = name,
        imageType = imageType,
        bookFeeCJ = bookFeeCJ,
        bookFeeAJ = bookFeeAJ,
        cjEnable = cjEnable,
        ajEnable = ajEnable
    )
}

/**
 * Rebuilds the same Setting from the cached database row, so the result should match the response
 * path field for field. Several names differ between entity and domain: `appMinVersion`,
 * `requireUpdate`, `enableDriverSms`, `enableDriverCall`, `vehiclesTypes` and `surveyAnswer`. No
 * null fallbacks are applied, and the nested lists are mapped directly, so they are non-null in
 * the entity. The cancellation reasons, waiting-fee list and fare tags are copied as stored rather
 * than mapped.
 */
internal fun SettingsEntity.toDomain(): Setting {
    return Setting(
        appVerMin = appMinVersion,
        appVerUpdate = requireUpdate,
        enableDeleteAccount = enableDeleteAccount,
        otpTimeOutInMin = otpTimeOutInMin,
        otpMaxReq = otpMaxReq,
        otpMaxReqTimeInMin = otpMaxReqTimeInMin,
        streetHailTimeout = streetHailTimeout,
        advanceBookMinInMin = advanceBookMinInMin,
        advanceBookMaxInMin = advanceBookMaxInMin,
        advanceBookTrackStartInMin = advanceBookTrackStartInMin,
        bookStatusRefreshInSec = bookStatusRefreshInSec,
        feedbackEmail = feedbackEmail,
        maxNumberOfCategoriesSelection = maxNumberOfCategoriesSelection,
        maxRatingForCategoryMandatory = maxRatingForCategoryMandatory,
        maxRatingForRemarksMandatory = maxRatingForRemarksMandatory,
        advanceJobArrivalSnackbarThresholdMinute = advanceJobArrivalSnackbarThresholdMinute,
        bannerAdvShowTime = bannerAdvShowTime,
        fareTermsUrl = fareTermsUrl,
        faqUrl = faqUrl,
        preAuthAmt = preAuthAmt,
        bookingDetailsIntervalInSec = bookingDetailsIntervalInSec,
        emailVerificationEnabled = emailVerificationEnabled,
        addrDelayInSec = addrDelayInSec,
        bookHistoryCountMax = bookHistoryMaxCount,
        bookHistoryDaysMax = bookHistoryMaxDays,
        enableSmsDriver = enableDriverSms,
        enableCallDriver = enableDriverCall,
        maxFavCnt = maxFavCnt,
        paxJourneyAddressMax = paxJourneyAddressMax,
        tripReasons = tripReasons.map { it.toDomain() },
        vehicleTypes = vehiclesTypes.map { it.toDomain() },
        surveyCategories = surveyCategories.map { it.toDomain() },
        surveyAnswers = surveyAnswer.map { it.toDomain() },
        fareStructure = fareStructure.map { it.toDomain() },
        trackIntervalSlowInSec = trackIntervalSlowSeconds,
        trackIntervalFastInSec = trackIntervalFastSeconds,
        cpMyInfoUrl = cpMyInfoUrl,
        cpMyInfoClientId = cpMyInfoClientId,
        cpMyInfoPurpose = cpMyInfoPurpose,
        cpMyInfoCallbackUrl = cpMyInfoCallbackUrl,
        cpMyInfoAttributes = cpMyInfoAttributes,
        privacyPolicyUrl = privacyPolicyUrl,
        termsOfServiceUrl = termsOfServiceUrl,
        zigBizPolicyUrl = zigBizPolicyUrl,
        zigBizIntroductionUrl = zigBizIntroductionUrl,
        rideInfoBaseUrl = rideInfoBaseUrl,
        airportPostalCode = airportPostalCode,
        phcCancellationReasons = phcCancellationReasons,
        taxiCancellationReasons = taxiCancellationReasons,
        ajPHCCancellationReasons = ajPHCCancellationReasons,
        ajTaxiCancellationReasons = ajTaxiCancellationReasons,
        waitingFeeConfigList = waitingFeeConfigList,
        fareVersion = fareVersion,
        fareTags = fareTags,
        aj7daysFlag = aj7daysFlag,
        ajBookingConfirmation = ajBookingConfirmation,
        ajPreauthTriggerBeforePickupMins = ajPreauthTriggerBeforePickupMins,
        tipsConfigList = tipsConfigList.toDomain()
    )
}


/**
 * Entity fare tree is walked top-down: each section maps its groups through the group mapper,
 * which maps its items through the item mapper.
 */
internal fun FareStructureEntity.toDomain(): FareStructure {
    return FareStructure(
        sectionCode = sectionCode,
        sectionName = sectionName,
        sectionInfo = sectionInfo,
        isFilterable = isFilterable,
        groups = groups.map { it.toDomain() }
    )
}

/**
 * Unlike the response version, `groupIcon` is copied without a fallback.
 */
internal fun FareGroupEntity.toDomain(): FareGroup {
    return FareGroup(
        groupName = groupName,
        groupInfo = groupInfo,
        groupIcon = groupIcon,
        items = items.map { it.toDomain() }
    )
}

/**
 * A null `id` becomes an empty string, so several items can end up sharing the id "". All other
 * fields, including `remarks`, are copied unchanged.
 */
internal fun FareItemEntity.toDomain() = FareItem(
    id = this.id ?: "",
    remarks = this.remarks,
    fareType = this.fareType,
    showRemarks = this.showRemarks,
    pdtId = this.pdtId,
    description = this.description,
    vehTypeId = this.vehTypeId,
    vehicleTags = this.vehicleTags,
    featureIcon = this.featureIcon,
    seater = this.seater,
    tagImageUrl = this.tagImageUrl,
    fallbackId = this.fallbackId,
    showFasterLabel = this.showFasterLabel,
)

/**
 * Response counterpart of the entity fare section mapper. A null `groups` list becomes empty, so a
 * section with no groups still maps to a FareStructure rather than failing.
 */
internal fun FareStructureResponse.toDomain(): FareStructure {
    return FareStructure(
        sectionCode = sectionCode,
        sectionName = sectionName,
        sectionInfo = sectionInfo,
        isFilterable = isFilterable,
        groups = groups?.map { it.toDomain() }.orEmpty(),
    )
}

/**
 * Defaults `groupIcon` and the item list. A group with null `items` maps to one with zero items.
 */
internal fun FareGroupResponse.toDomain(): FareGroup {
    return FareGroup(
        groupName = groupName,
        groupInfo = groupInfo,
        groupIcon = groupIcon.orEmpty(),
        items = items?.map { it.toDomain() }.orEmpty(),
    )
}

/**
 * Same as the entity item mapper, except that `remarks` is also defaulted here. A null id still
 * becomes "".
 */
internal fun FareItemResponse.toDomain() = FareItem(
    id = id ?: "",
    remarks = remarks.orEmpty(),
    fareType = fareType,
    showRemarks = showRemarks,
    pdtId = pdtId,
    description = description,
    vehTypeId = vehTypeId,
    vehicleTags = vehicleTags,
    featureIcon = featureIcon,
    seater = seater,
    tagImageUrl = tagImageUrl,
    fallbackId = fallbackId,
    showFasterLabel = showFasterLabel,
)


/**
 * Entity survey category is copied verbatim, with no fallback on `category`.
 */
internal fun SurveyCategoryEntity.toDomain() = SurveyCategory(
    categoryId = categoryId,
    answerFrom = answerFrom,
    answerTo = answerTo,
    category = category,
    iconUrl = iconUrl,
    surveyType = surveyType
)

/**
 * Entity answers are copied verbatim.
 */
internal fun SurveyAnswerEntity.toDomain(): SurveyAnswer {
    return SurveyAnswer(
        answerId = answerId,
        content = content,
        surveyType = surveyType
    )
}

/**
 * Entity trip reason is copied without defaulting `name`.
 */
internal fun TripReasonEntity.toDomain(): TripReason {
    return TripReason(
        id = id,
        name = name,
    )
}

/**
 * The entity stores the key as `vehicleId`, which becomes the domain `id`.
 */
internal fun VehicleTypeEntity.toDomain(): VehicleType {
    return VehicleType(
        id = vehicleId,
        name = name,
        imageType = imageType,
        bookFeeCJ = bookFeeCJ,
        bookFeeAJ = bookFeeAJ,
        cjEnable = cjEnable,
        ajEnable = ajEnable
    )
}

/**
 * Text fields fall back to empty and `countryId` goes through `orZero`. The primary channel is
 * parsed with `OTPSource.parse` and then passed through `orSMS`. Secondary channels start from an
 * empty list when null, and `mapNotNull` drops every code that `parse` returns null for. For
 * example, three codes where one fails to parse give two channels, in their original order.
 */
internal fun WACountryResponse.toDomain(): WACountry =
    WACountry(
        countryCode = countryCode.orEmpty(),
        countryId = countryId.orZero(),
        countryName = countryName.orEmpty(),
        flag = countryFlag.orEmpty(),
        primaryOtpChannel = OTPSource.parse(primaryOtpChannel).orSMS(),
        secondaryOtpChannels = (secondaryOtpChannels ?: emptyList())
            .mapNotNull(OTPSource::parse)
            .toList()
    )

/**
 * Success is decided by either test alone. A status of exactly "Success" (case-sensitive) succeeds
 * even if `responseCode` is null, and a `responseCode` of 0 succeeds whatever the status says. A
 * null `responseCode` is reported as -1. For example, status "Success" with a null code gives
 * `isSuccess` true and `responseCode` -1.
 */
internal fun GenericResponse.toDomain() : ApiGenericResult<Unit> = ApiGenericResult(
    isSuccess = status == "Success" || responseCode == 0,
    message = message.orEmpty(),
    responseCode = responseCode ?: -1
)

/**
 * Fallbacks for a partial tips config: both amounts 0.0, minimum rating 4, and a tipping window of
 * 2 to 1440 minutes. A null preset list gives no preset tips.
 */
internal fun TipsConfigListResponse.toDomain(): TipsConfigList {
    return TipsConfigList(
        currency = currency.orEmpty(),
        minAmount = minAmount ?: 0.0,
        maxAmount = maxAmount ?: 0.0,
        presetTips = (presetTips ?: emptyList()).map {
            // Each preset is rebuilt with its amount and emoji defaulted separately, so a preset
            // missing only its emoji keeps its amount.
            TipsConfigList.PresetTip(
                amount = it.amount.orEmpty(),
                emoji = it.emoji.orEmpty()
            )
        },
        minimumRatingForTipping = minimumRatingForTipping ?: 4,
        tippingWindowLowerBoundInMin = tippingWindowLowerBoundInMin ?: 2,
        tippingWindowUpperBoundInMin = tippingWindowUpperBoundInMin ?: 1440
    )
}

/**
 * The entity already holds non-null values, so every field, including each preset, is copied
 * unchanged.
 */
internal fun TipsConfigListEntity.toDomain(): TipsConfigList {
    return TipsConfigList(
        currency = currency,
        minAmount = minAmount,
        maxAmount = maxAmount,
        presetTips = presetTips.map {
            // Preset entries are converted one by one into the domain nested type, keeping their
            // order.
            TipsConfigList.PresetTip(
                amount = it.amount,
                emoji = it.emoji
            )
        },
        minimumRatingForTipping = minimumRatingForTipping,
        tippingWindowLowerBoundInMin = tippingWindowLowerBoundInMin,
        tippingWindowUpperBoundInMin = tippingWindowUpperBoundInMin
    )
}

/**
 * Uses the same message and response-code fallbacks as the generic result mapper above but
 * computes no success flag. Status is ignored entirely.
 */
internal fun GenericResponse.toBaseSuccess(): BaseSuccess {
    return BaseSuccess(
        message = this.message.orEmpty(),
        responseCode = this.responseCode ?: -1
    )
}

/**
 * Renames WACountry fields into Country (`countryId` to `id`, `countryName` to `name`,
 * `countryCode` to `code`). The OTP channels are passed on unchanged.
 */
internal fun WACountry.toCountry(): Country {
    return Country(
        id = this.countryId,
        name = this.countryName,
        code = this.countryCode,
        flag = this.flag,
        primaryOtpChannel = primaryOtpChannel,
        secondaryOtpChannels = secondaryOtpChannels,
    )
}

/**
 * Builds one config per response whose `code` is non-null and recognised by
 * `SecurityPromptKey.fromKey`. Any other entry is skipped by returning null from the `mapNotNull`
 * lambda, so the result can be shorter than the input. For example, three responses where one has
 * a null code give two configs.
 */
internal fun List<SecurityPromptConfigResponse>.toDomainList() =
    mapNotNull { response ->
        val key = response.code?.let { SecurityPromptKey.fromKey(it) } ?: return@mapNotNull null
        // When the server omits them, a prompt is treated as enabled with a one-day reminder
        // interval.
        SecurityPromptConfig(
            key = key,
            enabled = response.enabled ?: true,
            remindIntervalDays = response.remindIntervalDays ?: 1,
        )
    }

/**
 * pubnubId becomes pubnubUserId and authKey stays authKey.
 * Null values become empty strings.
 */
internal fun MessageTokenResponse.toMessageToken(): MessageToken {
    // `channelName` keeps its own name, unlike `pubnubId`.
    return MessageToken(
        channelName = channelName.orEmpty(),
        pubnubUserId = pubnubId.orEmpty(),
        authKey = authKey.orEmpty()
    )
}

/**
 * Maps each country in order into a newly created mutable list, so the return type is MutableList
 * and an empty input gives an empty list.
 */
internal fun List<WACountryResponse>.toWACountries() = mapTo(
    mutableListOf<WACountry>()
) { country -> country.toDomain() }
