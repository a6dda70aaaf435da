package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of requesting a verification code.
 */
class VerifyCodeBean : Serializable
