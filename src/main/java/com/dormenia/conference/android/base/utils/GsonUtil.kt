/*
 * Converts between JSON text and objects, using Gson for most calls and fastjson for the two list
 * parsers. The fromJson overloads and the list parsers catch exceptions and return null.
 * jsonToArray catches nothing, so its parse errors reach the caller. The top-level extension lets
 * any object serialize itself through toJson.
 */
package com.dormenia.conference.android.base.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

object GsonUtil {

    /**
     * A default Gson is built on each call. Malformed JSON or a type mismatch is printed and
     * turned into a null result.
     */
    fun <T> fromJson(s: String?, clazz: Class<T>?): T? {
        val t: T?
        try {
            val gBuilder = GsonBuilder()
            val gson = gBuilder.create()
            t = gson.fromJson<T>(s, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return t
    }

    /**
     * Same as the String overload, but it reads an already parsed JsonElement tree.
     */
    fun <T> fromJson(s: JsonElement?, clazz: Class<T>?): T? {
        val t: T?
        try {
            val gBuilder = GsonBuilder()
            val gson = gBuilder.create()
            t = gson.fromJson<T>(s, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return t
    }

    /**
     * Parses in two passes: first into a list of JsonObject, then each element into clazz. For
     * example, [{"id":1},{"id":2}] gives two converted items.
     */
    fun <T> jsonToArray(json: String?, clazz: Class<T>?): ArrayList<T> {
        val type = object : TypeToken<ArrayList<JsonObject>>() {

        }.type
        val jsonObjects = Gson().fromJson<ArrayList<JsonObject>>(json, type)
        val arrayList = ArrayList<T>()
        for (jsonObject in jsonObjects) {
            arrayList.add(Gson().fromJson(jsonObject, clazz))
        }
        return arrayList
    }

    /**
     * Null or empty input returns null before parsing. fastjson parses using the type from Gson's
     * TypeToken, so ["a","b"] gives [a, b], and any exception gives null.
     */
    fun jsonToList(jsonData: String?): ArrayList<String>? {
        if (TextUtils.isEmpty(jsonData)) {
            return null
        }
        return try {
            JSON.parseObject(jsonData, object : TypeToken<ArrayList<String>>() {
            }.type)
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Same flow as jsonToList, with Int elements: "[1,2]" gives [1, 2].
     */
    fun jsonToListInt(jsonData: String?): ArrayList<Int>? {
        if (TextUtils.isEmpty(jsonData)) {
            return null
        }
        return try {
            JSON.parseObject(jsonData, object : TypeToken<ArrayList<Int>>() {
            }.type)
        } catch (e: Exception) {
            null
        }

    }


    /**
     * Gson writes a null argument as the text "null".
     */
    fun toJson(`object`: Any?): String {
        val gson = Gson()
        return gson.toJson(`object`)
    }

}

/** The object as JSON, as [GsonUtil.toJson] writes it. */
fun Any.toJson(): String = GsonUtil.toJson(this)
