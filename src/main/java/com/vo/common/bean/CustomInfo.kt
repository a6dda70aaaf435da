/*
 * Bundles a CustomBean with four separate CustomItem lists, each held in a mutable ArrayList.
 */
package com.vo.common.bean

import java.util.ArrayList

data class CustomInfo(
    var custom: CustomBean,
    var identity: ArrayList<CustomItem>,
    var hard: ArrayList<CustomItem>,
    var option: ArrayList<CustomItem>,
    var lang: ArrayList<CustomItem>
)
