/*
 * Maps Setting's five MyInfo fields onto a CPSingPassConfig.
 */
@file:JvmName("CPSingPassConfigKt")

package com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass

import com.ralrivio.ngp.common_data.domain.Setting

fun Setting.toCPSingPassConfig(): CPSingPassConfig {
    // Arguments are positional and all Strings, so a misordered pair would still compile.
    return CPSingPassConfig(
        cpMyInfoUrl,
        cpMyInfoClientId,
        cpMyInfoPurpose,
        cpMyInfoCallbackUrl,
        cpMyInfoAttributes
    )
}
