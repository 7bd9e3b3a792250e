/*
 * Payment choice modes PERSONAL_ONLY, BUSSINESS_ONLY or DEFAULT, declared Serializable.
 */
package com.ralrivio.core.utils

import java.io.Serializable

enum class ChoosePaymentType : Serializable {
    PERSONAL_ONLY,
    BUSSINESS_ONLY,
    DEFAULT
}
