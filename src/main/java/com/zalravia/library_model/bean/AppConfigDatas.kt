package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The app's configuration from the server.
 */
class AppConfigDatas : Serializable
