package com.obsatix.comfort.deals

import io.reactivex.disposables.CompositeDisposable
import org.koin.dsl.module

/**
 * What the deals screens' view models (`com.ralrivio.deals_ui.di.modules`, in the start's list) ask for and no
 * module defines: the shared cart view model's `CompositeDisposable`. Each one disposes its own subscriptions, so
 * each gets a new one.
 */
val dealsViewModelModule = module {
    factory { CompositeDisposable() }
}
