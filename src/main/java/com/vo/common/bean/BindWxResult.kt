/*
 * Carries one non-null tokenVo that every constructor call must supply.
 */
package com.vo.common.bean

import com.zalravia.library_model.bean.TokenVo

data class BindWxResult(
    var tokenVo: TokenVo,
)
