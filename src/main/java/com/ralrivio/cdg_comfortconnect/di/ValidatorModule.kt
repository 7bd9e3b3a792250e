package com.ralrivio.cdg_comfortconnect.di

import org.koin.dsl.module

import unnamed.DateValidator
import unnamed.FormValidator
import org.valiktor.Validator
import unnamed.ValidationInput
import unnamed.ValidationResult
import unnamed.ValidatorImpl

val validatorModule = module {
    factory { FormValidator() }

    // Registered under the interface type; requesting ValidatorImpl directly will not resolve.
    factory <Validator<ValidationInput, ValidationResult>> {
        ValidatorImpl()
    }

    factory {
        DateValidator()
    }
}
