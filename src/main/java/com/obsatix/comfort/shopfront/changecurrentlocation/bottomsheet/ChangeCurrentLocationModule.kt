/*
 * A Koin module that builds the change-location sheet's view model. Every dependency is resolved
 * from the graph except the disposable container.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The change-location sheet's view model (the sheet resolves it with `by viewModel()`). */
val changeCurrentLocationModule = module {
    viewModel {
        // Each view model instance gets its own new CompositeDisposable.
        ChangeCurrentLocationBottomSheetViewModel(
            repository = get(),
            scheduler = get(),
            compositeDisposable = CompositeDisposable(),
            configRepository = get(),
            ngpGetFavouritesUseCase = get(),
            ngpGetNearestLocationUseCase = get(),
        )
    }
}
