/*
 * Koin definition that builds AddressLocalSourceImpl, with get() resolving service from the scope
 * by its inferred type.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import unnamed.AddressLocalSource
import unnamed.AddressLocalSourceImpl

fun repositoryAddressLocalSourceDefinition(): Definition<AddressLocalSource> =
    {
        AddressLocalSourceImpl(
            service = get(),
        )
    }
