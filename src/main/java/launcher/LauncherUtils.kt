/*
 * Groups launcher helpers: parsing hot-word and site-icon JSON, sending analytics events, closing
 * streams without throwing, reading theme colors and font preferences, blending colors, and
 * mapping a touch point to a crop-window handle. It also wraps errors as Outcome.Failure values
 * and rethrows them; DrawableFetcher builds its failures with toFailure. The parse methods return
 * whatever entries were read before an exception. The three font methods read the same
 * semicolon-separated preference, whose fields 0 to 4 are family name, style, source ("system" or
 * not), package and asset path.
 */
package launcher

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.Typeface
import com.a13.cropper.cropwindow.CropOverlayView
import com.a13.launcher.setting.LauncherPrefs
import com.example.search.model.HotWordInfo
import com.welrovan.android13.R
import com.umeng.analytics.MobclickAgent
import crop.Handle
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONArray
import org.json.JSONObject
import result.Outcome

object LauncherUtils {
    /**
     * Reads the "hotword" array, where each item needs title, title_link and news_date. Bad JSON
     * or the first item missing a field stops parsing, and the items collected so far are
     * returned, possibly none.
     */
    fun parseHotWords(data: String): ArrayList<HotWordInfo> {
        val hotWordInfos = ArrayList<HotWordInfo>()
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(data)
            val jsonArray: JSONArray = jsonObject.getJSONArray("hotword")
            for (i in 0 until jsonArray.length()) {
                val item: JSONObject = jsonArray.get(i) as JSONObject
                val hotWordInfo = HotWordInfo()
                hotWordInfo.setTitle((item.getString("title")))
                hotWordInfo.setTitleLink(item.getString("title_link"))
                hotWordInfo.setNewsDate(item.getString("news_date"))
                hotWordInfos.add(hotWordInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hotWordInfos
    }

    /**
     * Each site's value is read as a string and split by hand rather than parsed as JSON.
     */
    fun parseSiteIcons(data: String): ArrayList<site.SiteIconInfo> {
        val siteIcons =
            arrayOf("facebook", "google", "twitter", "yeahoo", "youtube", "amazon", "booking", "cnn", "buzzfeed", "airbnb")
        val siteIconList = ArrayList<site.SiteIconInfo>()
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(data)
            // The bound of 9 matches the ten entries of siteIcons. A missing key throws, which
            // drops every later site.
            for (i in 0..9) {
                val siteJson = jsonObject.getString(siteIcons[i])
                if (siteJson != null) {
                    val siteIconInfo = site.SiteIconInfo()
                    siteIconInfo.setName((siteIcons[i]))
                    // Braces are stripped and the rest is split on commas, so a comma inside a
                    // value splits it too. For example {"icon":"a\/b.png","url":"x"} gives the
                    // parts "icon":"a\/b.png" and "url":"x".
                    val replacer = siteJson.replace("{", "")
                    val strs = replacer.replace("}", "").split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (j in strs.indices) {
                        // A part counts as the icon when its key, with quotes removed, is exactly
                        // icon; every other part is taken as the url.
                        if (strs[j].replace("\"", "").split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[0] == "icon") {
                            // Offset 8 skips "icon": and the opening quote, and the closing quote
                            // is dropped. So "icon":"a\/b.png" yields a/b.png once the escaped
                            // slashes are restored.
                            siteIconInfo.setIcon(strs[j].substring(8, strs[j].length - 1).replace("\\/", "/"))
                        } else {
                            // Offset 7 skips "url": and the opening quote in the same way.
                            siteIconInfo.setUrl(strs[j].substring(7, strs[j].length - 1).replace("\\/", "/"))
                        }
                    }
                    siteIconList.add(siteIconInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return siteIconList
    }

    /**
     * Sends an analytics event with a single type attribute, and swallows any Exception or Error
     * from the call so reporting never propagates a failure.
     */
    fun reportEventWithType(context: Context, tag: String, type: String) {
        val map = mapOf("type" to type)
        try {
            MobclickAgent.onEvent(context, tag, map)
        } catch (e: Exception) {
            // analytics failures are ignored
        } catch (e: Error) {
            // analytics failures are ignored
        }
    }

    /**
     * Same as reportEventWithType but without attributes; a null context sends nothing.
     */
    fun reportEvent(context: Context?, tag: String) {
        if (context == null) return
        try {
            MobclickAgent.onEvent(context, tag)
        } catch (e: Exception) {
            // analytics failures are ignored
        } catch (e: Error) {
            // analytics failures are ignored
        }
    }

    /**
     * Closes the stream if present and ignores only IOException; other exceptions still propagate.
     */
    @JvmStatic
    fun closeQuietly(cs: InputStream?) {
        if (cs != null) {
            try {
                cs.close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmStatic
    fun closeQuietly(cs: OutputStream?) {
        if (cs != null) {
            try {
                cs.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * When the argument's static type is FileOutputStream, this overload is chosen at compile time
     * over the OutputStream one; the behaviour is the same.
     */
    @JvmStatic
    fun closeQuietly(cs: FileOutputStream?) {
        if (cs != null) {
            try {
                cs.close()
            } catch (e: IOException) {
            }
        }
    }

    fun closeQuietly(cs: BufferedReader?) {
        if (cs != null) {
            try {
                cs.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * In a TypedArray obtained with this array, index 0 is blur_radius and index 1 is blur_type.
     */
    val blurAttrs = intArrayOf(
        R.attr.blur_radius,
        R.attr.blur_type
    )

    val ignoreInsetsAttrs = intArrayOf(
        R.attr.layout_ignoreInsets
    )

    /**
     * Delegates to the InputStream overload of closeQuietly.
     */
    fun closeQuietly2(stream: InputStream?) {
        closeQuietly(stream)
    }

    fun toFailure(exception: Throwable): Outcome.Failure = Outcome.Failure(exception)

    /**
     * Joins name and value with a colon; for example, name "user" and value 42 give "user:42".
     */
    fun buildCacheKey(source: cache.CacheKeySource): String =
        "${source.keyName()}:${source.keyValue()}"

    /**
     * Rethrows the exception carried by an Outcome.Failure; any other value, null included, passes
     * without effect.
     */
    fun throwIfFailure(result: Any?) {
        when (result) {
            is Outcome.Failure -> {
                throw result.exception
            }
        }
    }

    /**
     * Resolves one theme attribute, which sits at index 0 of the TypedArray, and returns 0 when it
     * is undefined. The array is recycled before returning, so it must not be used afterwards.
     */
    fun getAttrColor(resId: Int, context: Context) : Int {
        val a = context.obtainStyledAttributes(intArrayOf(resId))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }

    fun getColorAccent(context: Context) : Int {
        return getAttrColor(
            androidx.transition.R.attr.colorAccent,
            context
        )
    }

    /**
     * With color mode off, every type yields white. With it on, types 1 to 3 read the desktop,
     * drawer or side-screen color with black as the default, and any other type returns black at
     * once.
     */
    fun getDarkModeColor(type: Int, context: Context): Int {
        return if (LauncherPrefs.getBooleanCustomDefault(context, "pref_enable_color_mode", false)) {
            val key = when (type) {
                1 -> "pref_desktop_main_color"
                2 -> "pref_drawer_main_color"
                3 -> "pref_side_screen_main_color"
                else -> return Color.BLACK
            }
            LauncherPrefs.getIntCustomDefault(context, Color.BLACK, key)
        } else {
            Color.WHITE
        }
    }

    @JvmStatic
    fun getTypefaceStyleFromPref(context: Context): Int {
        val fontPref: String? = LauncherPrefs.getStringCustomDefault(
            context,
            "pref_theme_select_font",
            "DEFAULT;NORMAL;system;null;null;"
        )
        if (fontPref == null || fontPref.isEmpty()) {
            return Typeface.NORMAL
        }
        // The trailing semicolon leaves an empty last piece, which is dropped, so the default
        // string yields exactly five fields.
        val array = fontPref.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size < 5) {
            return Typeface.NORMAL
        } else if (array[2] == "system") {
            return Typeface.NORMAL
        } else {
            return when (array[1]) {
                "BOLD" -> {
                    Typeface.BOLD
                }

                "ITALIC" -> {
                    Typeface.ITALIC
                }

                "BOLD_ITALIC" -> {
                    Typeface.BOLD_ITALIC
                }

                else -> {
                    Typeface.NORMAL
                }

            }

        }
    }

    @JvmStatic
    fun getTypefaceFromPref(context: Context): Typeface? {
        val fontPref: String? =LauncherPrefs.getStringCustomDefault(
            context,
            "pref_theme_select_font",
            "DEFAULT;NORMAL;system;null;null;"
        )
        if (fontPref == null || fontPref.isEmpty()) return null
        val array = fontPref.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size < 5) return null
        if (array[0] == "DEFAULT" && array[1] == "NORMAL") {
            return null
        }
        return getTypefaceFromSelect(context)
    }

    /**
     * The selected font: a system family by name, or a font file (the last field) in a font app's assets.
     * Null when the selection can't be read or loaded.
     */
    fun getTypefaceFromSelect(context: Context): Typeface? {
        val array = (LauncherPrefs.getStringCustomDefault(context, "pref_theme_select_font", "") ?: "")
            .split(";").dropLastWhile { it.isEmpty() }
        if (array.size < 5) return null
        return try {
            if (array[2] == "system") {
                // getTypefaceStyleFromPref returns NORMAL whenever the source is system, so this
                // branch always creates the normal style.
                Typeface.create(array[0], getTypefaceStyleFromPref(context))
            } else {
                // Loads the asset named in field 4 from the package named in field 3; a missing
                // package or file is caught and gives null.
                Typeface.createFromAsset(context.packageManager.getResourcesForApplication(array[3]).assets, array[4])
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Blends color1 over color2, weighted by color1's alpha, and applies the same weighting to the
     * alpha channel. For example, alpha 128 over alpha 255 gives a ≈ 0.502 and a result alpha of
     * 191 after truncation.
     */
    fun mixColor(color1: Int, color2: Int): Int {
        val a1 = Color.alpha(color1)
        val r1 = Color.red(color1)
        val g1 = Color.green(color1)
        val b1 = Color.blue(color1)
        val a2 = Color.alpha(color2)
        val r2 = Color.red(color2)
        val g2 = Color.green(color2)
        val b2 = Color.blue(color2)
        val a = (a1 * 1.0 / 0xff).toFloat()
        val a3 = (a * a1 + (1 - a) * a2).toInt()
        val r3 = (a * r1 + (1 - a) * r2).toInt()
        val g3 = (a * g1 + (1 - a) * g2).toInt()
        val b3 = (a * b1 + (1 - a) * b2).toInt()
        return Color.argb(a3, r3, g3, b3)
    }

    /**
     * The test forms a square, not a circle: the point must be within edgeFence on each axis
     * separately.
     */
    private fun isNear(x: Float, y: Float, edgeX: Float, edgeY: Float, edgeFence: Float): Boolean {
        return Math.abs(x - edgeX) <= edgeFence
                && Math.abs(y - edgeY) <= edgeFence
    }

    /**
     * Checks run in order: corners first, then the interior when CropOverlayView.prefersEdges() is
     * false, then the four edge bands, then the interior when edges are preferred, and null
     * outside all of them. So with edges preferred, a touch inside the box but within targetRadius
     * of the top returns TOP rather than CENTER.
     */
    fun getTouchDirection(
        x: Float,
        y: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        targetRadius: Float
    ): Handle? {
        if (isNear(x, y, left, top, targetRadius)) {
            return Handle.TOP_LEFT
        } else if (isNear(x, y, right, top, targetRadius)) {
            return Handle.TOP_RIGHT
        } else if (isNear(x, y, left, bottom, targetRadius)) {
            return Handle.BOTTOM_LEFT
        } else if (isNear(x, y, right, bottom, targetRadius)) {
            return Handle.BOTTOM_RIGHT
        } else if (x > left && x < right && y > top && y < bottom
            && !CropOverlayView.prefersEdges()
        ) {
            return Handle.CENTER
        } else if (x > left && x < right && Math.abs(y - top) <= targetRadius) {
            return Handle.TOP
        } else if (x > left && x < right && Math.abs(y - bottom) <= targetRadius) {
            return Handle.BOTTOM
        } else if (Math.abs(x - left) <= targetRadius && y > top && y < bottom) {
            return Handle.LEFT
        } else if (Math.abs(x - right) <= targetRadius && y > top && y < bottom) {
            return Handle.RIGHT
        } else if (x > left && x < right && y > top && y < bottom
            && CropOverlayView.prefersEdges()
        ) {
            return Handle.CENTER
        }
        return null
    }

    /**
     * Unlike reportEventWithType, this passes a possibly null context straight through and catches
     * nothing.
     */
    fun onEvent(context: Context?, event: String, type: String) {
        val map: HashMap<String, String> = HashMap()
        map.put("type", type)
        MobclickAgent.onEvent(context, event, map)
    }

    /**
     * Sets the matrix to a per-channel scale of each channel's value over 255, so white with full
     * alpha leaves colors unchanged and black zeroes the RGB channels.
     */
    fun setColorScaleOnMatrix(color: Int, cm: ColorMatrix) {
        cm.setScale(
            Color.red(color) / 255.0f,
            Color.green(color) / 255.0f,
            Color.blue(color) / 255.0f,
            Color.alpha(color) / 255.0f
        )
    }
}
