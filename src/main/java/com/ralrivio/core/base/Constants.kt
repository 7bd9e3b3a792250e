package com.ralrivio.core.base

object Constants {
    /**
     * The phone type AuthPrefs stores (0: Google services found, 1: Huawei services, 2: not detected)
     * as the device type the profile and push-token calls send.
     */
    object PhoneType {
        fun map(type: Int): String? = when (type) {
            0 -> "GMS"
            1 -> "HMS"
            else -> null
        }
    }
}
