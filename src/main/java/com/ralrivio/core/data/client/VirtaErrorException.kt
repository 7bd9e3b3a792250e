/*
 * IOException tagged with a string error code. toString shows both the code and the message, and
 * default() builds one with CODE_WEB_SERVICE_VIRTA_NOT_REG and an unexpected-error message.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class VirtaErrorException(
    val errorCode: String,
    override var message: String? = null,
) :
    IOException() {

    override fun toString(): String =
        "VirtaErrorException(errorCode=$errorCode,message=$message)"

    companion object {
        fun default() = VirtaErrorException(
            CODE_WEB_SERVICE_VIRTA_NOT_REG,
            "Unexpected Error"
        )
    }
}
