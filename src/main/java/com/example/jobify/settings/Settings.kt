/*
 * Persists the app's settings in one private SharedPreferences file and exposes each setting as a
 * Kotlin property whose getter reads the stored value and whose setter writes it at once. Every
 * setter goes through editor, which puts one value and applies it. Collections are flattened into
 * single strings joined by ";;;" and split back into lists on read.
 */
package com.example.jobify.settings

import android.content.Context
import android.content.SharedPreferences
import com.example.jobify.App
import com.example.jobify.network.NetworkManager
import com.example.jobify.parser.KarriereATParser

class Settings(app: App) {
    private val sharedPreferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Opens an editor, lets the closure put values, then calls apply(), which saves
     * asynchronously, so each property assignment is its own write.
     */
    private fun editor(closure: (SharedPreferences.Editor) -> Unit) {
        val editor = sharedPreferences.edit()
        closure.invoke(editor)
        editor.apply()
    }
    /**
     * A missing or empty entry returns an empty list, because splitting "" would give a list
     * holding one empty string.
     */
    private fun splitFromSharedPreferences(sharedPreferenceKey : String, separator : String) : List<String> {
        val string = sharedPreferences.getString(sharedPreferenceKey, "")
        return if (!string.isNullOrEmpty()) string.split(separator) else listOf()
    }

    companion object {
        const val PREFERENCES = "Preferences"
        /**
         * Keys are short numeric strings, so changing one leaves the value saved under the old key
         * unread.
         */
        private const val APP_START_COUNT = "1"
        private const val SEARCH_TERMS = "2"
        private const val JOB_RECOMMENDATION_ALGORITHM = "3"
        private const val SIMILAR_SEARCH_KEYWORDS = "4"
        private const val LOAD_RECOMMENDED_JOBS = "5"
        private const val BACKEND_URL = "6"
        private const val PORTAL_URL = "7"

    }

    /**
     * Defaults to true until the user sets it.
     */
    var loadRecommendedJobs : Boolean
        get() = sharedPreferences.getBoolean(LOAD_RECOMMENDED_JOBS, true)
        set(value) { editor { it.putBoolean(LOAD_RECOMMENDED_JOBS, value) } }
    /**
     * Reads 0 before the first write.
     */
    var appStartCount : Int
        get() = sharedPreferences.getInt(APP_START_COUNT, 0)
        set(value) { editor { it.putInt(APP_START_COUNT, value) } }

    // Stored as "term#:#count" entries joined by ";;;"
    var searchTermToResultCount: MutableMap<String, Int>
        get() = splitFromSharedPreferences(SEARCH_TERMS, ";;;").associate{ it.split("#:#")[0] to it.split("#:#")[1].toInt() }.toMutableMap()
        set(value) { editor { it.putString(SEARCH_TERMS, value.map { (key, v) -> "$key#:#$v" }.joinToString(";;;")) } }

    /**
     * Converting to a Set collapses duplicate keywords, so writing {"a"} and reading back gives
     * {"a"}, and the saved order is not kept.
     */
    var similarSearchKeywords: Set<String>
        get() = splitFromSharedPreferences(SIMILAR_SEARCH_KEYWORDS, ";;;").toSet()
        set(value) {
            editor { it.putString(SIMILAR_SEARCH_KEYWORDS, value.joinToString(";;;")) }
        }

    /**
     * Enabled by default, like loadRecommendedJobs.
     */
    var isJobRecommendationAlgorithmEnabled: Boolean
        get() = sharedPreferences.getBoolean(JOB_RECOMMENDATION_ALGORITHM, true)
        set(value) { editor { it.putBoolean(JOB_RECOMMENDATION_ALGORITHM, value) } }

    // Where the account backend and the job portal are reached; the defaults are the addresses the code names.
    var backendUrl: String
        get() = sharedPreferences.getString(BACKEND_URL, NetworkManager.BACKEND_URL)!!
        set(value) { editor { it.putString(BACKEND_URL, value) } }
    var portalUrl: String
        get() = sharedPreferences.getString(PORTAL_URL, KarriereATParser.BASE_URL)!!
        set(value) { editor { it.putString(PORTAL_URL, value) } }

    /**
     * These are fixed values, not stored in preferences.
     */
    val jobifyBaseUrl = "www.careerboard.example"
    val jobifySupportEmail = "support@careerboard.example"
}
