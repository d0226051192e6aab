package yola.stubserver

import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * What the server stand-in holds for the old home screens: set up a user's period, add lives,
 * and read back what the app wrote.
 */

/** Gives the user menses settings and, when begin is set, one period log from begin to end. */
fun StubServer.setPeriod(token: String, cycle: Int, days: Int, begin: LocalDate?, end: LocalDate? = begin) = synchronized(store) {
    val u = store.userByToken(token)
    u.menses = JsonObject().apply {
        addProperty("menses_id", store.id()); addProperty("user_id", "${u.user_id}")
        addProperty("menses_cycle", "$cycle"); addProperty("menses_days", "$days")
        addProperty("is_regular", "1"); addProperty("luteal_days", "14")
    }
    u.mensesLogs.clear()
    u.mensesDays.clear()
    u.loves.clear()
    if (begin != null) u.mensesLogs.add(Store.MensesLog().apply {
        menses_log_id = store.id(); menses_begin_date = "$begin"; menses_end_date = "$end"
        menses_log_time = Store.now(); user_id = "${u.user_id}"
    })
}

/** The user's period logs as (begin, end). */
fun StubServer.periodLogs(token: String): List<Pair<String, String>> = synchronized(store) {
    store.userByToken(token).mensesLogs.map { it.menses_begin_date to it.menses_end_date }
}

/** The leucorrhea note the user recorded for the day, if any. */
fun StubServer.baidai(token: String, day: LocalDate): String? = synchronized(store) {
    store.userByToken(token).mensesDays["$day"]?.get("baidai")?.asString
}

/** Each tapped action the server logged as (user id, action id). */
fun StubServer.actionLogs(): List<Pair<String?, String?>> = synchronized(store) { store.actionLogs.map { it["user_id"] to it["action_id"] } }

/** Adds a live to the list the server serves first; answers its id. */
fun StubServer.addLive(title: String, status: String, play: Int, adId: String?): String = synchronized(store) {
    val id = store.id()
    val live = JsonObject().apply {
        addProperty("zhibo_id", id); addProperty("zhibo_title", title); addProperty("zhibo_img", baseUrl() + "files/live_1.png")
        addProperty("zhibo_begin_time", "2030-01-01 20:00:00"); addProperty("zhibo_create_time", Store.now())
        addProperty("zhibo_status", status); addProperty("zhibo_play", play); addProperty("zhibo_url", baseUrl() + "live/$id")
        addProperty("ad_id", adId)
    }
    val lives = store.seed.getAsJsonArray("lives")
    val all = listOf(live) + lives.map { it }
    while (lives.size() > 0) lives.remove(0)
    all.forEach { lives.add(it) }
    id
}

/** The id of the user the token belongs to, as the server's logs write it. */
fun StubServer.userId(token: String): String = synchronized(store) { "${store.userByToken(token).user_id}" }
