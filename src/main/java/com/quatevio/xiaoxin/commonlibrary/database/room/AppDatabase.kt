/*
 * Defines the Room database that holds the customer and common-info tables and hands out one
 * shared instance. getDatabase builds it on first use under a lock and registers the version 3 to
 * 5 migrations. CommonInfoUtils and PersistenceUtils reach their DAOs through it.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean
import com.quatevio.xiaoxin.commonlibrary.database.room.dao.CommonInfoDao
import com.quatevio.xiaoxin.commonlibrary.database.room.dao.UserDataDao

@Database(entities = [CustomerDataBean::class, XXCommonInfoBean::class], version = 5, exportSchema = false) // 数据库表格映射 entities 数组传入对应的Bean类
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDataDao(): UserDataDao // 写一个抽象方法, 用户操作表中
    abstract fun commonInfoDao(): CommonInfoDao // 写一个抽象方法, 用户操作表中

    companion object {
        /**
         * Volatile, so a thread that reads INSTANCE outside the lock sees a fully built database.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // 双检查锁模式构建单例对象：
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE
                ?: synchronized(this) {
                    // Checked again inside the lock, because another thread may have built the
                    // database while this one waited.
                    INSTANCE
                        ?: buildDatabase(context).also { INSTANCE = it }
                }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "XxIM.db")
            builder.allowMainThreadQueries() // 允许访问线程读数据
            // Only the 3→4 and 4→5 steps are registered, and Room chains them when it upgrades a
            // version 3 file.
            builder.addMigrations(DataMigration.getMigrationFrom3To4(), DataMigration.getMigrationFrom4To5())
            return builder.build();
        }
    }

}
