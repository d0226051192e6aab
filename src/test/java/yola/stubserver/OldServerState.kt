package yola.stubserver

/**
 * What the server stand-in holds for the old version's calls, for tests to check what the app wrote.
 */
fun StubServer.feedbacks(): List<Map<String, String>> = synchronized(store) { store.feedbacks.toList() }

/** The user's love records as (date, time). */
fun StubServer.loves(token: String): List<Pair<String, String>> = synchronized(store) {
    store.loves[store.userByToken(token).user_id].orEmpty().map { it.love_date to it.love_time }
}

fun StubServer.nickname(token: String): String = synchronized(store) { store.userByToken(token).user_nickname }

/** Each report request as (description, test ids, test images). */
fun StubServer.reports(): List<Triple<String, List<String>, List<String>>> = synchronized(store) {
    store.reports.map { r ->
        val tests = r["tests"] as com.google.gson.JsonArray
        Triple(r["apply_desc"] as String, tests.map { it.asJsonObject["test_id"].asString }, tests.map { it.asJsonObject["test_img"].asString })
    }
}
