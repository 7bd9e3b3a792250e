package com.obsatix.comfort.main

import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

suspend fun observeRefreshToken(activity: MainActivity){
    activity.refreshTokenFlow.value.collectLatest{refreshToken ->
        Timber.d("RefreshToken::$refreshToken")
        // No logout while the trust-device dialog is marked dismissed; the expiry resets only
        // after logging out.
        if (refreshToken && !activity.mainViewModel.getTrustDeviceDialogDismissed()){
            // As the app's other logout paths: the session ends without the logout call, back to landing.
            activity.removeTokensAndLogout()
            activity.refreshTokenFlow.resetRefreshTokenExpiry()
        }
    }
}
