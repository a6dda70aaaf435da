package com.vo.common.network.exception

import java.io.IOException

/**
 * A response whose envelope status is not a success: code is the server status, message its text.
 * An IOException, so OkHttp passes it to the caller's error path like any failed call.
 */
class ServerException(val code: Int, message: String?) : IOException(message)
