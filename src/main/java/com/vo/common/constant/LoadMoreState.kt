/*
 * Int codes for the load-more footer state, from 0 (GONE) to 4 (NO_MORE).
 */
package com.vo.common.constant

/**
 * @Description:加载更多的状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LoadMoreState {

    companion object {

        const val GONE: Int = 0

        const val LOADING: Int = 1

        const val ERROR: Int = 2

        const val NO_NETWORK: Int = 3

        const val NO_MORE = 4

    }

}
