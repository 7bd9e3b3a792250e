/*
 * Registers form validators and the booking form transformer as Koin factories, so every injection
 * builds a new instance instead of sharing one.
 */
package com.ralrivio.cdg_comfortconnect.di

import org.koin.dsl.module

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactFormValidator
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormState
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormTransformer
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.CharterFormTransformer
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.DateValidator
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.FormValidator
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.Validator
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.ValidationInput
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.ValidationResult
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.ValidatorImpl

val validatorModule = module {
    // Bound under its concrete class, like DateValidator and ContactFormValidator below.
    factory { FormValidator() }

    // Bound only under the generic interface type, so consumers must ask for
    // Validator<ValidationInput, ValidationResult>; requesting ValidatorImpl directly would fail
    // to resolve.
    factory <Validator<ValidationInput, ValidationResult>> {
        ValidatorImpl()
    }

    factory {
        DateValidator()
    }

    // the view models' form transformer and contact validator, which no other module provides
    factory<CharterFormTransformer<BookingFormState, BookingForm>> { BookingFormTransformer() }

    // Declared without a type argument, so it resolves only as ContactFormValidator.
    factory { ContactFormValidator() }
}
