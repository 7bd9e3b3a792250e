/*
 * Logs the outcome of a Nets initialization: failures at debug level with the throwable, successes
 * at info level with the message.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.ngp.payment_data.common.CommonFunction
import timber.log.Timber

class OnStartInitNetsCallback : CommonFunction.DataCallBack {
    override fun fail(throwable: Throwable): Unit {
        Timber.d("Nets init failure (onStart): " + throwable)
    }

    override fun success(msg: String): Unit {
        Timber.i("Nets init success (onStart): " + msg)
    }
}
