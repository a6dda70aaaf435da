package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit's video resources.
 */
class UnitVideoResourceBean : Serializable
