package com.zalravia.common.util

import android.content.Context
import com.zalravia.common.widget.config.TransformMode

/** Settings of the flip screens kept in SharedPreferences. */
object SharedPreferencesUtils {
    private const val NAME = "flip_settings"
    private const val SP_KEY_TRANSFORM_MODE = "transform_mode"

    /** The progress of the Flutter study pages (JSON). */
    const val SP_KEY_STUDY_PROGRESS = "study_progress"

    /** Whether the customization sales page has been shown. */
    const val SP_KEY_SHOWED_CUSTOMZATION = "showed_customization"

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String): String =
        prefs(context).getString(key, defValue) ?: defValue

    @JvmStatic
    fun saveString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** How the lesson subtitles are shown (English, Chinese, both...). */
    @JvmStatic
    fun getTransformMode(context: Context): TransformMode {
        val name = prefs(context).getString(SP_KEY_TRANSFORM_MODE, null)
        return TransformMode.values().firstOrNull { it.name == name } ?: TransformMode.TRANSFORM_DEFAULT
    }

    @JvmStatic
    fun putTransformMode(context: Context, mode: TransformMode) {
        prefs(context).edit().putString(SP_KEY_TRANSFORM_MODE, mode.name).apply()
    }
}
