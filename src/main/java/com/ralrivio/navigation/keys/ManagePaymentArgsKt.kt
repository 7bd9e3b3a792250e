/*
 * When business payments are disabled, any choice except BUSSINESS_ONLY becomes PERSONAL_ONLY; for
 * example, DEFAULT turns into PERSONAL_ONLY.
 */
@file:JvmName("ManagePaymentArgsKt")

package com.ralrivio.navigation.keys

import com.ralrivio.core.utils.ChoosePaymentType

fun ChoosePaymentType.resolvePaymentType(isPaymentBusinessEnable: Boolean): ChoosePaymentType {
    if (isPaymentBusinessEnable) {
        return this
    }

    return when (this) {
        ChoosePaymentType.BUSSINESS_ONLY -> ChoosePaymentType.BUSSINESS_ONLY
        else -> ChoosePaymentType.PERSONAL_ONLY
    }
}
