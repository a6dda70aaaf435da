package com.zalravia.common.config

import android.content.Intent
import java.io.Serializable
import com.vo.common.util.getIntentBooleanValue as voBooleanValue
import com.vo.common.util.getIntentIntegerValue as voIntegerValue
import com.vo.common.util.getIntentSerializableValue as voSerializableValue
import com.vo.common.util.getIntentStingValue as voStringValue

// Launch-argument readers of the common half; they read through the ones in
// com.vo.common.util (IntentUtil.kt), called as intent.getXxx(key) or getXxx(intent, key).

fun Intent.getIntentStingValue(key: String): String = voStringValue(key)

fun Intent.getIntentIntegerValue(key: String): Int = voIntegerValue(key)

fun Intent.getIntentBooleanValue(key: String): Boolean = voBooleanValue(key)

fun Intent.getIntentSerializableValue(key: String): Serializable? = voSerializableValue(key)
