// Stand-in for the job portal that KarriereATParser and NetworkManager read, which can't be had
// here: searches, job details and company pages computed from stubs/data/jobs.json.
package standins

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class PortalServer(private val data: StubData, port: Int = 0, private val pageSize: Int = 10) : StubServer(port) {
    /** The requests answered so far, path and query, for checking what the app asked for. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val gson = Gson()

    override fun handle(exchange: HttpExchange): Reply {
        val uri = exchange.requestURI
        requests.add(uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""))
        val segments = uri.rawPath.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = uri.rawQuery.orEmpty().split("&").filter { "=" in it }.map {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to it.substringAfter("=")
        }
        return when {
            segments.firstOrNull() == "f" && segments.size == 2 -> companyPage(segments[1])
            segments.firstOrNull() == "apply" -> Reply(200, "<html><body>Apply</body></html>", "text/html")
            segments.firstOrNull() != "jobs" -> Reply(404)
            segments.size == 2 && data.jobs.any { it.id == segments[1] } -> jobDetail(segments[1], exchange)
            // A lone segment that names a location is a search by location alone.
            segments.size == 2 && data.jobs.any { job -> job.locations.any { it.equals(segments[1], true) } } ->
                search("", segments[1], query)
            else -> search(segments.getOrNull(1).orEmpty(), segments.getOrNull(2).orEmpty(), query)
        }
    }

    private fun search(keyword: String, location: String, query: List<Pair<String, String>>): Reply {
        val page = query.lastOrNull { it.first == "page" }?.second?.toInt() ?: 1
        val matches = data.jobs.filter { job ->
            (keyword.isEmpty() || job.title.contains(keyword, true) || job.keywords.any { it.equals(keyword, true) })
                && (location.isEmpty() || job.locations.any { it.equals(location, true) })
                && query.all { (name, value) ->
                    when (name) {
                        "homeoffice" -> job.homeoffice == value.toBoolean()
                        "employmentTypes[]" -> value.toInt() in job.employmentTypes
                        "jobLevels[]" -> value.toInt() == job.jobLevel
                        else -> true
                    }
                }
        }
        val items = matches.drop((page - 1) * pageSize).take(pageSize).map { job ->
            val company = data.company(job.companyId)
            mapOf("jobsItem" to mapOf(
                "id" to job.id, "companyId" to job.companyId, "link" to "/jobs/${job.id}", "title" to job.title,
                "company" to mapOf("slug" to company.slug, "name" to company.name, "logoUrl" to null,
                    "isLinkable" to true, "link" to "/f/${company.slug}"),
                "locations" to job.locations.map {
                    mapOf("name" to it, "slug" to it.lowercase(), "link" to "/jobs/${it.lowercase()}", "isLandingpage" to false)
                },
                "snippet" to job.snippet, "date" to job.date, "isActive" to true))
        }
        val similar = if (keyword.isEmpty()) emptyList() else
            matches.flatMap { it.keywords }.distinct().filter { !it.equals(keyword, true) }
        val proposals = mapOf(
            "hasKeywordOrLocationProposals" to similar.isNotEmpty(),
            "keyword" to mapOf("type" to "keyword", "isKeyword" to true, "label" to "Similar searches",
                "hasItems" to similar.isNotEmpty(),
                "items" to similar.map { mapOf("keywords" to it, "label" to it, "url" to "/jobs/$it", "event" to "proposal") }),
            "location" to mapOf("type" to "location", "isLocation" to true, "hasItems" to false, "items" to emptyList<Any>()))
        val body = mapOf("data" to mapOf(
            "jobsSearchform" to mapOf("keywords" to keyword, "page" to page),
            "jobsSearchList" to mapOf(
                "jobsListHeader" to mapOf("count" to matches.size.toString(),
                    "keyword" to mapOf("slug" to keyword, "label" to keyword, "term" to keyword, "link" to false),
                    "pagination" to (matches.size > page * pageSize)),
                "activeJobsCount" to matches.size, "inactiveJobsCount" to 0,
                "activeItems" to mapOf("items" to items), "proposals" to proposals)))
        return Reply(200, gson.toJson(body))
    }

    private fun jobDetail(id: String, exchange: HttpExchange): Reply {
        val job = data.jobs.first { it.id == id }
        val base = "http://${exchange.requestHeaders.getFirst("Host")}"
        val apply = mapOf("text" to "Apply", "applyUrl" to if (job.apply) "$base/apply/${job.id}" else "",
            "isDisabled" to false, "isExternal" to false, "isLink" to true)
        return Reply(200, gson.toJson(mapOf("data" to mapOf("jobDetailContent" to mapOf(
            "jobContent" to mapOf("id" to job.id, "text" to job.text, "html" to job.html),
            "applyAction" to mapOf("applyButton" to apply),
            "jobHeader" to mapOf(
                "job" to mapOf("employmentTypes" to job.employmentTypeNames, "jobLevel" to job.jobLevelName),
                "company" to mapOf("slug" to data.company(job.companyId).slug)))))))
    }

    private fun companyPage(slug: String): Reply {
        val company = data.companies.firstOrNull { it.slug == slug } ?: return Reply(404)
        return Reply(200, """<html><body><h1>${company.name}</h1>
            <a class="m-companyLocation__link m-companyLocation__link--spacing" href="${company.website}">${company.website}</a>
            </body></html>""", "text/html")
    }
}
