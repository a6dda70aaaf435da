package com.zalravia.common.util.ali_oss

/** The credentials the OSS client is built with (fetched from the server as needed). */
class CredentialProvider : TokenProvider()
