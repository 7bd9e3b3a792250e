/*
 * Declares a callback-based hook for starting NETS initialization.
 */
package com.ralrivio.ngp.payment_data.common

interface NOFProvider {
    fun doInitNETS(callBack: CommonFunction.DataCallBack)
}
