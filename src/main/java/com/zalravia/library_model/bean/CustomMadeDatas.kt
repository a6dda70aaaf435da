package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The levels the user can pick in the guide.
 */
class CustomMadeDatas : Serializable
