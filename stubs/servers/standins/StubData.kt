// Stand-in data for the two servers that can't be had here (the job portal and the app's account
// backend): reads the jobs and companies of stubs/data/jobs.json.
package standins

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class StubData(file: File = File("stubs/data/jobs.json")) {
    class Company(val id: String, val slug: String, val name: String, val website: String)
    class Job(
        val id: String, val title: String, val companyId: String, val keywords: List<String>,
        val locations: List<String>, val date: String, val snippet: String, val homeoffice: Boolean,
        val employmentTypes: List<Int>, val employmentTypeNames: String, val jobLevel: Int,
        val jobLevelName: String, val text: String, val html: String, val apply: Boolean
    )
    class Sponsored(val jobId: String, val sortScore: Int)
    private class Content(val companies: List<Company>, val jobs: List<Job>, val sponsored: List<Sponsored>)

    private val content = Gson().fromJson(file.readText(), Content::class.java)
    val companies: List<Company> get() = content.companies
    val jobs: List<Job> get() = content.jobs
    val sponsored: List<Sponsored> get() = content.sponsored

    fun company(id: String) = companies.first { it.id == id }
}

/** An HTTP server on 127.0.0.1 (port 0 takes a free one) whose routes answer with a status and a body. */
abstract class StubServer(port: Int) {
    class Reply(val status: Int, val body: String = "", val type: String = "application/json")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /** How long each answer waits, for a server that answers slowly. */
    @Volatile var answerDelayMs = 0L
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    protected abstract fun handle(exchange: HttpExchange): Reply

    fun start() {
        server.createContext("/") { exchange ->
            Thread.sleep(answerDelayMs)
            val reply = try {
                handle(exchange)
            } catch (e: Exception) {
                Reply(400, e.toString(), "text/plain")
            }
            val bytes = reply.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "${reply.type}; charset=utf-8")
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
