/*
 * Koin module that provides one shared delegate, which can be resolved by its interface.
 */
package com.ralrivio.marketplace.ui.messages

import org.koin.dsl.bind
import org.koin.dsl.module

val snackbarActionDelegateModule = module {
    single { SnackbarActionDelegateImpl() } bind SnackbarActionDelegate::class
}
