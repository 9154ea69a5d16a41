/*
 * Builds a JSON object from the list copied out of a_2().a, then swaps in a processed "md" section
 * when there is one.
 */
package com.ironsource.environment.a

import com.ironsource.environment.ContextProvider
import com.ironsource.environment.c.c_2
import com.ironsource.environment.c.d_2
import org.json.JSONException
import org.json.JSONObject

class b_2(private val a: com.ironsource.environment.c.a_2.a_3?) {

    /**
     * This is a copy, so later changes to a_2's list do not affect it.
     */
    private val b = ArrayList(a_2().a)

    private val c = c_2()

    @Throws(JSONException::class)
    fun a(): JSONObject {
        // Reads from the configured source when present, otherwise from the global data reader
        val auctionData = a?.let {
            c_2.a(c.a(ContextProvider.getInstance().applicationContext, it), b.toTypedArray())
        } ?: c.a(b)

        // If d_2.a returns null, the original "md" value stays in the result unchanged.
        val md: JSONObject? = d_2.a(auctionData.optJSONObject("md"))

        if (md != null) {
            auctionData.put("md", md)
        }

        return auctionData
    }
}
