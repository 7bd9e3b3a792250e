/*
 * Koin definition building SelectAddressFromMapRepositoryImpl as a SelectAddressFromMapRepository;
 * unlike the compat definition, sourceCN3Plus is resolved by type alone, with no named qualifier.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import com.ralrivio.taxi_data.repository.selectaddressfrommap.SelectAddressFromMapRepository
import unnamed.SelectAddressFromMapRepositoryImpl

fun repositorySelectAddressLocalDefinition(): Definition<SelectAddressFromMapRepository> =
    {
        SelectAddressFromMapRepositoryImpl(
            sourceCN3Plus = get(),
        )
    }
