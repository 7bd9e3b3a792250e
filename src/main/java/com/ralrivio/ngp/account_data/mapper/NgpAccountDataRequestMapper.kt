/*
 * Builds the request bodies sent to the remote service from the domain profile and from the
 * parameter objects of the booking rating, cancellation reason and user feedback use cases.
 * Profile mapping writes emailVerified back in the string form the response mapping reads, and
 * converts each linked account into a SocialAccountRequest. Booking ratings and cancellation
 * reasons share one request type built from identical fields. A feedback request nests an optional
 * address detail, built by its own mapper.
 */
package com.ralrivio.ngp.account_data.mapper

import com.ralrivio.ngp.account_data.data_source.remote.request.AddressDetailRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.BookingRatingRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.FeedbackRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.NgpUserProfileRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.SocialAccountRequest
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.SocialAccount
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCase

internal fun NgpUserProfile.toRequest(): NgpUserProfileRequest {
    return NgpUserProfileRequest(
        mobile = mobile,
        countryCode = countryCode,
        deviceTokens = deviceTokens,
        email = email,
        appVersion = appVersion,
        birthDate = birthDate,
        cdgNewsEmail = cdgNewsEmail,
        cdgNewsPush = cdgNewsPush,
        cdgNewsSms = cdgNewsSms,
        deviceInfo = deviceInfo,
        deviceUDID = deviceUDID,
        displayAds = displayAds,
        emailVerified = if (emailVerified) "Y" else "N",
        extNewsEmail = extNewsEmail,
        extNewsPush = extNewsPush,
        extNewsSms = extNewsSms,
        isComFortProtectEnabled = isComFortProtectEnabled,
        isComFortProtectRegistered = isComFortProtectRegistered,
        linkedAccts = linkedAccts.map { it.toSocialAccountRequest() },
        paxName = paxName,
        sendEmailEreceipt = sendEmailEreceipt,
        profilePic = profilePic,
        salutation = salutation,
        survey = survey,
    )
}

internal fun SubmitBookingRatingUseCase.Params.toRequest() =
    BookingRatingRequest(
        refId = refId,
        feedback = feedback,
        comments = comments,
        categoryIdsSelected = categoryIdsSelected,
    )

/**
 * Produces the same BookingRatingRequest type with the same four fields as the booking rating
 * mapper above.
 */
internal fun SubmitCancellationReasonUseCase.Params.toRequest() =
    BookingRatingRequest(
        refId = refId,
        feedback = feedback,
        comments = comments,
        categoryIdsSelected = categoryIdsSelected,
    )

/**
 * addressDetails is optional: null stays null in the request, and a present value is converted by
 * the AddressDetailParam mapper below.
 */
internal fun SubmitUserFeedbackFeedbackUseCase.Params.toRequest() =
    FeedbackRequest(
        jobNo = jobNo,
        promoCode = promoCode,
        issueType = issueType,
        itxbLog = itxbLog,
        feedbackDescription = feedbackDescription,
        buildVersion = buildVersion,
        osVersion = osVersion,
        appVersion = appVersion,
        phoneDeviceModel = phoneDeviceModel,
        addressDetails = addressDetails?.toRequest(),
    )

/**
 * Copies the five address fields unchanged into the nested request object.
 */
internal fun SubmitUserFeedbackFeedbackUseCase.AddressDetailParam.toRequest() =
    AddressDetailRequest(
        address = address,
        nameOfLocation = nameOfLocation,
        addressType = addressType,
        feedback = feedback,
        remarks = remarks,
    )

/**
 * Copies ssoID and ssoType unchanged; toRequest calls it once per linked account.
 */
internal fun SocialAccount.toSocialAccountRequest(): SocialAccountRequest {
    return SocialAccountRequest(
        ssoID = ssoID,
        ssoType = ssoType,
    )
}
