/*
 * Turns the text of an SRT subtitle file into SrtInfo entries added to the caller's list. It first
 * rewrites the lines into one string where each text line ends with "@" and each blank line
 * becomes "====". That string is then split into blocks, and each block into its lines. A block
 * with at least three lines is read as index, time range and text; times become milliseconds, and
 * text lines are sorted with AppUtil.isChinese. Any exception stops the parse, and the entries
 * already added stay in the list.
 */
package com.zalravia.common.util

import android.text.TextUtils
import com.zalravia.library_model.bean.SrtInfo
import java.util.regex.Pattern

object ParserUtil {

    /**
     * 处理字幕srt文件内容
     * @param content 从srt字幕文件读取的文本
     * @param srtList 处理后的字幕列表
     */
    fun parseSrtContent(content: String, srtList: ArrayList<SrtInfo>) {
        try {
            val arrayAllStr = content.split("\n").toTypedArray()
            val newSbAllStr = StringBuffer()
            for (strItem in arrayAllStr) {
                strItem.replace("\n", "")
                var strItem = strItem
                //长度小于4，可能为空白行，需要插入"===="作为标志
                if (strItem.length < 4) {
                    val p = Pattern.compile("\\s*|\t|\r|\n")
                    val m = p.matcher(strItem)
                    strItem = m.replaceAll("")
                    //\p{C}匹配控制字符等不可见字符
                    strItem = strItem.replace("\\p{C}".toRegex(), "")
                }
                if (TextUtils.isEmpty(strItem)) { //空白行
                    // "====" marks a block boundary. Several blank lines in a row produce empty
                    // blocks, which the size check below skips.
                    newSbAllStr.append("====")
                } else { //每一行内容用@标志
                    newSbAllStr.append(strItem).append("@")
                }
            }

            //以下格式是否有3行，第1行序号，第2行时间戳，第3行中文字幕，第4行英文字幕
            val arrStrAllSub = newSbAllStr.toString().split("====").toTypedArray()
            for (strItem in arrStrAllSub) {
                // Every line ends with "@", so "1@00:00:01,000 --> 00:00:02,500@hello@" splits
                // into index, time, text and a trailing empty string.
                val arrStrItem = strItem.split("@").toTypedArray()
                //有3行数据，第1行序号，第2行时间戳，第3行中文字幕，第4行英文字幕
                if (arrStrItem.size >= 3) {
                    val subInfo = SrtInfo()
                    //处理时间戳
                    val arrTime = arrStrItem[1].split("-->").toTypedArray()
                    if (arrTime.isNotEmpty()) {
                        var startTime = 0 //起始
                        val startCharSeq: CharSequence = arrTime[0]
                        var startStart = 0 //去空格后的起始
                        var startEnd = startCharSeq.length - 1 //去空格后的结尾
                        var startBStart = false
                        // Trims characters at or below a space from both ends. The first phase
                        // moves startStart past leading blanks, and the second moves startEnd back
                        // over trailing ones.
                        while (startStart <= startEnd) {
                            val startBEmpty = startCharSeq[if (!startBStart) startStart else startEnd] <= ' '
                            if (!startBStart) {
                                if (!startBEmpty) {
                                    startBStart = true
                                } else {
                                    startStart++
                                }
                            } else {
                                if (!startBEmpty) {
                                    break
                                }
                                startEnd--
                            }
                        }
                        val strStartTime = startCharSeq.subSequence(startStart, startEnd + 1).toString()
                        // The fixed positions expect HH:MM:SS,mmm. With MathUtils.div supplying
                        // the fraction, "00:01:02,500" gives 62.5 seconds, times 1000, which is
                        // 62500 ms. A short or non-numeric field throws and ends the whole parse.
                        val hourStartTime = strStartTime.substring(0, 2).toInt()
                        val minuteStartTime = strStartTime.substring(3, 5).toInt()
                        val secondStartTime = strStartTime.substring(6, 8).toInt()
                        val ssStartTime = strStartTime.substring(strStartTime.indexOf(",") + 1, strStartTime.length)
                        startTime = ((hourStartTime * 3600 + minuteStartTime * 60 + secondStartTime + MathUtils.div(ssStartTime.toInt(), 1000.0)) * 1000).toInt()
                        subInfo.beginTime = startTime
                    }
                    if (arrTime.size > 1) {
                        var endTime = 0
                        val endCharSeq: CharSequence = arrTime[1]
                        var endEnd = endCharSeq.length - 1 //去空格后的结尾
                        var endBEmpty = false
                        var endStartIndex = 0 //去空格后的起始
                        // The same two-phase trim, applied to the end time.
                        while (endStartIndex <= endEnd) {
                            val endBLEmpty = endCharSeq[if (!endBEmpty) endStartIndex else endEnd] <= ' '
                            if (!endBEmpty) {
                                if (!endBLEmpty) {
                                    endBEmpty = true
                                } else {
                                    endStartIndex++
                                }
                            } else {
                                if (!endBLEmpty) {
                                    break
                                }
                                endEnd--
                            }
                        }
                        val strEndTime = endCharSeq.subSequence(endStartIndex, endEnd + 1).toString()
                        val hourEndTime = strEndTime.substring(0, 2).toInt()
                        val minuteEndTime = strEndTime.substring(3, 5).toInt()
                        val secondEndTime = strEndTime.substring(6, 8).toInt()
                        val ssEndTime = strEndTime.substring(strEndTime.indexOf(",") + 1, strEndTime.length)
                        endTime = ((hourEndTime * 3600 + minuteEndTime * 60 + secondEndTime + MathUtils.div(ssEndTime.toInt(), 1000.0)) * 1000).toInt()
                        subInfo.endTime = endTime
                    }
                    // For times of 62500 and 64000, the duration is 1500 / 1000 = 1.5, with scale
                    // 2 passed to MathUtils.div.
                    subInfo.durationTime = MathUtils.div((subInfo.endTime - subInfo.beginTime).toDouble(), 1000.0, 2)

                    //从第3行起遍历，区分中文字幕和英文字幕
                    val length = arrStrItem.size
                    // Scans from index 2. Later lines overwrite earlier ones, so the last line
                    // isChinese accepts and the last other non-empty line are kept.
                    for (i in 2 until length) {
                        if (AppUtil.isChinese(arrStrItem[i])) { //中文字幕
                            subInfo.chineseStr = (arrStrItem[i])
                        } else if (arrStrItem[i].isNotEmpty()) {
                            subInfo.englishStr = (arrStrItem[i])
                        }
                    }
                    srtList.add(subInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e.message!!)
        }
    }
}
