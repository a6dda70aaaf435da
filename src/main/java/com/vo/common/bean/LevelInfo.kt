/*
 * Pairs an integer hardType with a hardStr text value.
 */
package com.vo.common.bean

data class LevelInfo(var hardType: Int, var hardStr: String)
