package yola.stubserver

/** Clears every user's menses settings, logs, day records and love records. */
fun StubServer.resetMenses() = synchronized(store) {
    store.users.values.forEach {
        it.menses = null
        it.mensesLogs.clear()
        it.mensesDays.clear()
        it.loves.clear()
    }
}

/** The seed user's menses logs as (begin, end), oldest first. */
fun StubServer.mensesLogs(): List<Pair<String, String>> =
    synchronized(store) { store.users.values.first().mensesLogs.map { it.menses_begin_date to it.menses_end_date } }
