/*
 * Holds one non-null tokenVo as a mutable data class property.
 */
package com.vo.common.bean

import com.zalravia.library_model.bean.TokenVo

data class BindMobileResult(
    var tokenVo: TokenVo,
)
