/*
 * Koin definition building SelectAddressFromMapRepositoryImpl, whose source is fetched under the
 * CN3Plus named qualifier, so a binding must be registered under that same name.
 */
package com.ralrivio.taxi_data.di

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.SelectAddressFromMapRepositoryImpl

fun repositorySelectAddressCN3PlusCompatDefinition(): Definition<SelectAddressFromMapRepositoryImpl> =
    {
        SelectAddressFromMapRepositoryImpl(
            sourceCN3Plus = get(named(CN3PlusCompatQualifier.Remote.CN3Plus)),
        )
    }
