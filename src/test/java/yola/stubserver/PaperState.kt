package yola.stubserver

/** Clears every user's ovulation tests. */
fun StubServer.resetPaper() = synchronized(store) { store.users.values.forEach { it.ovulateTests.clear() } }

/** The seed user's ovulation tests as (id, value), oldest first. */
fun StubServer.paperTests(): List<Pair<String, String>> = synchronized(store) {
    store.users.values.first().ovulateTests.map { Store.str(it, "ovulate_log_id") to Store.str(it, "ovulate_log_value") }
}
