/*
 * Supplies the Room migrations from version 3 to 4 and from 4 to 5. Each migration adds two
 * nullable varchar columns to CommonInfoData, and AppDatabase registers both.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

object DataMigration {

    fun getMigrationFrom3To4(): Migration {
        return migrationFrom3To4
    }

    private var migrationFrom3To4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite adds only one column per ALTER TABLE, so each column needs its own statement.
            database.execSQL("ALTER TABLE 'CommonInfoData' ADD COLUMN 'serviceUrl' varchar(255)");
            database.execSQL("ALTER TABLE 'CommonInfoData' ADD COLUMN 'helpUrl' varchar(255)");
        }
    }

    fun getMigrationFrom4To5(): Migration {
        return migrationFrom4To5
    }

    private var migrationFrom4To5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'CommonInfoData' ADD COLUMN 'faceContent' varchar(255)");
            database.execSQL("ALTER TABLE 'CommonInfoData' ADD COLUMN 'faceStatus' varchar(255)");
        }
    }
}
