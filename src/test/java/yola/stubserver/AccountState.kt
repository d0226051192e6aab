package yola.stubserver

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Opens an account on the server and logs it in; answers its token. */
fun StubServer.newToken(mobile: String): String = synchronized(store) {
    store.login(store.userByAccount(mobile) ?: store.createUser(mobile, "android", "1", "中国")).get("user_token").asString
}

/** Posts a signed form to the server as a client would; answers the reply's body. */
fun StubServer.post(path: String, vararg fields: Pair<String, String>): String {
    val form = fields.toMap() + ("timestamp" to (System.currentTimeMillis() / 1000).toString())
    val body = (form + ("sign" to StubServer.sign(form))).entries
        .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
    val c = URL(baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.use { it.write(body.toByteArray()) }
    return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
}

/** The token the server last gave the account of the mobile. */
fun StubServer.token(mobile: String): String? = synchronized(store) { store.userByAccount(mobile)?.user_token }
