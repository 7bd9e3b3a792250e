/*
 * Records the current wall-clock time as the last application-login housekeeping time once a login
 * attempt finishes, whether it succeeded or failed.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.netspay.api.HCEConfiguration;

public final class ApplicationLoginCallback implements StatusCallback<String, String>{
	@Override
	public final void success(String msg) {
		HCEConfiguration.setLastApplicationLoginHouseKeeping(System.currentTimeMillis());
	}

	@Override
	public final void failure(String msg) {
		HCEConfiguration.setLastApplicationLoginHouseKeeping(System.currentTimeMillis());
	}
}
