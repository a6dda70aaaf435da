package com.zalravia.library_model.enums

/**
 * The tabs of the main page's bottom navigation.
 */
enum class MainBottomNavigationType {
    HOME, PLANNING, COURSE, MINE
}
