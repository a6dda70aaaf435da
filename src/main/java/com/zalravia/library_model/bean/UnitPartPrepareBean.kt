package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A prepared part of a unit.
 */
class UnitPartPrepareBean : Serializable
