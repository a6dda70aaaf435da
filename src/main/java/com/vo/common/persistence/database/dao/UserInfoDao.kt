package com.vo.common.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.vo.common.bean.UserInfo

/**
 * @package name：com.vo.common.persistence.database.dao
 */
@Dao
interface UserInfoDao {
    /**
     * 查询全部
     *
     */
    @Query("select * from UserInfo order by date asc")
    fun getUserInfo(): MutableList<UserInfo>

    /**
     * 插入或者更新
     *
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserInfo(userInfo: UserInfo)

    //modify方法
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateUserInfo(userInfo: UserInfo)

    //删除表中全部数据
    @Query("delete from UserInfo")
    fun delete()

}
