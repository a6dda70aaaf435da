package com.zalravia.library_model.base

/**
 * One state of a request that a repository posts to a LiveData: loading, success (with the
 * payload), failure (the server answered without success, with its message) or error (the
 * request itself failed). [handler] hands the state to the matching callback.
 */
class Resource<T>(
    val state: Int,
    val data: T? = null,
    val errorMsg: String? = null,
    val error: Throwable? = null
) {

    fun handler(callback: OnHandleCallback<T>?) {
        if (callback == null) return
        when (state) {
            LOADING -> callback.onLoading(errorMsg)
            SUCCESS -> callback.onSuccess(data)
            FAIL -> callback.onFailure(errorMsg)
            ERROR -> callback.onError(error)
        }
        if (state != LOADING) {
            callback.onCompleted()
        }
    }

    interface OnHandleCallback<in T> {
        fun onLoading(showMessage: String?)

        fun onSuccess(data: T?)

        fun onFailure(msg: String?)

        fun onError(error: Throwable?)

        fun onCompleted()
    }

    companion object {
        const val LOADING = 0
        const val SUCCESS = 1
        const val FAIL = 2
        const val ERROR = 3

        @JvmStatic
        fun loading(showMessage: String?): Resource<Any?> = Resource(LOADING, errorMsg = showMessage)

        /**
         * A success when the envelope says so (its datas as payload), else a failure with its
         * message.
         */
        @JvmStatic
        fun response(data: CommonResponse<*>?): Resource<Any?> {
            if (data != null && data.isSuccess) {
                return Resource(SUCCESS, data = data.datas)
            }
            return Resource(FAIL, errorMsg = data?.message)
        }

        @JvmStatic
        fun error(t: Throwable?): Resource<Any?> = Resource(ERROR, errorMsg = t?.message, error = t)
    }
}
