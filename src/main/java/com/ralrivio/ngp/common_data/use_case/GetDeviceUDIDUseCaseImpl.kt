/*
 * Returns the device unique id, computing it on the first call and reusing the cached value
 * afterwards.
 */
package com.ralrivio.ngp.common_data.use_case

import android.content.Context
import com.ralrivio.core.di.getDeviceUniqueId

class GetDeviceUDIDUseCaseImpl(
    val applicationContext: Context
): GetDeviceUDIDUseCase {
    private var deviceUDID: String = ""
    override fun invoke(): String {
        // An empty id from getDeviceUniqueId is not cached, so the lookup repeats on the next
        // call.
        if (deviceUDID.isEmpty()) {
            deviceUDID = getDeviceUniqueId(applicationContext)
        }
        return deviceUDID
    }
}
