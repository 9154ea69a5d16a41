/*
 * Adds a suppressed exception by calling Throwable.addSuppressed(Throwable) through reflection.
 * The method is looked up once, when the holder object is first used, so on runtimes without it
 * the call does nothing. createStrategy returns a DefaultStrategy unless a subclass overrides it.
 */
package throwable

import strategy.DefaultStrategy
import strategy.Strategy

open class ThrowableHelper {
  open fun createStrategy(): Strategy = DefaultStrategy()

  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
  }

  private object SuppressedMethodHolder {
    val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
      it.name == "addSuppressed" && it.parameterTypes.run {
        size == 1 && get(0) == Throwable::class.java
      }
    }
    val getSuppressedMethod = Throwable::class.java.methods.firstOrNull {
      it.name == "getSuppressed"
    }
  }
}
