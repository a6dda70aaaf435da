package com.zalravia.library_model.eventbus

import com.zalravia.library_model.enums.MainBottomNavigationType

/**
 * Asks the main page to switch to the given bottom tab.
 */
data class EventChangeMainTab(var tab: MainBottomNavigationType = MainBottomNavigationType.HOME)
