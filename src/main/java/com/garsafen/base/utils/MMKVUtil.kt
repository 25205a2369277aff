/*
 * Key-value storage in a SharedPreferences file picked by init, which must run first or the
 * lateinit field throws. Primitives and strings use typed getters and setters. Other values are
 * Java-serialised, Base64-encoded without line breaks and stored as strings, and the Any? getter
 * reverses that. Writes use apply, so they return before reaching disk.
 */
package com.garsafen.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object MMKVUtil {
    private lateinit var sp: SharedPreferences

    fun init(context: Context, rootDir: String, multiProcess: Boolean) {
        // rootDir serves as the preferences file name, and an empty one becomes mmkv.
        sp = context.getSharedPreferences(rootDir.ifEmpty { "mmkv" },
            if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE)
    }

    fun getInformation(key: String, default: Int): Int = sp.getInt(key, default)

    fun getInformation(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    /**
     * A String default selects this overload, so an object stored through the Any? setter comes
     * back here as its Base64 text.
     */
    fun getInformation(key: String, default: String): String? = sp.getString(key, default)

    fun getLongInformation(key: String, default: Long): Long = sp.getLong(key, default)

    /**
     * An absent key gives default; a key holding a non-string value makes getString throw
     * ClassCastException.
     */
    fun getInformation(key: String, default: Any?): Any? {
        val text = sp.getString(key, null) ?: return default
        return ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    }

    fun setInformation(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun setInformation(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun setInformation(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun setInformation(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun setInformation(key: String, value: Any?) {
        val bytes = ByteArrayOutputStream()
        // A non-Serializable value fails the cast; null is stored as a serialised null and reads
        // back as null, not as the default.
        ObjectOutputStream(bytes).use { it.writeObject(value as Serializable?) }
        sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
    }

    /**
     * Includes every key, whatever type its value has.
     */
    fun getMMAllKeys(): Array<String> = sp.all.keys.toTypedArray()

    fun remove(key: String) = sp.edit().remove(key).apply()
}
