package yola.stubserver

/** What the server stand-in holds for the old version's calls: the user's love records as (date, time). */
fun StubServer.loves(token: String): List<Pair<String, String>> = synchronized(store) {
    store.loves[store.userByToken(token).user_id].orEmpty().map { it.love_date to it.love_time }
}

fun StubServer.nickname(token: String): String = synchronized(store) { store.userByToken(token).user_nickname }

/** Each report request as (description, test ids, test images); report/upload is the hospital area's. */
fun StubServer.reports(): List<Triple<String, List<String>, List<String>>> = synchronized(store) {
    hospital.reports.values.map { r ->
        val items = r.getAsJsonArray("items").map { it.asJsonObject }
        Triple(r["apply_desc"].asString, items.map { it["test_id"].asString },
            items.flatMap { i -> i.getAsJsonArray("test_imgs").map { it.asJsonObject["test_img"].asString } })
    }
}
