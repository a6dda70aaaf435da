package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A record's detail.
 */
class RecordDetailDatas : Serializable
