/*
 * Koin definition that hands construction to the resolved AppConfig's
 * selectAddressFromMapRepository, passing one source resolved without a qualifier and one resolved
 * under the CN3Plus name.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.AppConfig
import com.ralrivio.taxi_data.repository.selectaddressfrommap.SelectAddressFromMapRepository

fun repositorySelectAddressDefinition(): Definition<SelectAddressFromMapRepository> =
    {
        get<AppConfig>()
            .selectAddressFromMapRepository(
                fromCN = get(),
                fromCN3Plus = get(named(CN3PlusCompatQualifier.Remote.CN3Plus)),
            )
    }
