package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What a web page asks to share.
 */
class ShareBean : Serializable
