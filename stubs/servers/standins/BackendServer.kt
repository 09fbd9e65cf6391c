// Stand-in for the app's account backend (NetworkManager's BACKEND_URL), which can't be had here:
// users live in memory, a token is issued at sign-in, sponsored jobs come from stubs/data/jobs.json.
package standins

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID

class BackendServer(private val data: StubData, port: Int = 0) : StubServer(port) {
    class Account(
        val id: String, val name: String, val email: String, val password: String,
        var phoneNumber: String = "", var preferredLocation: String = "", var profileImageUrl: String = ""
    )

    val accounts = mutableListOf<Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val gson = Gson()

    override fun handle(exchange: HttpExchange): Reply = synchronized(this) {
        val body = exchange.requestBody.reader().readText()
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        fun field(name: String) = json.get(name)?.asString.orEmpty()
        val account = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
            "POST /signup" -> {
                if (accounts.any { it.email == field("email") }) return Reply(409)
                accounts.add(Account(UUID.randomUUID().toString(), field("name"), field("email"), field("password")))
                Reply(200)
            }
            "POST /signin" -> {
                val found = accounts.firstOrNull { it.email == field("email") && it.password == field("password") }
                    ?: return Reply(409)
                val token = UUID.randomUUID().toString()
                tokens[token] = found
                Reply(200, gson.toJson(mapOf("token" to token)))
            }
            "GET /getUser" -> {
                account ?: return Reply(401)
                Reply(200, gson.toJson(mapOf("user" to mapOf(
                    "id" to account.id, "name" to account.name, "email" to account.email,
                    "phoneNumber" to account.phoneNumber, "preferredLocation" to account.preferredLocation,
                    "profileImageUrl" to account.profileImageUrl))))
            }
            "GET /authenticate" -> Reply(if (account != null) 200 else 401)
            "DELETE /deleteUser" -> {
                account ?: return Reply(401)
                accounts.remove(account)
                tokens.values.removeAll { it === account }
                Reply(200)
            }
            "POST /updateProfileInfo" -> {
                account ?: return Reply(401)
                account.phoneNumber = field("phoneNumber")
                account.preferredLocation = field("preferredLocation")
                account.profileImageUrl = field("profileImageUrl")
                Reply(200)
            }
            "GET /sponsoredJobs" -> {
                val jobs = data.sponsored.map { sponsored ->
                    val job = data.jobs.first { it.id == sponsored.jobId }
                    mapOf("id" to job.id, "title" to job.title, "companyId" to job.companyId,
                        "date" to job.date.split(" ")[1], "locations" to job.locations.joinToString("#;#"),
                        "description" to job.snippet, "advertised" to true, "sortScore" to sponsored.sortScore)
                }
                val companies = jobs.map { it["companyId"] }.distinct().map { id ->
                    val company = data.company(id as String)
                    mapOf("id" to company.id, "name" to company.name, "slug" to company.slug, "link" to "/f/${company.slug}")
                }
                Reply(200, gson.toJson(mapOf("jobs" to jobs, "companies" to companies)))
            }
            else -> Reply(404)
        }
    }
}
