/*
 * Implements the member-less Local contract over Prefs and adds no behaviour of its own.
 */
package com.ralrivio.taxi_data.repository.singpass

import com.ralrivio.core.prefs.Prefs

class RegisterSingpassLocalData(private val prefs: Prefs) : RegisterSingpassDataContract.Local {

}
