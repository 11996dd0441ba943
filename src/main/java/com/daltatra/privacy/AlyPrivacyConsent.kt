/*
 * Stores whether the user accepted the privacy terms as a private SharedPreferences flag. When
 * that flag is absent, it falls back to a value that an older JavaScript layer may have written
 * into AsyncStorage SQLite databases. A positive legacy read is copied into the preferences, so
 * later checks stop at the preference lookup and never reopen the databases.
 */
package com.daltatra.privacy

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import java.io.File

object AlyPrivacyConsent {
    private const val PREFS = "aly_privacy_consent"
    private const val KEY_AGREED = "agreed_v2"
    private const val JS_ASYNC_STORAGE_KEY = "@aly_privacy_consent_agreed_v2"

    fun hasAgreed(context: Context): Boolean {
        val appContext = context.applicationContext
        // The preference flag is checked first, and the legacy databases are queried only while it
        // is unset.
        if (prefs(appContext).getBoolean(KEY_AGREED, false)) {
            return true
        }
        if (readLegacyAsyncStorage(appContext)) {
            setAgreed(appContext)
            return true
        }
        return false
    }

    fun setAgreed(context: Context) {
        prefs(context.applicationContext)
            .edit()
            .putBoolean(KEY_AGREED, true)
            .apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun readLegacyAsyncStorage(context: Context): Boolean {
        // Two legacy table layouts are tried in order, and the || stops at the first match, so the
        // second database is opened only if the first lacks the value.
        return readSqliteFlag(
            context,
            "RKStorage",
            "SELECT value FROM catalystLocalStorage WHERE key = ?",
        ) || readSqliteFlag(
            context,
            "AsyncStorage",
            "SELECT value FROM Storage WHERE `key` = ?",
        )
    }

    private fun readSqliteFlag(
        context: Context,
        dbName: String,
        sql: String,
    ): Boolean {
        val dbFile: File = context.getDatabasePath(dbName)
        if (!dbFile.exists()) {
            return false
        }
        var db: SQLiteDatabase? = null
        return try {
            db = SQLiteDatabase.openDatabase(
                dbFile.path,
                null,
                SQLiteDatabase.OPEN_READONLY,
            )
            // Only a stored string exactly equal to "1" counts; a missing row, any other value, or
            // any open or query error caught below yields false.
            db.rawQuery(sql, arrayOf(JS_ASYNC_STORAGE_KEY)).use { cursor ->
                cursor.moveToFirst() && cursor.getString(0) == "1"
            }
        } catch (_: Throwable) {
            false
        } finally {
            db?.close()
        }
    }
}
