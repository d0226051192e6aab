package yola.stubserver

import com.evvara.yola.http.HttpUrlConstance
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * What the server stand-in holds for the old community screens: asks one of its endpoints as the
 * token's user would (a signed form, as the old version sends it), and answers the answer's data.
 */
fun StubServer.ask(path: String, token: String, vararg fields: Pair<String, String>): JsonElement {
    val form = hashMapOf("token" to token, "timestamp" to "${System.currentTimeMillis() / 1000}", *fields)
    form["sign"] = HttpUrlConstance.getSignToken(form)
    val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
    return OkHttpClient().newCall(Request.Builder().url(baseUrl() + path).post(body).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
}

/** A member of the community (signed up when the mobile has no account yet), logged in: answers the token. */
fun StubServer.member(mobile: String): String {
    if (account(mobile) == null) addAccount(mobile, "123456")
    return ask("v1/site/loginbypass", "", "username" to mobile, "password" to "123456", "from" to "android",
        "nation_id" to "1", "nation_name" to "中国").asJsonObject["user_token"].asString
}
