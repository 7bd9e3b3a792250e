/*
 * Declares a Koin module that tells the dependency container how to build each screen's view
 * model, so screens can request one instead of constructing it. Each viewModel block is a factory
 * that runs when a screen asks for that view model, and each get() resolves one constructor
 * argument by type from the loaded modules.
 */
package com.ralrivio.cdg_comfortconnect.di

import com.ralrivio.cdg_comfortconnect.ui.acknowledge.AcknowledgeViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.AddContactViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.BookingDetailViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons.AddOnsViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckOutViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus.ChooseBusViewModel
import com.ralrivio.cdg_comfortconnect.ui.history.BookingHistoryViewModel
import com.ralrivio.cdg_comfortconnect.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * If a get() finds no definition for its type, Koin throws when that view model is first
 * requested, not when this module loads.
 */
val viewModelModule = module {

    viewModel {
        BookingHistoryViewModel(
            get()
        )
    }

    viewModel {
        HomeViewModel(
            get(),
            get(),
        )
    }

    viewModel {
        // Each get() takes its type from the matching constructor parameter, so adding a parameter
        // needs another get() and a definition for that type.
        CharterViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        BookingFormViewModel(
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        CheckOutViewModel(
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        ChooseBusViewModel(get())
    }

    viewModel {
        AddOnsViewModel(get())
    }

    viewModel {
        BookingDetailViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        AddContactViewModel(
            get(),
        )
    }

    viewModel {
        AcknowledgeViewModel(
            get(),
        )
    }

}
