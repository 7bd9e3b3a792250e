/*
 * Exposes the chosen API host, a restart flag and a data wipe.
 */
package com.ralrivio.taxi_data.repository.environmentpicker

import com.ralrivio.core.util.ApiHost

interface EnvironmentPickerRepository {
    var apiHost : ApiHost
    fun clearDatabase()
    var isRestarted : Boolean
}
