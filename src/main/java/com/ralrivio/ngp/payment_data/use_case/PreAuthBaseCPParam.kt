/*
 * Holds three Boolean flags and turns them into a map through asTinyInt, either as that value or
 * as its string form.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.extension.asTinyInt

interface PreAuthBaseCPParam {
    val insuranceActivated: Boolean
    val freeInsurance: Boolean
    val userEligibility: Boolean

    /**
     * Every key is always present, since the Booleans are non-null. The flag only chooses between
     * the asTinyInt value and its toString().
     */
    fun buildBaseCPMap(parseAsString: Boolean = false): Map<String, Any> {
        return mapOf(
            "insuranceActivated" to if (parseAsString) insuranceActivated.asTinyInt.toString() else insuranceActivated.asTinyInt,
            "freeInsurance" to if (parseAsString) freeInsurance.asTinyInt.toString() else freeInsurance.asTinyInt,
            "userEligibility" to if (parseAsString) userEligibility.asTinyInt.toString() else userEligibility.asTinyInt,
        )
    }
}
