/*
 * Opens a stream for a URL string by parsing it with java.net.URL and reading from it directly.
 */
package com.ironsource.sdk.utils.connection

import java.io.InputStream
import java.net.URL

object DefaultConnectionFactory : ConnectionFactory {
    override fun openStream(url: String): InputStream {
        return URL(url).openStream()
    }
}
