package sdk.proxy.protocol

/**
 * String storage for a default store, plus int and string access to stores named by spFileName.
 */
interface SPToolProtocol {
    /**
     * 根据key获取对应的字符串值
     * @param key
     * @return value
     */
    fun getString(key: String): String

    /**
     * 根据key获取对应的字符串值
     * @param key
     * @return value
     */
    fun getString(key: String, defValue: String): String

    /**
     * 根据key获取对应的字符串值
     * @param key
     * @param defValue
     * @return temp
     */
    fun getStringWithSave(key: String, defValue: String): String

    /**
     * 根据key设置对应的字符串value
     * @param key
     * @param value
     */
    fun setString(key: String, value: String)

    fun clear()

    /**
     * 根据SP文件名和key设置value值
     */
    fun setStringBySpFileName(spFileName: String, key: String, value: String)
    fun setIntBySpFileName(spFileName: String, key: String, value: Int)
    /**
     * Returns a nullable value despite taking a default, so callers must still handle null.
     */
    fun getStringBySpFileName(spFileName: String, key: String, defValue: String): String?
    fun getIntBySpFileName(spFileName: String, key: String, defValue: Int): Int
    /**
     * Accepts a null file name.
     */
    fun clearBySpFileName(spFileName: String?)

}
