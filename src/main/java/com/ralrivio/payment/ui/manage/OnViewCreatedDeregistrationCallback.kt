/*
 * Logs the result of Nets deregistration; both success and failure go to debug level, with the
 * message or throwable appended.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.ngp.payment_data.common.CommonFunction
import timber.log.Timber

class OnViewCreatedDeregistrationCallback : CommonFunction.DeregistrationCallBack {
    override fun fail(throwable: Throwable): Unit {
        Timber.d("Nets deregistration failure: " + throwable)
    }

    override fun success(msg: String): Unit {
        Timber.d("Nets deregistration success: " + msg)
    }
}
