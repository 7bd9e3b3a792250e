/*
 * Creates a SelectCountryViewModel for Koin from a CountrySelectUseCase, an Android
 * SharedPreferences and an AppConfig, all resolved from the Scope by type with no qualifier.
 */
package com.obsatix.comfort.di

import android.content.SharedPreferences
import com.obsatix.comfort.selectcountry.SelectCountryViewModel
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.CountrySelectUseCase

internal object SelectCountryViewModelFactory : Function2<Scope, ParametersHolder, SelectCountryViewModel> {
    /**
     * SharedPreferences is requested by type alone, so the scope's default SharedPreferences
     * definition supplies the instance passed in. If that definition is missing, get throws.
     */
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): SelectCountryViewModel = SelectCountryViewModel(
        _this.get<CountrySelectUseCase>(clazz = Reflection.getOrCreateKotlinClass(CountrySelectUseCase::class.java), qualifier = null, parameters = null),
        _this.get<SharedPreferences>(clazz = Reflection.getOrCreateKotlinClass(SharedPreferences::class.java), qualifier = null, parameters = null),
        _this.get<AppConfig>(clazz = Reflection.getOrCreateKotlinClass(AppConfig::class.java), qualifier = null, parameters = null)
    )
}
