/*
 * Converts domain models and remote response models into the Room-style entity classes used for
 * local storage, and converts security prompt configs in both directions. Setting.toEntity is the
 * root conversion: it copies scalar settings and builds each nested list through the matching
 * per-type toEntity overload, which in turn recurses into fare groups and items. The domain and
 * response overloads build the same entity types but handle nulls differently, so the same data
 * can be stored with different defaults depending on its source. All functions are stateless and
 * keep list order.
 */
package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareGroupEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareItemEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareStructureEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SecurityPromptConfigEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyAnswerEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyCategoryEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TipsConfigListEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TripReasonEntity
import com.ralrivio.ngp.common_data.data_source.local.db.entities.VehicleTypeEntity
import com.ralrivio.ngp.common_data.data_source.remote.response.FareGroupResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.FareItemResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.FareStructureResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.SurveyAnswerResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.SurveyCategoryResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.TripReasonResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.VehicleTypeResponse
import com.ralrivio.ngp.common_data.domain.FareGroup
import com.ralrivio.ngp.common_data.domain.FareItem
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.SecurityPromptConfig
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SurveyAnswer
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.ralrivio.ngp.common_data.domain.TipsConfigList
import com.ralrivio.ngp.common_data.domain.TripReason
import com.ralrivio.ngp.common_data.domain.VehicleType

/**
 * Several fields are renamed on the way in, such as appVerMin to appMinVersion, appVerUpdate to
 * requireUpdate, bookHistoryCountMax to bookHistoryMaxCount and trackIntervalFastInSec to
 * trackIntervalFastSeconds. Every nested list is converted element by element through the domain
 * overloads in this file, so an empty list stays empty. The cancellation reasons,
 * waitingFeeConfigList and fareTags are passed through without conversion, so the entity fields
 * must accept those exact types. A change to a Setting field must be mirrored here.
 */
fun Setting.toEntity() = SettingsEntity(
    appMinVersion = appVerMin,
    addrDelayInSec = addrDelayInSec,
    requireUpdate = appVerUpdate,
    otpTimeOutInMin = otpTimeOutInMin,
    otpMaxReq = otpMaxReq,
    otpMaxReqTimeInMin = otpMaxReqTimeInMin,
    streetHailTimeout = streetHailTimeout,
    advanceBookMinInMin = advanceBookMinInMin,
    advanceBookMaxInMin = advanceBookMaxInMin,
    advanceBookTrackStartInMin = advanceBookTrackStartInMin,
    bookStatusRefreshInSec = bookStatusRefreshInSec,
    enableDriverSms = enableSmsDriver,
    enableDriverCall = enableCallDriver,
    feedbackEmail = feedbackEmail,
    bannerAdvShowTime = bannerAdvShowTime,
    vehiclesTypes = vehicleTypes.map { it.toEntity() },
    tripReasons = tripReasons.map { it.toEntity() },
    surveyCategories = surveyCategories.map { it.toEntity() },
    surveyAnswer = surveyAnswers.map { it.toEntity() },
    fareStructure = fareStructure.map { it.toEntity() },
    fareTermsUrl = fareTermsUrl,
    faqUrl = faqUrl,
    preAuthAmt = preAuthAmt,
    emailVerificationEnabled = emailVerificationEnabled,
    maxNumberOfCategoriesSelection = maxNumberOfCategoriesSelection,
    maxRatingForCategoryMandatory = maxRatingForCategoryMandatory,
    maxRatingForRemarksMandatory = maxRatingForRemarksMandatory,
    advanceJobArrivalSnackbarThresholdMinute = advanceJobArrivalSnackbarThresholdMinute,
    enableDeleteAccount = enableDeleteAccount,
    bookingDetailsIntervalInSec = bookingDetailsIntervalInSec,
    bookHistoryMaxCount = bookHistoryCountMax,
    bookHistoryMaxDays = bookHistoryDaysMax,
    maxFavCnt = maxFavCnt,
    paxJourneyAddressMax = paxJourneyAddressMax,
    trackIntervalFastSeconds = trackIntervalFastInSec,
    trackIntervalSlowSeconds = trackIntervalSlowInSec,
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
    tipsConfigList = tipsConfigList.toEntity()
)

/**
 * Builds a three-level tree in which each group goes through FareGroup.toEntity and each group's
 * items go through FareItem.toEntity, with the order kept at every level.
 */
fun FareStructure.toEntity(): FareStructureEntity =
    FareStructureEntity(
        sectionCode = sectionCode,
        sectionName = sectionName,
        sectionInfo = sectionInfo,
        isFilterable = isFilterable,
        groups = groups.map { it.toEntity() }
    )

/**
 * Unlike the response overload, groupIcon is copied unchanged here, so a null value reaches the
 * entity as null.
 */
fun FareGroup.toEntity(): FareGroupEntity =
    FareGroupEntity(
        groupName = groupName,
        groupInfo = groupInfo,
        groupIcon = groupIcon,
        items = items.map { it.toEntity() }
    )

/**
 * Only id, seater and tagImageUrl are given an empty-string default when null, while remarks is
 * copied as is. For example, an item with id null and seater "4" is stored with id "" and seater
 * "4". The response overload also defaults remarks.
 */
fun FareItem.toEntity(): FareItemEntity =
    FareItemEntity(
        id = id ?: "",
        remarks = remarks,
        fareType = fareType,
        showRemarks = showRemarks,
        pdtId = pdtId,
        description = description,
        vehTypeId = vehTypeId,
        vehicleTags = vehicleTags,
        featureIcon = featureIcon,
        seater = seater ?: "",
        tagImageUrl = tagImageUrl ?: "",
        fallbackId = fallbackId,
        showFasterLabel = showFasterLabel
    )


/**
 * This is a plain field copy. The category field is not defaulted here, whereas
 * SurveyCategoryResponse.toEntity replaces a null category with an empty string.
 */
fun SurveyCategory.toEntity(): SurveyCategoryEntity =
    SurveyCategoryEntity(
        categoryId = categoryId,
        answerFrom = answerFrom,
        answerTo = answerTo,
        category = category,
        iconUrl = iconUrl,
        surveyType = surveyType
    )

/**
 * The domain id is stored under vehicleId, and every other field is copied under its own name.
 */
fun VehicleType.toEntity(): VehicleTypeEntity =
    VehicleTypeEntity(
        vehicleId = id,
        name = name,
        imageType = imageType,
        bookFeeCJ = bookFeeCJ,
        bookFeeAJ = bookFeeAJ,
        cjEnable = cjEnable,
        ajEnable = ajEnable
    )


/**
 * This is a one-to-one copy. The response variant below also replaces a null name with an empty
 * string.
 */
fun TripReason.toEntity(): TripReasonEntity =
    TripReasonEntity(
        id = id,
        name = name
    )


/**
 * Copies all three fields without defaults. SurveyAnswerResponse.toEntity applies empty-string
 * defaults to content and surveyType.
 */
fun SurveyAnswer.toEntity(): SurveyAnswerEntity =
    SurveyAnswerEntity(
        answerId = answerId,
        content = content,
        surveyType = surveyType
    )

// ==================== Fare Structure Entities ====================

fun FareStructureResponse.toEntity(): FareStructureEntity =
    FareStructureEntity(
        sectionCode = sectionCode,
        sectionName = sectionName,
        sectionInfo = sectionInfo,
        isFilterable = isFilterable,
        groups = groups.map { it.toEntity() }
    )

/**
 * A null groupIcon becomes an empty string, and items are converted through
 * FareItemResponse.toEntity.
 */
fun FareGroupResponse.toEntity(): FareGroupEntity =
    FareGroupEntity(
        groupName = groupName,
        groupInfo = groupInfo,
        groupIcon = groupIcon ?: "",
        items = items.map { it.toEntity() }
    )

/**
 * Matches FareItem.toEntity except that remarks is also defaulted to an empty string when null,
 * alongside id, seater and tagImageUrl.
 */
fun FareItemResponse.toEntity(): FareItemEntity =
    FareItemEntity(
        id = id ?: "",
        remarks = remarks ?: "",
        fareType = fareType,
        showRemarks = showRemarks,
        pdtId = pdtId,
        description = description,
        vehTypeId = vehTypeId,
        vehicleTags = vehicleTags,
        featureIcon = featureIcon,
        seater = seater ?: "",
        tagImageUrl = tagImageUrl ?: "",
        fallbackId = fallbackId,
        showFasterLabel = showFasterLabel
    )

// ==================== Settings Entity Children ====================

fun SurveyCategoryResponse.toEntity(): SurveyCategoryEntity = SurveyCategoryEntity(
    categoryId = categoryId,
    answerFrom = answerFrom,
    answerTo = answerTo,
    category = category ?: "",
    iconUrl = iconUrl,
    surveyType = surveyType
)

/**
 * This is the same field mapping as VehicleType.toEntity, with id renamed to vehicleId, and no
 * null defaults are applied.
 */
fun VehicleTypeResponse.toEntity(): VehicleTypeEntity = VehicleTypeEntity(
    vehicleId = id, name = name, imageType = imageType, bookFeeCJ = bookFeeCJ, bookFeeAJ = bookFeeAJ,
    cjEnable = cjEnable, ajEnable = ajEnable
)

/**
 * The id is copied unchanged, and a null name becomes an empty string.
 */
fun TripReasonResponse.toEntity(): TripReasonEntity = TripReasonEntity(id = id, name = name ?: "")

/**
 * The answerId is copied unchanged, and content and surveyType each become an empty string when
 * null.
 */
fun SurveyAnswerResponse.toEntity(): SurveyAnswerEntity = SurveyAnswerEntity(
    answerId = answerId,
    content = content ?: "",
    surveyType = surveyType ?: ""
)

/**
 * Converts a single TipsConfigList object rather than a list. Its scalar bounds and rating
 * threshold are copied directly.
 */
fun TipsConfigList.toEntity(): TipsConfigListEntity {
    // Each preset tip is rebuilt as the nested TipsConfigListEntity.PresetTip, with amount and
    // emoji passed by position. Reordering that constructor's parameters would silently swap the
    // values if the types matched.
    return TipsConfigListEntity(
        currency = currency,
        minAmount = minAmount,
        maxAmount = maxAmount,
        presetTips = presetTips.map { TipsConfigListEntity.PresetTip(it.amount, it.emoji) },
        minimumRatingForTipping = minimumRatingForTipping,
        tippingWindowLowerBoundInMin = tippingWindowLowerBoundInMin,
        tippingWindowUpperBoundInMin = tippingWindowUpperBoundInMin
    )
}

/**
 * This is the only mapping in the file that runs from entity to domain. It copies key, enabled and
 * remindIntervalDays.
 */
fun SecurityPromptConfigEntity.toDomain(): SecurityPromptConfig {
    return SecurityPromptConfig(
        key = key,
        enabled = enabled,
        remindIntervalDays = remindIntervalDays,
    )
}

/**
 * Converts a whole list in one call and keeps its order, so an empty input gives an empty output.
 */
fun List<SecurityPromptConfig>.toEntityList(): List<SecurityPromptConfigEntity> {
    return this.map {
        // Each entity is built inline from the same three fields. Entries with a repeated key are
        // not merged here, so each one produces its own entity.
        SecurityPromptConfigEntity(
            key = it.key,
            enabled = it.enabled,
            remindIntervalDays = it.remindIntervalDays,
        )
    }
}
