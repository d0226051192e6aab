package yola.stubserver

/**
 * What the server stand-in holds for the old version's calls, for tests to check what the app wrote.
 */

/** The user's love records as (date, time). */
fun StubServer.loves(token: String): List<Pair<String, String>> = synchronized(store) {
    store.userByToken(token).loves.map { it["love_date"].asString to it["love_time"].asString }
}

fun StubServer.nickname(token: String): String = synchronized(store) { store.userByToken(token).user_nickname }
