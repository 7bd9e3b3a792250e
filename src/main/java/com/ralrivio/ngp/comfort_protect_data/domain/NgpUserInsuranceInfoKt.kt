/*
 * Treats comfort protect as enabled only when insurance is enabled and the user is also eligible.
 */
@file:JvmName("NgpUserInsuranceInfoKt")

package com.ralrivio.ngp.comfort_protect_data.domain

val NgpUserInsuranceInfo.comfortProtectEnabled: Boolean
    get() = insuranceEnabled && userEligibility
