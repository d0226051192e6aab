package yola.stubserver

/**
 * What the server stand-in holds, for tests to check what the app wrote: each ad log as
 * (ad id, ad_ignored).
 */
fun StubServer.adLogs(): List<Pair<String, String>> =
    synchronized(store) { store.adLogs.map { it.ad_id() to it.ad_ignored() } }
