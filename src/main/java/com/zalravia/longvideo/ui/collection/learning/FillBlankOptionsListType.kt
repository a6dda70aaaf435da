/*
 * Gson type token that lets JSON arrays deserialize into typed option lists.
 */
package com.zalravia.longvideo.ui.collection.learning

import com.google.gson.reflect.TypeToken
import com.zalravia.library_model.bean.CollectionTopicOption

class FillBlankOptionsListType : TypeToken<List<CollectionTopicOption>>()
