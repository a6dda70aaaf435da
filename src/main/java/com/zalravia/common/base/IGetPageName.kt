package com.zalravia.common.base

/**
 * Screens that report a page name (for statistics and logs) implement this.
 */
interface IGetPageName {
    fun getPageName(): String
}
