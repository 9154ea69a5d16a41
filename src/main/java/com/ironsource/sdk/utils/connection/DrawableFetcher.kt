/*
 * Loads a Drawable from either a local file path or an HTTPS URL, and returns the drawable or an
 * Outcome.Failure instead of throwing. HTTPS addresses go through the injected ConnectionFactory,
 * and use closes the stream even when decoding fails.
 */
package com.ironsource.sdk.utils.connection

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import launcher.LauncherUtils
import java.io.File

internal class DrawableFetcher(private val connectionFactory: ConnectionFactory = DefaultConnectionFactory) :
    Loadable {
    override fun load(url: String): Any? {
        return try {
            // Any string that is not HTTPS, plain http included, is handled as a file path.
            if (!URLUtil.isHttpsUrl(url)) {
                //drawable is local
                val drawableFile = File(url)
                if (!drawableFile.exists()) {
                    return LauncherUtils.toFailure(Exception("file does not exists"))
                }
                Drawable.createFromPath(drawableFile.path)
                    ?: return LauncherUtils.toFailure(Exception("failed to create a drawable"))
            } else {
                connectionFactory
                    .openStream(url)
                    .use { inputStream ->
                        Drawable.createFromStream(inputStream, File(url).name)
                    }
                    ?: LauncherUtils.toFailure(Exception("failed to create a drawable"))
            }
        } catch (e: Exception) {
            LauncherUtils.toFailure(e)
        }
    }
}
