/*
 * Adds a suppressed exception through Throwable.addSuppressed when the Android API level is 19 or
 * higher, or can't be read. Otherwise it falls back to the parent's reflective path.
 */
package compat

import throwable.ThrowableHelper

open class AndroidThrowableHelper : ThrowableHelper() {
  final override fun addSuppressed(cause: Throwable, exception: Throwable) =
    if (SdkIntHolder.SDK_INT == null || SdkIntHolder.SDK_INT >= 19) {
      cause.addSuppressed(exception)
    } else {
      super.addSuppressed(cause, exception)
    }

  private object SdkIntHolder {
    val SDK_INT = try {
      Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
      null
    }?.takeIf { it > 0 }
  }
}
