/*
 * Subclass of Throwable whose four constructor overloads all delegate, directly or through
 * another, to the two-argument one.
 */
package com.vo.common.network.exception

class NetWorkThrowable : Throwable {

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String?):this(message, null)
    constructor(cause: Throwable?):this(cause?.toString(), cause)
    constructor():this(null, null)

}
