/*
 * Completes sign-out after deregistration. On success it clears the stored MUID and NETS data,
 * sets the registration flags to "0" in the default preferences and app config, and then logs out.
 * On error it logs out with nothing cleared.
 */
package com.obsatix.comfort.main

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.ralrivio.payment.common.CommonFunction

internal class SignOutCallback(
    private val context: Context,
    private val activity: MainActivity
) : CommonFunction.DeregistrationListener {
    override fun onSuccess(msg: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit { putString("key_muid_data", "") }
        activity.appConfig.setMuidStatus("0")
        activity.appConfig.setRegistrationStatus("0")
        PreferenceManager.getDefaultSharedPreferences(context).edit { putString("key_registration_ok", "0") }
        PreferenceManager.getDefaultSharedPreferences(context).edit { putString("NETS_DATA", "") }
        activity.completeLogout()
    }

    override fun onError(msg: String) {
        // The stored MUID and registration values stay as they were when deregistration fails.
        activity.completeLogout()
    }
}
