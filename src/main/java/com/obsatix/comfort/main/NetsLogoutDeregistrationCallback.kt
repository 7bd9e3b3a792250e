package com.obsatix.comfort.main

import com.ralrivio.ngp.payment_data.common.CommonFunction

/**
 * Silent callback for NETS logout deregistration; both results are ignored.
 */
internal class NetsLogoutDeregistrationCallback : CommonFunction.DeregistrationCallBack {
    override fun success(msg: String) {
        // Result intentionally ignored
    }

    /**
     * The throwable is dropped here: nothing is logged or rethrown from this callback.
     */
    override fun fail(throwable: Throwable) {
        // Failure intentionally ignored
    }
}
