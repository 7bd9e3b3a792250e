/*
 * Two screen states: DataLoaded carries the stored host to check, and Navigate tells the fragment
 * to go back.
 */
package com.obsatix.comfort.environmentpicker

import com.ralrivio.core.util.ApiHost

sealed class EnvironmentPickerViewState {

    data class DataLoaded(val selectedApiHost: ApiHost):EnvironmentPickerViewState()
    object Navigate: EnvironmentPickerViewState()
}
