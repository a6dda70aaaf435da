package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A customization test.
 */
class CustomMadeForTestBean : Serializable
