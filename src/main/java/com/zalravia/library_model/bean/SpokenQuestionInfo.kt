package com.zalravia.library_model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A question of a spoken part: its id, the part it belongs to, its place (sort), its type
 * ("choice", "reading", ...) and its content (JSON of a SpokenQuestionContentInfo). It is handed
 * to the answer fragments in their arguments.
 */
data class SpokenQuestionInfo(
    var id: Int = 0,
    var partId: Int = 0,
    var sort: Int = 0,
    var type: String = "",
    var content: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(partId)
        parcel.writeInt(sort)
        parcel.writeString(type)
        parcel.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpokenQuestionInfo> {
        override fun createFromParcel(parcel: Parcel): SpokenQuestionInfo = SpokenQuestionInfo(parcel)

        override fun newArray(size: Int): Array<SpokenQuestionInfo?> = arrayOfNulls(size)
    }
}
