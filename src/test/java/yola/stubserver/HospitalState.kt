package yola.stubserver

/**
 * Ten recommended IVF hospitals in Hangzhou (ids 901..910), added once: with the seed's recommended
 * one they make two pages of the recommended lists. The first has a doctor without a description (901).
 */
fun StubServer.addHangzhouHospitals(): List<String> = synchronized(store) {
    val ids = (901..910).map { it.toString() }
    if (store.find("hospitals", "hospital_id", "901") == null) {
        val template = store.find("hospitals", "hospital_id", "1")
        ids.forEach { id ->
            store.seed.getAsJsonArray("hospitals").add(template.deepCopy().apply {
                addProperty("hospital_id", id)
                addProperty("hospital_name", "杭州生殖医院$id")
                addProperty("province", "330000")
                addProperty("province_name", "浙江省")
                addProperty("city", "330100")
                addProperty("city_name", "杭州市")
            })
        }
        store.seed.getAsJsonArray("doctors").add(store.find("doctors", "doctor_id", "1").deepCopy().apply {
            addProperty("doctor_id", "901")
            addProperty("hospital_id", "901")
            addProperty("doctor_name", "赵青")
            addProperty("doctor_desc", "")
        })
    }
    ids
}
