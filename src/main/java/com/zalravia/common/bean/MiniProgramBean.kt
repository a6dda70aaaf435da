package com.zalravia.common.bean

/** A WeChat mini program to open: its user name and the page path. */
class MiniProgramBean(
    var userName: String? = null,
    var path: String? = null
)
