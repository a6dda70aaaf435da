package com.zalravia.common.http.aes

/** The common half's name for the protocol's response cipher. */
typealias AESCipher = com.vo.common.network.aes.AESCipher
