/*
 * Wraps one shared OSS client for the bucket named in OSSConfig. init builds the client once, and
 * createBucketRequest, uploadFile and downloadFile each build a request for that bucket and pass
 * it to the client's async method along with the caller's callbacks. The client is held in the oss
 * field, so init must run before any request. Until then every request method does nothing, and
 * the upload and download methods return null. The token getter does not use the client and
 * returns a new TokenProvider each time it is read.
 */
package com.zalravia.common.util.ali_oss

import android.content.Context

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.CreateBucketRequest
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zalravia.common.util.AppUtil

object OSSUtil {
    /**
     * Set only by initOSS and never cleared, so the first successful init fixes the client for the
     * rest of the process.
     */
    var oss: OSS? = null

    /**
     * 设置OOS基本工具类
     */
    fun init(context: Context) {
        if (oss == null) {
            initOSS(context)
        }
    }
    fun init(context: Context, connectionTimeOut: Int?, socketTimeOut: Int?) {
        // Because of this guard, timeouts passed once the client already exists have no effect.
        if (oss == null) {
            initOSS(context, connectionTimeOut, socketTimeOut)
        }
    }
    //OOS初始化
    private fun initOSS(context: Context, connectionTimeOut: Int? = 15 * 1000, socketTimeOut: Int? = 15 * 1000) {
        val provider: OSSCredentialProvider = CredentialProvider()
        val conf = ClientConfiguration()
        // Default parameters apply only when an argument is left out, but the three-argument init
        // passes its nullable Ints straight through, so the elvis restores 15000 ms whenever null
        // is given.
        conf.connectionTimeout = connectionTimeOut ?: (15 * 1000)
        conf.socketTimeout = socketTimeOut ?: (15 * 1000)
        // At most five requests run at the same time, and a failed request is retried up to twice.
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        oss = OSSClient(context, OSSConfig.OSS_ENDPOINT, provider, conf)
        if (AppUtil.isDebug()) {
            OSSLog.enableLog()
        }
    }

    /**
     * oss token获取工具类
     */
    val token: OSSFederationCredentialProvider
        get() = TokenProvider()

    /**
     * 创建空间
     */
    fun createBucketRequest() {
        val createBucketRequest = CreateBucketRequest(OSSConfig.BUCKET_NAME)
        //设置bucket访问权限为公共读
        createBucketRequest.bucketACL = CannedAccessControlList.PublicRead
        //设置bucket存储区域
        createBucketRequest.locationConstraint = OSSConfig.LOCATION_CONSTRANT
        //异步创建
        oss?.asyncCreateBucket(createBucketRequest, CreateBucketTask())
    }

    /**
     * 上传文件
     */
    fun uploadFile(objectKey: String, uploadFilePath: String, callback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>, progressBack: OSSProgressCallback<PutObjectRequest>): OSSAsyncTask<PutObjectResult>? {
        val put = PutObjectRequest(OSSConfig.BUCKET_NAME, objectKey, uploadFilePath)
        //设置进度回调方法
        put.progressCallback = progressBack
        //设置回调方法
        return oss?.asyncPutObject(put, callback)
    }

    fun downloadFile(fileName: String, callback: OSSCompletedCallback<GetObjectRequest, GetObjectResult>):OSSAsyncTask<GetObjectResult>? {
        val getRequest = GetObjectRequest(OSSConfig.BUCKET_NAME, fileName)
        return oss?.asyncGetObject(getRequest, callback)
    }

    private fun uploadDemo() {
        downloadFile("", object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
            }

            override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
            }
        })
    }
}
