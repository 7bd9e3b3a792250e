/*
 * Contract returning the device's unique id as a string, without suspending.
 */
package com.ralrivio.ngp.common_data.use_case

interface GetDeviceUDIDUseCase {
    operator fun invoke(): String
}
