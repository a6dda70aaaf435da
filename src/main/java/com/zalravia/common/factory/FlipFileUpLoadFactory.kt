package com.zalravia.common.factory

import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.ServerException
import com.zalravia.library_model.bean.UpLoadFileDatas
import io.reactivex.Observable
import java.io.File

/** Uploads files to the universal server: type 0 an image, otherwise a file (e.g. a recording). */
object FlipFileUpLoadFactory {

    fun singleFileUpload(type: Int, file: File): Observable<UpLoadFileDatas> {
        val service = NetWorkConfig.createCommonService()
        val body = HttpRequestUtil.getRequestBodyForFile(file)
        val call = if (type == 0) service.requestUploadImage(body) else service.requestUploadFile(body)
        return call.map { response ->
            response.datas ?: throw ServerException(response.status.toIntOrNull() ?: 0, response.message)
        }
    }

    /** The files one after another; the answers in the order of the files. */
    fun multipleFileUpload(type: Int, files: List<File>): Observable<List<UpLoadFileDatas>> =
        Observable.fromIterable(files)
            .concatMap { singleFileUpload(type, it) }
            .toList()
            .toObservable()
}
