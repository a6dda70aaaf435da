package com.zalravia.common.util.logger

/** Short name of Logger used by the flip players. */
typealias L = Logger
