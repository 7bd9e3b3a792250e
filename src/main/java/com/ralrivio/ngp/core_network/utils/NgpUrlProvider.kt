/*
 * Builds a service's base URL from three parts: the NGP API root from CdgUrlProvider, then the
 * service's path, then a version segment. The version is added only for services in
 * SERVICES_INCLUDE_VERSION and is chosen from the version lists in the companion object.
 */
package com.ralrivio.ngp.core_network.utils

import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.utils.ApiVersion
import com.ralrivio.ngp.core_util.NgpConstants.Service
import com.ralrivio.ngp.core_util.NgpConstants.Service.*

class NgpUrlProvider (private val urlProvider: CdgUrlProvider) {
    companion object {
        private val v1_1_services = listOf(ADDRESS_V1_1)
        private val v1_3_services = listOf(PAX_V1_3, PAYMENT)
        private val v2_services = listOf(ZIGBIZ_V2)

        private val SERVICES_INCLUDE_VERSION = listOf(
            FEEDBACK, COMFORT_PROTECT, BOOKING, PAYMENT, ADDRESS, ADDRESS_V1_1, PAX, PAX_V1_3, COMMON,
            PROMO_CODE, ACTIVITY, ZIGBIZ, ZIGBIZ_V2, FLEET_ENGINE)
    }

    // The lists are checked in the order V2, V1_3, V1_1, so the first match wins, and any other
    // service gets V1_0.
    private fun getProdVersion(service: Service): String {
        return when {
            // Add custom PROD version.
            v2_services.contains(service) -> ApiVersion.V2_0.toString()
            v1_3_services.contains(service) -> ApiVersion.V1_3.toString()
            v1_1_services.contains(service) -> ApiVersion.V1_1.toString()
            else -> ApiVersion.V1_0.toString()
        }
    }

    private fun getUATVersion(service: Service): String {
        return when {
            // Add custom UAT version.
            v2_services.contains(service) -> ApiVersion.V2_0.toString()
            v1_3_services.contains(service) -> ApiVersion.V1_3.toString()
            v1_1_services.contains(service) -> ApiVersion.V1_1.toString()
            else -> ApiVersion.V1_0.toString()
        }
    }

    private fun getVersion(service: Service): String {
        return getProdVersion(service)
    }

    // Service.toString returns its path. So PAX_V1_3 gives ngpApiUrl + "pdcp/pax/" + the V1_3
    // text, while AUTH is not in the include list and gives just ngpApiUrl + "auth/".
    fun generateBaseUrl(service: Service): String =
        urlProvider.ngpApiUrl +
                service +
                if (SERVICES_INCLUDE_VERSION.contains(service)) getVersion(service) else ""
}
