/*
 * Wraps one shared OkHttpClient for talking to the backend and the job portal, and copies what
 * comes back into the local Realm store. Three request helpers build and run a blocking call,
 * turning any exception into a null response. The public methods wrap these helpers in runAsync,
 * encode bodies with Gson, and report results through callbacks. The signed-in user is kept as a
 * User row: signIn stores it with its token through getUser, authenticate and deleteUser read or
 * clear it, and updateProfileInfo sends its bearer token. getSponsoredJobs fills Job and Company
 * rows, getJobDetails enriches them, and parseJobs and getCompanyLink return portal data without
 * storing it.
 */
package com.example.jobify.network

import com.example.jobify.App
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.database.User
import com.example.jobify.extensions.runAsync
import com.example.jobify.extensions.runOnUiThread
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.parser.Data
import com.example.jobify.parser.JobData
import com.example.jobify.parser.JobDetail
import com.example.jobify.parser.JobDetailContent
import com.google.gson.Gson
import io.realm.kotlin.where
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.jsoup.Jsoup

class NetworkManager {


    companion object {
        const val BACKEND_URL = "http://10.0.2.2:8080" // 10.0.2.2 is the host machine's localhost as seen from the Android emulator
    }

    /**
     * Created on the first request and then reused by every call this instance makes, so
     * connections are pooled across the methods below.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Runs synchronously on the calling thread and returns the Response unread. A failure such as
     * a malformed URL or no connection is printed and returned as null, so callers handle null
     * like a failed status. The caller closes the response or reads its body.
     */
    internal fun postRequest(url: String, body: RequestBody, headers: List<Header> = emptyList()): Response? {
        return try {
            val request = Request.Builder().url(url).post(body)
            // addHeader appends rather than replaces, so every entry in the list is sent, even one
            // whose name repeats.
            headers.forEach { request.addHeader(it.name, it.value) }

            client.newCall(request.build()).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Has the same contract as postRequest but sends a GET. parseJobs and getJobDetails read its
     * body with string(), which also closes the response.
     */
    internal fun getRequest(url: String, headers: List<Header> = emptyList()): Response? {
        return try {
            val request = Request.Builder().url(url).get()
            headers.forEach { request.addHeader(it.name, it.value) }

            client.newCall(request.build()).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Is used by deleteUser and returns null on any exception, like the other helpers.
     */
    private fun deleteRequest(url: String, headers: List<Header> = emptyList()): Response? {
        return try {
            val request = Request.Builder().url(url).delete()
            headers.forEach { request.addHeader(it.name, it.value) }

            client.newCall(request.build()).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun signup(name: String, email: String, password: String, onResponse: (responseCode: Int) -> Unit) {
        runAsync {
            // The local data class fixes the JSON field names Gson writes, giving
            // {"name":…,"email":…,"password":…}.
            data class SignUpRequest(val name: String, val email: String, val password: String)

            val signupJson = Gson().toJson(SignUpRequest(name, email, password))

            val body = signupJson.toRequestBody("application/json".toMediaTypeOrNull())
            val response = postRequest("${App.settings.backendUrl}/signup", body)
            // Only the status code is needed, and it stays readable after close.
            response?.close()

            runOnUiThread {
                /**
                 * A null response, meaning the request threw, is reported as 400, so the UI sees
                 * the same code as a server rejection.
                 */
                onResponse(response?.code ?: 400)
            }
        }
    }

    fun signIn(email: String, password: String, onResponse: (responseCode: Int) -> Unit) {
        runAsync {
            data class SignInRequest(val email: String, val password: String)
            data class SignInResponse(val token: String)

            val body = Gson().toJson(SignInRequest(email, password)).toRequestBody("application/json".toMediaTypeOrNull())

            val response = postRequest("${App.settings.backendUrl}/signin", body)

            // Only 200 counts as success, and the body is then parsed as JSON of the form
            // {"token":"…"}.
            if (response?.code == 200) {
                val signInResponse = Gson().fromJson(response.body?.string(), SignInResponse::class.java)

                /**
                 * getUser runs its own runAsync, so onResponse fires only after the profile fetch
                 * ends, whether or not that fetch succeeded.
                 */
                runRealmTransaction {
                    getUser(signInResponse.token) {
                        runOnUiThread {
                            onResponse(response.code)
                        }
                    }
                }

            } else {
                runOnUiThread {
                    onResponse(response?.code ?: 400)
                }
            }
        }
    }

    fun authenticate(onAuthenticated: () -> Unit) {
        runAsync {
            // The token comes from the first stored User. With no stored user the block exits and
            // onAuthenticated is never called.
            val token = runRealm {
                where<User>().findFirst()?.token
            } ?: return@runAsync


            val response = getRequest("${App.settings.backendUrl}/authenticate", listOf(
                    Header("Accept", "application/json"),
                    Header("Authorization", "Bearer $token")
            ))
            response?.close()
            // Only a 401 clears the stored user. Any other outcome, including a null response,
            // leads to onAuthenticated, which is called directly rather than through
            // runOnUiThread.
            if (response?.code == 401) {
                runRealmTransaction {
                    where<User>().findAll().deleteAllFromRealm()
                }
            } else {
                onAuthenticated()
            }
        }
    }

    fun deleteUser(token: String, onFinished: (() -> Unit)?) {
        runAsync {
            val response = deleteRequest("${App.settings.backendUrl}/deleteUser", listOf(
                    Header("Accept", "application/json"),
                    Header("Authorization", "Bearer $token")
            ))
            response?.close()

            // Only on 200 are all local User rows removed and onFinished called. Any other code or
            // failure gets no callback.
            if (response?.code == 200) {
                runRealmTransaction {
                    where<User>().findAll().deleteAllFromRealm()
                }
                onFinished?.invoke()
            }
        }
    }

    internal fun getUser(token: String, onFinished: (() -> Unit)?) {
        runAsync {
            data class UserResponse(val user: User)

            val response = getRequest("${App.settings.backendUrl}/getUser", listOf(
                    Header("Accept", "application/json"),
                    Header("Authorization", "Bearer $token")
            ))

            // The body is expected in the form {"user":{…}} and maps onto the Realm User class.
            if (response?.code == 200) {
                val userResponse = Gson().fromJson(response.body?.string(), UserResponse::class.java)

                runRealmTransaction {
                    // The token is set on the parsed user before saving so the stored row carries
                    // it. authenticate later reads the token back from this row.
                    userResponse.user.token = token
                    insertOrUpdate(userResponse.user)
                }
            }

            // Runs whether the fetch succeeded or not, so callers learn that it finished but not
            // its outcome.
            onFinished?.invoke()
        }
    }

    fun updateProfileInfo(user: User?, onUpdated: (() -> Unit)?) {
        runAsync {
            // A null user returns silently and onUpdated is never called.
            if (user == null) return@runAsync

            data class ProfileInfoRequest(val phoneNumber: String, val preferredLocation: String, val profileImageUrl: String)

            val body = Gson().toJson(ProfileInfoRequest(
                    user.phoneNumber,
                    user.preferredLocation,
                    user.profileImageUrl
            )).toRequestBody("application/json".toMediaTypeOrNull())

            val response = postRequest("${App.settings.backendUrl}/updateProfileInfo", body, listOf(
                    Header("Accept", "application/json"),
                    Header("Authorization", "Bearer ${user.token}")
            ))
            response?.close()

            // Any non-200 code, or a null response, ends here without a callback.
            if (response?.code != 200) return@runAsync

            runOnUiThread {
                onUpdated?.invoke()
            }
        }
    }

    fun getSponsoredJobs(onFinished: (() -> Unit)? = null) {
        runAsync {
            data class SponsoredJobsAndCompanies(
                    var jobs: List<Job>,
                    var companies: List<Company>
            )

            val response = getRequest("${App.settings.backendUrl}/sponsoredJobs", listOf(
                    Header("Accept", "application/json")
            ))

            if (response?.code == 200 && response.body != null) {
                try {
                    runRealmTransaction {
                        val sponsoredJobsAndCompanies = Gson().fromJson(response.body?.string(), SponsoredJobsAndCompanies::class.java)
                        // insertOrUpdate replaces the whole object, so the stored rows' flags are kept.
                        sponsoredJobsAndCompanies.jobs.forEach { job ->
                            where<Job>().equalTo("id", job.id).findFirst()?.let {
                                // For example, a stored job with saved=true keeps saved=true even
                                // if the parsed copy has saved=false.
                                job.saved = it.saved
                                job.searched = it.searched
                                job.recommended = it.recommended
                            }
                        }

                        // insertOrUpdate matches rows by primary key, so repeated refreshes
                        // overwrite rows instead of duplicating them.
                        insertOrUpdate(sponsoredJobsAndCompanies.jobs)
                        insertOrUpdate(sponsoredJobsAndCompanies.companies)
                    }
                    runOnUiThread { onFinished?.invoke() }
                } catch (ex: Exception) {
                    println("Couldn't getSponsoredJobs")
                }
            }
        }
    }

    /**
     * Blocks the calling thread, with no runAsync, and writes nothing to Realm.
     */
    fun parseJobs(url: String): Data? {
        val responseJson = getRequest(
                url = url,
                headers = listOf(
                        Header(
                                name = "x-requested-with",
                                value = "XMLHttpRequest"
                        )
                )
        )?.body
                ?.string()

        // A missing or empty body returns null without invoking Gson.
        if (responseJson.isNullOrEmpty()) return null

        return Gson().fromJson(responseJson, JobData::class.java)
                .data
                ?.takeIf {
                    // Keeps data only if the search list exists and at least one item has a
                    // jobsItem with a non-null companyId. For example, three items whose jobsItem
                    // is null or lacks a companyId make the result null.
                    it.jobsSearchList != null && it.jobsSearchList
                            .activeItems
                            .items
                            .filter { it.jobsItem != null }
                            .filter { it.jobsItem?.companyId != null }
                            .isNotEmpty()
                }
    }


    fun getJobDetails(jobId: String, onFinished: (Job) -> Unit) {
        runAsync {
            val jobHtml = getRequest(
                    url = "${App.settings.portalUrl}/jobs/$jobId",
                    headers = listOf(
                            Header(
                                    name = "x-requested-with",
                                    value = "XMLHttpRequest"
                            )
                    )
            )?.body
                    ?.string()

            // A missing or empty body stops here, and onFinished is not called.
            if (jobHtml.isNullOrEmpty()) return@runAsync

            val data: JobDetailContent = Gson().fromJson(jobHtml, JobDetail::class.java)
                    .run { data.jobDetailContent }

            runOnUiThread {
                runRealmTransaction {
                    // An id with no stored Job ends the transaction with no update and no
                    // callback.
                    val job = where<Job>()
                            .equalTo("id", jobId)
                            .findFirst()
                            ?: return@runRealmTransaction

                    job.detailText = data.jobContent?.text.orEmpty()
                    job.detailHtml = data.jobContent?.html.orEmpty()
                    job.applyUrl = data.applyAction?.applyButton?.applyUrl.orEmpty()

                    job.jobLevel = data.jobHeader?.job?.jobLevel.orEmpty()
                    // Comma-separated types are stored with a #;# separator, so "Full-time,
                    // Part-time" becomes "Full-time#;#Part-time".
                    job.employmentTypes = data.jobHeader?.job?.employmentTypes
                            ?.replace(", ", "#;#")
                            .orEmpty()

                    insertOrUpdate(job)

                    where<Company>()
                            .equalTo("id", job.companyId)
                            .findFirst()
                            ?.let {
                                it.slug = data.jobHeader?.company?.slug.orEmpty()

                                insertOrUpdate(it)

                                // onFinished runs only when the job's company row exists. A job
                                // without one is still updated, but the callback is skipped.
                                onFinished(job)
                            }
                }
            }
        }
    }




    fun getCompanyLink(companyId: String, onFinished: (String) -> Unit) {
        runAsync {
            // Takes the href of the anchor whose class attribute equals exactly this string. Jsoup
            // returns an empty string when nothing matches, and that empty string is still passed
            // to onFinished.
            val companyUrl = try {
                Jsoup
                        .connect("${App.settings.portalUrl}/f/$companyId")
                        .get()
                        .body()
                        .select("a[class=m-companyLocation__link m-companyLocation__link--spacing]")
                        .attr("href")
            } catch (e: Exception) {
                // No page, no link: nothing opens.
                e.printStackTrace()
                return@runAsync
            }

            onFinished(companyUrl)
        }
    }





    /**
     * A name/value pair that the request helpers apply with addHeader.
     */
    data class Header(val name: String, val value: String)
}
