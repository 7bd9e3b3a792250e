/*
 * IOException that DeviceVerificationExceptionMapper returns when a 404 carries code
 * LoginDeviceNotFound.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.exception_mapper

import java.io.IOException

class DeviceNotFoundException(override var message: String? = null) : IOException()
