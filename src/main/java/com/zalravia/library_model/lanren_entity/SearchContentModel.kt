package com.zalravia.library_model.lanren_entity

import java.io.Serializable

/**
 * The answer of the content search; no caller reads a member of it yet.
 */
class SearchContentModel : Serializable
