package com.ironsource.sdk.utils.connection

/**
 * Loads something from a URL or path; a failure comes back as an Outcome.Failure.
 */
interface Loadable {
    /**
     * The result is untyped; callers test for an Outcome.Failure before casting it.
     */
    fun load(url: String): Any?
}
