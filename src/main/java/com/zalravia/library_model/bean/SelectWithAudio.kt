package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A choice question with audio.
 */
class SelectWithAudio : Serializable
