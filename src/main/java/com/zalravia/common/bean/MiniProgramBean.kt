package com.zalravia.common.bean

/** A WeChat mini program to open: its user name and the page path. */
class MiniProgramBean(
    var userName: String = "",
    var path: String = ""
)
