/*
 * Keeps the color presets for custom widgets and saves each widget's type in shared preferences.
 * Entry 0 of colorArray holds only Color.TRANSPARENT. Every other entry holds three ARGB ints, and
 * the first two of those are equal.
 */
package com.a13.launcher.widget.custom

import android.content.Context
import android.graphics.Color
import com.a13.launcher.Launcher

class WidgetConfigUtils {
    companion object {
        /**
         * This is an index into colorArray. Value 0 picks the one-element transparent entry, not a
         * three-color one.
         */
        const val defaultColorIndex = 0
        val colorArray: ArrayList<ArrayList<Int>> = arrayListOf(
                arrayListOf(Color.TRANSPARENT),
                arrayListOf(0xffed5565.toInt(), 0xffed5565.toInt(), 0xff4c00d3.toInt()),
                arrayListOf(0xfffc6e51.toInt(), 0xfffc6e51.toInt(), 0xff00458e.toInt()),
                arrayListOf(0xffffce54.toInt(), 0xffffce54.toInt(), 0xff005318.toInt()),
                arrayListOf(0xffa0d468.toInt(), 0xffa0d468.toInt(), 0xff594400.toInt()),
                arrayListOf(0xff48cfad.toInt(), 0xff48cfad.toInt(), 0xff891d00.toInt()),
                arrayListOf(0xff4fc1e9.toInt(), 0xff4fc1e9.toInt(), 0xff920029.toInt()),
                arrayListOf(0xff5d9cec.toInt(), 0xff5d9cec.toInt(), 0xffede30f.toInt()),
                arrayListOf(0xffac92ec.toInt(), 0xffac92ec.toInt(), 0xffede30f.toInt()),
                arrayListOf(0xffec87c0.toInt(), 0xffec87c0.toInt(), 0xffede30f.toInt())
        )

        /**
         * The key is "pref_widget_type" plus the widget id, so id 42 is stored under
         * "pref_widget_type42" and a repeated id overwrites the old value. commit() writes
         * synchronously on the calling thread. The Launcher is used only as a Context.
         */
        fun setWidgetType(context: Launcher, widgetId: Int, type: String) {
            context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                    .putString("pref_widget_type" + widgetId, type).commit()
        }
    }
}
