/*
 * Returns c_2's JSON for the list copied out of a_2().a, with no source lookup and no "md"
 * processing.
 */
package com.ironsource.environment.b

import com.ironsource.environment.c.c_2
import org.json.JSONException
import org.json.JSONObject

class b_2 {
    private val a = ArrayList(a_2().a)

    private val b = c_2()

    @Throws(JSONException::class)
    fun a(): JSONObject {
        return b.a(a)
    }
}
