/*
 * Exposes each Intent reader of com.vo.common.util as a plain function that takes the Intent as
 * its first argument and forwards the key and result unchanged.
 */
package com.zalravia.common.config

import android.content.Intent
import java.io.Serializable
import com.vo.common.util.getIntentBooleanValue as voBooleanValue
import com.vo.common.util.getIntentIntegerValue as voIntegerValue
import com.vo.common.util.getIntentSerializableValue as voSerializableValue
import com.vo.common.util.getIntentStingValue as voStringValue

fun getIntentStingValue(intent: Intent, key: String): String = intent.voStringValue(key)

fun getIntentIntegerValue(intent: Intent, key: String): Int = intent.voIntegerValue(key)

fun getIntentBooleanValue(intent: Intent, key: String): Boolean = intent.voBooleanValue(key)

/**
 * Of the four readers here, only this one is typed nullable, so callers must handle null.
 */
fun getIntentSerializableValue(intent: Intent, key: String): Serializable? = intent.voSerializableValue(key)
