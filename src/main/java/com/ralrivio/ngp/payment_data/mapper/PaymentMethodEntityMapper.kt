/*
 * Turns payment-method responses from the server and a locally stored ZigBiz profile into domain
 * models, using top-level extension functions. Response mapping copies each field straight across.
 * The profile mapping rebuilds its default group and every listed group as ZigBizPaymentDomain,
 * and both share CompanyEntity.asDomain for the nested company.
 */
package com.ralrivio.ngp.payment_data.mapper

import com.ralrivio.ngp.payment_data.data_source.local.entity.CompanyEntity
import com.ralrivio.ngp.payment_data.data_source.local.entity.ZigBizProfileEntity
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpMethodItemResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaymentMethodsResponse
import com.ralrivio.ngp.payment_data.domain.PaymentMethodDomain
import com.ralrivio.ngp.payment_data.domain.PaymentMethodListDomain
import com.ralrivio.ngp.payment_data.domain.ZigBizCompanyDomain
import com.ralrivio.ngp.payment_data.domain.ZigBizPaymentDomain
import com.ralrivio.ngp.payment_data.domain.ZigBizProfileDomain

fun NgpPaymentMethodsResponse.toDomain(): PaymentMethodListDomain {
    return PaymentMethodListDomain(
        announcements = announcements,
        announcementsFlag = announcementsFlag,
        instructions = instructions,
        instructionsFlag = instructionsFlag,
        message = message,
        paymentMethodList = paymentMethodList?.map { it.toDomain() },
        responseCode = responseCode
    )
}

fun NgpMethodItemResponse.toDomain(): PaymentMethodDomain {
    return PaymentMethodDomain(
        paymentMethodFlag = paymentMethodFlag,
        paymentMethod = paymentMethod,
        paymentMethodCode = paymentMethodCode,
        paymentMethodDescription = paymentMethodDescription,
        default = default
    )
}

fun ZigBizProfileEntity.toDomain(): ZigBizProfileDomain {
    return ZigBizProfileDomain(
        id = id,
        corporateEmail = corporateEmail,
        defaultGroup = with(defaultGroup) {
            ZigBizPaymentDomain(
                id = id,
                name = name,
                paymentType = paymentType,
                company = company.asDomain(),
                parentGroupName = parentGroupName
            )
        },
        groups = groups.map { group ->
            with(group) {
                ZigBizPaymentDomain(
                    id = id,
                    name = name,
                    paymentType = paymentType,
                    company = company.asDomain(),
                    parentGroupName = parentGroupName
                )
            }
        }
    )
}

fun CompanyEntity.asDomain(): ZigBizCompanyDomain {
    return ZigBizCompanyDomain(
        id = this.id,
        name = this.name,
        appId = this.appId
    )
}
