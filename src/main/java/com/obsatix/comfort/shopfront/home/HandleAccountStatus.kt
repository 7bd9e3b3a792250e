/*
 * Posts a VerifyEmail dialog event with the locally stored profile's email; a missing profile or
 * email reaches orEmpty as null.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.util.orEmpty

private suspend fun ShopfrontViewModel.handleAccountStatus() {
    val profile =  profileRepository.getLocalProfile()
    val email by lazy {
        profile?.email.orEmpty()
    }
    postDialogEvent(ShopfrontDialogEvent.VerifyEmail(email))
}
