package com.ralrivio.ngp.payment_data.use_case

/**
 * Param types implement this so they can be turned into a flat key-value map.
 */
interface PreAuthParamsConverter {

    /**
     * Converts the parameters to a raw Map object.
     */
    fun toMap(): Map<String, Any>
}
