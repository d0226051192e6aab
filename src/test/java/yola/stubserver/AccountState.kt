package yola.stubserver

/** Opens an account on the server and logs it in; answers its token. */
fun StubServer.newToken(mobile: String): String = synchronized(store) {
    store.login(store.userByAccount(mobile) ?: store.createUser(mobile, "android", "1", "中国")).get("user_token").asString
}

/** The token the server last gave the account of the mobile. */
fun StubServer.token(mobile: String): String? = synchronized(store) { store.userByAccount(mobile)?.user_token }
