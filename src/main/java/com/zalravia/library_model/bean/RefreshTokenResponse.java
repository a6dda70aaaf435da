package com.zalravia.library_model.bean;

import com.vo.common.bean.RefreshTokenDatas;
import com.zalravia.library_model.base.CommonResponse;

/**
 * The answer of refreshing the token: the envelope with the new token in datas.
 */
public class RefreshTokenResponse extends CommonResponse<RefreshTokenDatas> {
}
