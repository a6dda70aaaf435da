/*
 * Gson type token that lets a JSON array deserialize into a typed option list.
 */
package com.zalravia.longvideo.ui.collection.learning

import com.google.gson.reflect.TypeToken
import com.zalravia.library_model.bean.CollectionTopicOption

class ChoiceOptionsListType : TypeToken<List<CollectionTopicOption>>()
