package yola.stubserver

/**
 * What the server stand-in holds, for tests to check what the app wrote: each ad log as
 * (ad id, ad_ignored).
 */
fun StubServer.adLogs(): List<Pair<String, String>> =
    synchronized(store) { store.adLogs.map { it.ad_id() to it.ad_ignored() } }

/** The SMS code the server last sent to the mobile, as its log prints it (null when none waits). */
fun StubServer.smsCode(mobile: String): String? = synchronized(store) {
    val sms = (Store::class.java.getDeclaredField("sms").apply { isAccessible = true }.get(store) as Map<*, *>)[mobile]
        ?: return null
    sms.javaClass.getDeclaredMethod("code").apply { isAccessible = true }.invoke(sms) as String
}

/** The account of the mobile, if the server holds one: (user id, password). */
fun StubServer.account(mobile: String): Pair<Int, String?>? =
    synchronized(store) { store.userByAccount(mobile)?.let { it.user_id to it.password } }

/** Each feedback the server received as (content, image). */
fun StubServer.feedbacks(): List<Pair<String?, String?>> =
    synchronized(store) { store.feedbacks.map { it["content"] to it["image"] } }

/** Opens an account on the server, as signing up elsewhere would; answers its user id. */
fun StubServer.addAccount(mobile: String, password: String): Int =
    synchronized(store) { store.createUser(mobile, "android", "1", "中国").also { it.password = password }.user_id }

/** Runs the block while the server answers no request: what a screen does in it comes before any answer. */
fun <T> StubServer.holdingAnswers(block: () -> T): T = synchronized(store) { block() }
