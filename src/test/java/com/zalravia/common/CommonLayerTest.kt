/*
 * Checks the shared layer's storage and encoding helpers under Robolectric. It covers the
 * key-value store's defaults and writes, and in-memory Room databases for calendar days and
 * recorded events. It also covers date formatting and gap parsing, the video loop task queue,
 * lenient number parsing, a dubbing lookup that finds no row, and AES and Base64 decoding.
 */
package com.zalravia.common

import androidx.room.Room
import com.vo.common.bean.CalenderInfo
import com.vo.common.network.aes.AESCipher
import com.vo.common.persistence.database.XDatabase
import com.vo.common.util.date.DateStyle
import com.vo.common.util.parseInt
import com.vo.common.util.parseLong
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.persistence.database.CommonDatabase
import com.zalravia.common.persistence.database.event.EventStatisticsInfo
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.EncryptHelper
import com.zalravia.common.util.task.TaskQueue
import com.zalravia.common.util.task.VideoLoopTask
import com.zalravia.common.util.task.VideoUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.Calendar
import javax.crypto.Cipher

/** The shared layer's stores and encodings: key-value store, Room databases, dates, AES. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class CommonLayerTest {

    @Test
    fun keyValueStoreKeepsValuesAndGivesDefaults() {
        // Unwritten keys give defaults: getString gives an empty string, and getInt gives the
        // default passed in.
        assertEquals("", XKeyValue.getString("access_token"))
        assertEquals(3, XKeyValue.getInt("spoken_record_times", 3))
        XKeyValue.putString("access_token", "abc")
        XKeyValue.putInt("times", 7)
        XKeyValue.putBoolean("is_vip", true)
        assertEquals("abc", XKeyValue.getString("access_token"))
        assertEquals(7, XKeyValue.getInt("times"))
        assertTrue(XKeyValue.getBoolean("is_vip"))
        // A key never written gives the false passed in, while is_vip reads back the true just
        // stored.
        assertFalse(XKeyValue.getBoolean("is_tips_show", false))
    }

    @Test
    fun roomDatabasesStoreAndDeleteRows() {
        val context = CommonApplication.getApplicationContext()
        // allowMainThreadQueries lets the DAO calls run on the test thread. The in-memory database
        // is gone once closed.
        val xDatabase = Room.inMemoryDatabaseBuilder(context, XDatabase::class.java).allowMainThreadQueries().build()
        xDatabase.calenderInfoDao().insertCalenderInfo(CalenderInfo(0, 1, "20240102", 30, "周二", "30", "2"))
        val days = xDatabase.calenderInfoDao().getCalenderInfo()
        assertEquals(1, days.size)
        assertEquals("20240102", days[0].studyDate)
        xDatabase.close()

        val commonDatabase = Room.inMemoryDatabaseBuilder(context, CommonDatabase::class.java).allowMainThreadQueries().build()
        val dao = commonDatabase.eventStatisticsInfoDao()
        // Both rows share a module and differ in event, item and time tag. The id read back below
        // is what the delete uses.
        dao.insertEventStatisticsInfo(EventStatisticsInfo(eventId = "a", itemId = "1", moduleId = "KC", timeTag = "1"))
        dao.insertEventStatisticsInfo(EventStatisticsInfo(eventId = "b", itemId = "2", moduleId = "KC", timeTag = "2"))
        val events = dao.getEventStatisticsInfo()
        assertEquals(listOf("a", "b"), events.map { it.eventId })
        // Deletion goes by the stored id, so only event b is left.
        dao.deleteEventStatisticsInfo(events[0].id)
        assertEquals(listOf("b"), dao.getEventStatisticsInfo().map { it.eventId })
        commonDatabase.close()
    }

    @Test
    fun dateUtilFormatsAndParses() {
        // set leaves the current milliseconds in place, which the day-level formats ignore.
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 10, 0, 0) }
        assertEquals("20240305", DateUtil.getDate(calendar.time, DateStyle.YYYYMMDD))
        assertEquals("2024-03-05", DateUtil.getFormatDate(calendar.timeInMillis, DateStyle.YYYY_MM_DD))
        assertEquals(2024, DateUtil.getYear(calendar.time))
        // getMonth gives 3 for March, so it counts months from 1 where Calendar counts from 0.
        assertEquals(3, DateUtil.getMonth(calendar.time))
        assertEquals(5, DateUtil.getDay(calendar.time))
        // The string is read as minutes, seconds and milliseconds: 1×60000 + 2×1000 + 500 = 62500.
        assertEquals(62500, DateUtil.getGapTime("01:02:500"))
        assertEquals("01:00", DateUtil.getGapTime(59_600L)) // 59.6 s rounds up into the minute
    }

    @Test
    fun aVideoThatHasPlayedItsLoopsLeavesTheQueueToTheNextVideosLoops() = runBlocking {
        XKeyValue.putInt("video_interval_time", 0)
        val queue = TaskQueue()
        // The first task has already played VideoUtils.videoLoopCount loops, so the queue should
        // move on to the second task.
        queue.enqueue(VideoLoopTask("1", VideoUtils.videoLoopCount, 8000))
        val next = VideoLoopTask("2", 0, 8000)
        queue.enqueue(next)
        // The second task starts at 0 loops and must report 1 through await within five seconds.
        // Otherwise withTimeout throws.
        assertEquals(1, withTimeout(5000) { next.await() })
    }

    /** A decimal the number check accepts, as the Flip study home's studyDuration minutes may be. */
    @Test
    fun aDecimalParsesToItsWholePart() {
        // parseInt and parseLong keep the whole part of a decimal string, so 3.5 gives 3, while a
        // plain integer parses unchanged.
        assertEquals(3, "3.5".parseInt()) // threw NumberFormatException
        assertEquals(3L, "3.5".parseLong())
        assertEquals(12, "12".parseInt())
    }

    /** A material position with no dubbing saved yet gives no row. */
    @Test
    fun aPositionNotDubbedYetGivesNoDubbingRow() {
        assertNull(DBUtil.queryDubbingDataByPosition("M1", 0)) // threw NullPointerException
    }

    @Test
    fun encryptedBodiesAndTextsDecode() {
        val json = """{"status":1001,"message":"ok"}"""
        // The body is built here as AES in ECB mode with PKCS5 padding, using the key
        // AESCipher.getKey derives, and then Base64. aesDecryptString must undo both steps to give
        // back the JSON.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, AESCipher.getKey("YOUR_JM_KEY"))
        val body = Base64.getEncoder().encodeToString(cipher.doFinal(json.toByteArray()))
        assertEquals(json, AESCipher.aesDecryptString(body, "YOUR_JM_KEY"))

        // EncryptHelper.decode must turn Base64 of UTF-8 bytes back into the text, Chinese
        // characters included.
        val text = Base64.getEncoder().encodeToString("你好 world".toByteArray())
        assertEquals("你好 world", EncryptHelper.decode(text))
    }
}
