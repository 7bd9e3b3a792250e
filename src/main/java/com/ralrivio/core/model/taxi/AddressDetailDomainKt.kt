/*
 * Removes everything after the first hyphen from names marking pick-up-only or drop-off-only
 * points, lowercasing the name and then capitalizing it.
 */
package com.ralrivio.core.model.taxi

import com.ralrivio.core.extensions.capitalizeSentence

fun AddressDetailDomain.cutOffAirportPostfix(): AddressDetailDomain =
    if (
        name.contains("pick up only", true) ||
        name.contains("drop off only", true)
        ) this.copy(name = name.lowercase().split("-")[0].capitalizeSentence())
    else this
