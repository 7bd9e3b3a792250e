/*
 * Holds one setting entry whose value string the mapping extensions parse again as JSON.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

data class CommonSettingItemResponse(
    val value : String
)
