package com.zalravia.common.util

import com.vo.common.util.parseDouble as voParseDouble

/** The number in the text (0.0 when it is none), as String.parseDouble gives it. */
fun parseDouble(text: String): Double = text.voParseDouble()
