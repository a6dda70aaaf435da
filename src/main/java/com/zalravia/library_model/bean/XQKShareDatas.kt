package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An interest course share.
 */
class XQKShareDatas : Serializable
