package com.ironsource.sdk.utils.connection

import java.io.InputStream

/**
 * Opens a stream on a URL.
 */
interface ConnectionFactory {
    /**
     * Implementations give a stream on url; Kotlin declares no exceptions, so failures arrive
     * unchecked.
     */
    fun openStream(url: String): InputStream
}
