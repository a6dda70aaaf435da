/*
 * Request codes that tell camera results apart from photo album results.
 */
package com.vo.common.constant

@Retention(AnnotationRetention.SOURCE)
annotation class RequestResultCode {

    companion object {

        const val REQUEST_CAMERA_CODE = 200

        const val REQUEST_PHOTO_ALBUM_CODE = 401

    }

}
