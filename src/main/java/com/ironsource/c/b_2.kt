/*
 * Returns three version strings: a fixed "7", the SDK's version and a stored constant.
 */
package com.ironsource.c

import com.ironsource.sdk.utils.SDKUtils

object b_2 {
    fun c(): String {
        return "7"
    }

    fun a(): String = SDKUtils.getSDKVersion()

    fun b(): String = com.ironsource.sdk.e.a.a_2.a
}
