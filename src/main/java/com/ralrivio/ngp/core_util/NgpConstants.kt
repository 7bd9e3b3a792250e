/*
 * Groups the NGP service catalogue with string keys under Retrofit. Each Service entry carries a
 * relative URL path, and toString returns that path, so a Service can be concatenated straight
 * into a URL.
 */
package com.ralrivio.ngp.core_util

object NgpConstants {
    /**
     * Some entries share a path: ADDRESS and ADDRESS_V1_1, PAX and PAX_V1_3, ZIGBIZ and ZIGBIZ_V2,
     * BASE_PAYMENT and PAYMENT. They differ only in how NgpUrlProvider versions them, and
     * BASE_PAYMENT gets no version at all, so compare the entry, not the path. Every path ends in
     * a slash so that a version segment can follow directly.
     */
    enum class Service(val path: String) {
        AUTH("auth/"),
        ACCOUNT("onecp/"),
        ADDRESS("pdcp/address/"),
        ADDRESS_V1_1("pdcp/address/"),
        COMMON("common/configs/public/"),
        PAX("pdcp/pax/"),
        PAX_V1_3("pdcp/pax/"),
        BOOKING("pdcp/booking-trips/"),
        COMFORT_PROTECT("pdcp/comfort-protect/"),
        FEEDBACK("pdcp/feedbacks/"),
        BASE_PAYMENT("pmtdcp/payment/"),
        PAYMENT("pmtdcp/payment/"),
        PROMO_CODE("onecp/promo-code/"),
        ACTIVITY("onecp/activity/"),
        ZIGBIZ("onecp/biz/"),
        ZIGBIZ_V2("onecp/biz/"),
        FLEET_ENGINE("onecp/p2p/"),
        MESSAGING("onecp/messaging/");

        override fun toString(): String {
            return path
        }
    }

    object Retrofit {
        const val BASE_SV = "base_sv"
        const val BASE_PAYMENT_SV = "base_payment_sv"
        const val AUTH_SV = "auth_sv"
        const val AUTHORIZED_AUTH_SV = "authorized_auth_sv"
        const val PAX_SV = "pax_sv"
        const val PAX_SV_V1_3 = "pax_sv_v1_3"
        const val ACCOUNT_SV = "account_sv"
        const val PAYMENT_SV = "payment_sv"
        const val ADDRESS_SV = "address_sv"
        const val ADDRESS_SV_V1_1 = "address_sv_v1_1"
        const val COMMON_SV = "common_sv"
        const val COMFORT_PROTECT_SV = "comfort_protect_sv"
        const val BOOKING_SV = "booking_sv"
        const val PROMO_SV = "promo_sv"
        const val FEEDBACK_SV = "feedback_sv"
        const val ACTIVITY_SV = "activity_sv"
        const val ZIGBIZ_SV = "zigbiz_sv"
        const val ZIGBIZ_V2_SV = "zigbiz_v2_sv"
        const val MESSAGING_SV = "messaging_sv"
        const val POINTS_SV = "points_sv"
    }
}
