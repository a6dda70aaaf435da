package com.zalravia.library_model.db.factory

import org.litepal.LitePal

/**
 * Reads and deletes LitePal rows of the local tables.
 */
object DataBaseFactory {

    /**
     * Every row of the table behind [clazz].
     */
    @JvmStatic
    fun <T> findData(clazz: Class<T>): List<T> {
        return LitePal.findAll(clazz)
    }

    /**
     * Deletes the rows of [clazz] that match [conditions] (a where clause and its values, LitePal
     * style) and returns how many were deleted.
     */
    @JvmStatic
    fun deleteData(clazz: Class<*>, vararg conditions: String?): Int {
        return LitePal.deleteAll(clazz, *conditions)
    }
}
