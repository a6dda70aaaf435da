/*
 * Converts between millisecond durations or timestamps and display strings, mostly with Chinese
 * labels. Every method is stateless and builds its own `SimpleDateFormat` or `Calendar` on each
 * call, so there is no shared state and no call order to keep. Instants are printed in the default
 * time zone, while the relative-time methods count whole minutes, hours and days from the epoch.
 * Null inputs are handled differently from method to method: some return "", some return 0, and
 * others throw.
 */
package com.zalravia.common.util

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    /**
     * Shows hours only when the duration reaches an hour; days are dropped, and the hours shown
     * are those within the day. For example, 3725600 ms gives ms=3725 and msTime=600, so hour=1,
     * minute=2 and second=5. Because msTime is over 500, second becomes 6, and the result is
     * "01:02:06".
     */
    fun getGapTime(milliseconds: Int): String {
        val time = StringBuilder("")
        //时间差
        var ms = milliseconds / 1000L
        var msTime = milliseconds % 1000L

        //换算成天
        val day = ms / (24 * 60 * 60)
        var remain = ms % (24 * 60 * 60)
        //换算成小时
        val hour = remain / (60 * 60)

        remain = ms % (60 * 60)

        //换算成分钟
        var minute = remain / 60

        var second = ms % 60

        //非常规整的校准：
        if (msTime > 500L) {
            second += 1
        }
        if (second == 60L) {
            second = 0L
            minute += 1
        }

        val df = DecimalFormat("00")

        if (day > 0 || hour > 0) {
            time.append(df.format(hour)).append(":")
        }
        time.append(df.format(minute))
            .append(":")
            .append(df.format(second))
        return time.toString()
    }

    /**
     * Uses the same steps and rounding as the Int overload, for Long durations.
     */
    fun getGapTime(milliseconds: Long): String {
        val time = StringBuilder("")
        //时间差
        var ms = milliseconds / 1000L
        var msTime = milliseconds % 1000L

        //换算成天
        val day = ms / (24 * 60 * 60)
        var remain = ms % (24 * 60 * 60)
        //换算成小时
        val hour = remain / (60 * 60)

        remain = ms % (60 * 60)

        //换算成分钟
        var minute = remain / 60

        var second = ms % 60

        //非常规整的校准：
        if (msTime > 500L) {
            second += 1
        }
        if (second == 60L) {
            second = 0L
            minute += 1
        }

        val df = DecimalFormat("00")

        if (day > 0 || hour > 0) {
            time.append(df.format(hour)).append(":")
        }
        time.append(df.format(minute))
            .append(":")
            .append(df.format(second))
        return time.toString()
    }

    /**
     * 00:00:00 -->>> 毫秒
     */
    fun getGapTime(formatTime: String): Int {
        // The last field is always milliseconds, and each earlier field is one unit up. For
        // example, "01:30:250" is read as 1 min + 30 s + 250 ms, which gives 90250. A part that is
        // not a number makes `toInt` throw `NumberFormatException`.
        var totalMilliseconds = 0
        val timeArray = formatTime.split(":")
        if (timeArray.size == 2) {
            for (i in 0..<2) {
                var tempTime = timeArray[i].toInt()
                when (i) {
                    0 -> tempTime *= 1000
                }
                totalMilliseconds += tempTime
            }
        } else if (timeArray.size == 3) {
            for (i in 0..<3) {
                var tempTime = timeArray[i].toInt()
                when (i) {
                    0 -> tempTime *= 60 * 1000
                    1 -> tempTime *= 1000
                }
                totalMilliseconds += tempTime
            }
        } else if (timeArray.size == 4) {
            for (i in 0..<4) {
                var tempTime = timeArray[i].toInt()
                when (i) {
                    0 -> tempTime *= 60 * 60 * 1000
                    1 -> tempTime *= 60 * 1000
                    2 -> tempTime *= 1000
                }
                totalMilliseconds += tempTime
            }
        } else {
            throw IllegalArgumentException("Must be in the format one of [ 00:00 ,00:00:00 , 00:00:00:00] type converted to milliseconds")
        }
        return totalMilliseconds
    }

    /**
     * The pattern has no hour field, so only minute, second and millisecond of the duration,
     * read in UTC, appear.
     */
    fun getGapTimeSS(milliseconds: Long): String {
        val formatter = SimpleDateFormat("mm:ss:SSS")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date(milliseconds))

    }

    fun getGapTimemmSS(milliseconds: Long): String {
        val formatter = SimpleDateFormat("mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date(milliseconds))

    }

    /**
     * The label goes between year, month and day. Passing "-" gives dash-separated dates. A null
     * input returns "".
     */
    fun formatDateToDay(milliseconds: Long?, label: String = ":"): String {
        return milliseconds?.let {
            val formatter = SimpleDateFormat("yyyy" + label + "MM" + label + "dd")
            formatter.format(Date(it))
        } ?: ""
    }
    fun formatDateToChinese(milliseconds: Long?): String {
        return milliseconds?.let {
            val formatter = SimpleDateFormat("yyyy年MM月dd日")
            formatter.format(Date(it))
        } ?: ""
    }
    /**
     * `parse` throws `ParseException` when the text does not match yyyyMMdd.
     */
    fun getDateFromStr(yyyyMMddStr: String): Date {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        return sdf.parse(yyyyMMddStr)
    }

    /**
     * A null input throws `NullPointerException` at `!!`; only the pattern overload of
     * `strToDateYMD` returns "" for null.
     */
    fun strToCouponDate(ms: Long?): String {
        val date = Date(ms!!)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)
        return sdf.format(date)
    }
    fun strToDate(ms: Long?): String {
        val date = Date(ms!!)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)
        return sdf.format(date)
    }

    fun strToDateYMD(ms: Long?): String {
        val date = Date(ms!!)
        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        return sdf.format(date)
    }

    /**
     * Formats with the caller's pattern in the default locale. A null input gives "" instead of an
     * exception.
     */
    fun strToDateYMD(ms: Long?, pattern: String): String {
        return ms?.let {
            val date = Date(it)
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            sdf.format(date)
        } ?: ""
    }

    /**
     * doc：将毫秒转化为分钟 ，判断和当前时间的差值，
     */
    fun getTimeDescFormLong(ms: Long): String {
        // Both instants are truncated to whole minutes, hours and days before they are subtracted,
        // so each unit's gap depends on boundaries crossed. For example, a timestamp 90 minutes
        // ago gives minutesAgo=90 but hoursAgo=1 or 2, depending on where the hour boundaries fall.
        val minutesAgo = (System.currentTimeMillis() / 1000 / 60).toInt() - (ms / 1000 / 60).toInt()
        //相差分钟

        val hoursAgo = (System.currentTimeMillis() / 1000 / 60 / 60).toInt() - (ms / 1000 / 60 / 60).toInt()
        //相差小时

        val daysAgo = (System.currentTimeMillis() / 1000 / 60 / 60 / 24).toInt() - (ms / 1000 / 60 / 60 / 24).toInt()
        //相差天数
        val weeksAgo = ((System.currentTimeMillis() / 1000 / 60 / 60 / 24).toInt() - (ms / 1000 / 60 / 60 / 24).toInt()) / 7
        //相距多周

        val monthsAgo: Int = daysAgo / 30

        // The branches are checked from the finest unit to the coarsest. Gaps up to 60 minutes
        // print as minutes, up to 24 hours as hours, up to 7 days as days, and up to 4 weeks as
        // weeks. After that, daysAgo/30 counts months up to 12, and anything older gives "早些时候".
        if (minutesAgo >= 0 && minutesAgo < 1) {
            return "刚刚"
        } else if (minutesAgo >= 0 && minutesAgo < 61) {
            return minutesAgo.toString() + "分钟前"
        } else if (hoursAgo >= 0 && hoursAgo < 25) {
            return hoursAgo.toString() + "小时前"
        } else if (daysAgo >= 0 && daysAgo < 8) {
            return daysAgo.toString() + "天前"
        } else if (weeksAgo >= 0 && weeksAgo < 5) {
            return weeksAgo.toString() + "周前"
        } else if (monthsAgo >= 0 && monthsAgo < 13) {
            return monthsAgo.toString() + "个月前"
        } else {
            return "早些时候"
        }

    }


    /**
     * A null input throws at `!!`; only an omitted argument uses the default 0.
     */
    fun paseSysTimeRule(ms: Long? = 0): String {
        val minutesAgo: Int = (System.currentTimeMillis() / 1000 / 60).toInt() - (ms!! / 1000 / 60).toInt()
        //相差分钟

        val hoursAgo = (System.currentTimeMillis() / 1000 / 60 / 60).toInt() - (ms / 1000 / 60 / 60).toInt()
        //相差小时

        val daysAgo = (System.currentTimeMillis() / 1000 / 60 / 60 / 24).toInt() - (ms / 1000 / 60 / 60 / 24).toInt()
        //相差天数
        if (minutesAgo >= 0 && minutesAgo < 1) {
            // Gaps under one minute are reported as one minute, not "刚刚".
            return "1分钟前"
        } else if (minutesAgo >= 0 && minutesAgo < 61) {
            return minutesAgo.toString() + "分钟前"
        } else if (hoursAgo >= 0 && hoursAgo < 25) {
            return hoursAgo.toString() + "小时前"
        }

        // Gaps beyond 24 hours fall back to the full date and time from the single-argument
        // `strToDateYMD`.
        return strToDateYMD(ms)

    }

    /**
     * Integer division returns whole minutes since the epoch.
     */
    fun paseSeconds(ms: Long? = 0): Int {
        return (ms!! / 1000 / 60).toInt()
    }

    fun paseHour(ms: Long? = 0): Int {
        return (ms!! / 1000 / 60 / 60).toInt()
    }

    fun paseDays(ms: Long? = 0): Int {
        return (ms!! / 1000 / 60 / 60 / 24).toInt()
    }

    /**
     * A null input falls back to a three-part string. Any failure, such as a part count other than
     * 3 or 4, a fraction of another length, or a part that is not a number, leaves the result at
     * -1.
     */
    fun getTimeMillis(time: String?): Long {
        //00:00:00:00 [时:分:秒]
        val times = time ?: "299:99:99"
        var totalSec: Long = -1
        try {
            val ptime = times.split(":")
            // With three parts, the fields are minutes, seconds and a fraction. A two-digit
            // fraction counts hundredths, so it is multiplied by 10. For example, "01:02:45" gives
            // 60000 + 2000 + 450 = 62450.
            if (ptime.size == 3) {
                val hour2Sec = ptime[0].toInt() * 60 * 1000
                val minute2Sec = ptime[1].toInt() * 1000
                val sec2Sec = ptime[2].toInt()
                val seconds = ptime[2]
                if (seconds.length == 2) {
                    totalSec = hour2Sec + minute2Sec + seconds.toLong() * 10
                } else if (seconds.length == 3) {
                    totalSec = hour2Sec + minute2Sec + seconds.toLong()
                }
            }
            // With four parts, the fields are hours, minutes, seconds and a fraction, and the
            // fraction is scaled the same way.
            if (ptime.size == 4) {
                val seconds = ptime[3]
                val hour2Sec = ptime[0].toInt() * 60 * 60 * 1000
                val minute2Sec = ptime[1].toInt() * 60 * 1000
                val sec2Sec = ptime[2].toInt() * 1000
                if (seconds.length == 2) {
                    totalSec = hour2Sec + minute2Sec + sec2Sec + seconds.toLong() * 10
                } else if (seconds.length == 3) {
                    totalSec = hour2Sec + minute2Sec + sec2Sec + seconds.toLong()
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        LogUtil.d("totalSec:$totalSec")
        return totalSec
    }

    /**
     * Minutes are not wrapped at 60. For example, 125000 ms gives sec="05" and min="02", so the
     * result is "02:05".
     */
    fun returnFormTime(timestamp: Long): String {
        var min = ""
        var sec = ""

        if (timestamp > 0)
        {
            sec = ((timestamp / 1000).toInt() % 60).toString()
            min = ((timestamp / 1000).toInt() / 60).toString()
        }

        if(sec.length == 1)
        {
            sec = "0"+sec
        }
        if(min.length == 1)
        {
            min = "0"+min
        }
        var time = "${min}:${sec}"
        // A zero input skips the computation and would leave both parts empty, so it is set
        // explicitly here.
        if(0L == timestamp)
        {
            time = "00:00"
        }

        return time
    }
    /**
     * Returns whole minutes as text, or "" when the input is zero or negative.
     */
    fun returnFormTimeClose(timestamp: Long): String {
        var min = ""

        if (timestamp > 0)
        {
            min = ((timestamp / 1000).toInt() / 60).toString()
        }
        var time = "${min}"

        return time
    }

    fun returnFormData(timestamp: Long): String {
        val formatter = SimpleDateFormat("MM月dd日")
        return formatter.format(Date(timestamp))
    }

    /**
     * `Calendar.add` keeps the month and day and moves only the year. The date is then printed
     * with the caller's pattern in the default locale.
     */
    fun getLastYearString(pattern: String): String {
        val ca: Calendar = Calendar.getInstance()
        ca.time = Date() //设置时间为当前时间
        ca.add(Calendar.YEAR, -1) //年份减1

        val resultDate: Date = ca.time //结果
        return SimpleDateFormat(pattern).format(resultDate)
    }

    fun getLastYearDate(): Date {
        val ca: Calendar = Calendar.getInstance()
        ca.time = Date() //设置时间为当前时间
        ca.add(Calendar.YEAR, -1) //年份减1

        return ca.time
    }

    /** The date in the given pattern (a com.vo.common.util.date.DateStyle), null for no date. */
    fun getDate(date: Date?, pattern: String): String? {
        if (date == null) return null
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /** The time in epoch milliseconds in the given pattern. */
    fun getFormatDate(milliseconds: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(milliseconds))

    fun getYear(date: Date?) = getInteger(date, Calendar.YEAR)

    /**
     * `Calendar.MONTH` is zero-based, so 1 is added. A null date therefore yields 1 here, while
     * year and day yield 0.
     */
    fun getMonth(date: Date?) = getInteger(date, Calendar.MONTH) + 1

    fun getDay(date: Date?) = getInteger(date, Calendar.DATE)

    /**
     * Reads the field in the default time zone. A null date gives 0 instead of throwing.
     */
    private fun getInteger(date: Date?, dateType: Int): Int {
        val calendar = Calendar.getInstance()
        return if (date != null) {
            calendar.time = date
            calendar.get(dateType)
        } else 0
    }
}
