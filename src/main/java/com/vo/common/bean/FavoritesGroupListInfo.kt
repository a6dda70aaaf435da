/*
 * Wraps a mutable ArrayList of FavoritesGroupInfo entries under the res property.
 */
package com.vo.common.bean

import java.util.ArrayList

data class FavoritesGroupListInfo(val res: ArrayList<FavoritesGroupInfo>)
