package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit's words.
 */
class UnitWordDatas : Serializable
