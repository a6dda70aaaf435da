/*
 * Serves as the OSS completion callback for a create-bucket request and only writes the outcome to
 * the log.
 */
package com.zalravia.common.util.ali_oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.CreateBucketRequest
import com.alibaba.sdk.android.oss.model.CreateBucketResult
import com.zalravia.common.util.LogUtil

/** Logs the outcome of creating the bucket. */
class CreateBucketTask : OSSCompletedCallback<CreateBucketRequest, CreateBucketResult> {
    override fun onSuccess(request: CreateBucketRequest?, result: CreateBucketResult?) {
        LogUtil.d("bucket created: " + request?.bucketName)
    }

    override fun onFailure(request: CreateBucketRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // The client exception's message is preferred over the service's raw message; with
        // neither, the logged text ends in null.
        LogUtil.e("bucket not created: " + (clientException?.message ?: serviceException?.rawMessage))
    }
}
