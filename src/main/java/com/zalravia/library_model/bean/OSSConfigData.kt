package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The OSS upload configuration.
 */
class OSSConfigData : Serializable
