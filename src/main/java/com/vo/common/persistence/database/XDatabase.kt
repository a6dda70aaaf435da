/*
 * Defines the app's Room database, which holds the `user_info` and `calender_info` tables at
 * schema version 7. A single instance is built lazily in the companion object and is reached only
 * through its DAO accessors. The migrations form an unbroken chain from version 1 to 7. A device
 * on an older schema therefore runs each step in order when the database is first opened.
 */
package com.vo.common.persistence.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.vo.common.BaseApplication
import com.vo.common.bean.CalenderInfo
import com.vo.common.bean.UserInfo
import com.vo.common.persistence.database.dao.CalenderInfoDao
import com.vo.common.persistence.database.dao.UserInfoDao

@Database(
    entities = [UserInfo::class, CalenderInfo::class],
    version = 7,
    exportSchema = false
)
abstract class XDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
    abstract fun calenderInfoDao(): CalenderInfoDao

    companion object {
        /**
         * The delegate is synchronized by default, so the first DAO access from any thread builds
         * the single instance with the application context.
         */
        private val db: XDatabase by lazy {
            Room.databaseBuilder(
                BaseApplication.instance,
                XDatabase::class.java,
                "OneSentenceDatabase.db"
            ).allowMainThreadQueries()
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7

                )
                .build()
        }

        /**
         * SQLite requires a default value to add a NOT NULL column to an existing table, so
         * existing user rows receive 0.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //添加两列
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `userType` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `hardType` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `oneCoin` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `oneScore` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `nextOneScore` INTEGER NOT NULL DEFAULT 0")
                // These column definitions must match `CalenderInfoEntity` exactly, or Room's
                // schema check fails when the database opens; IF NOT EXISTS makes the statement do
                // nothing when the table already exists.
                database.execSQL("CREATE TABLE IF NOT EXISTS `calender_info`(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`dakaFlag` INTEGER NOT NULL,`studyDate` TEXT NOT NULL,`studyDuration` INTEGER NOT NULL,`wname` TEXT NOT NULL,`todayStudyDuration` TEXT NOT NULL,`todayStudyVideoCount` TEXT NOT NULL)")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //添加一列
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `commend` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //添加2列
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `stage` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `hard` TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //添加两列
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `flippedVipFlag` INTEGER NOT NULL DEFAULT 0")
                // Each new schema version needs a matching migration here, a higher `version` in
                // the annotation and an entry in `addMigrations`.
                database.execSQL("ALTER TABLE `user_info`  ADD COLUMN  `invited` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * The companion accessors forward to the lazy singleton, so callers never build or hold
         * the database themselves.
         */
        fun userInfoDao(): UserInfoDao {
            return db.userInfoDao()
        }

        fun calenderInfoDao(): CalenderInfoDao {
            return db.calenderInfoDao()
        }
    }
}
