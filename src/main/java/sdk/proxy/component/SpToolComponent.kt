/*
 * Reads and writes string and int values in Android SharedPreferences opened in private mode,
 * either in one fixed default file or in a file named by the caller. Writes use apply(), so they
 * reach memory at once and disk asynchronously. getStringWithSave asks the StringToolProtocol
 * component found in the shared component pool whether a stored value counts as empty.
 */
package sdk.proxy.component

import android.content.Context
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.pool.ComponentPool
import sdk.proxy.protocol.SPToolProtocol
import sdk.proxy.protocol.StringToolProtocol

class SpToolComponent:ServiceComponent(), SPToolProtocol {
    private val SP_NAME = "ft_sdk_info"
    override fun getString(key: String): String {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A missing key yields the empty string, never null.
        return sharedPreferences.getString(key, "") ?: ""
    }

    override fun getString(key: String, defValue: String): String {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    override fun getStringWithSave(key: String, defValue: String): String {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        var value = sharedPreferences.getString(key, "")
        if (value == null) {
            value = ""
        }
        // If no StringToolProtocol component is found, this check is false and the stored value,
        // even an empty one, is returned unchanged. Otherwise an empty value is replaced by
        // defValue, which is saved and returned. Example: with nothing stored and defValue "abc",
        // "abc" is written and returned.
        if (stringTool()?.isEmpty(value) == true) {
            setString(key, defValue)
            return defValue
        }
        return value
    }

    override fun getStringBySpFileName(spFileName: String, key: String, defValue: String): String {
        val sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    override fun setString(key: String, value: String) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun setStringBySpFileName(spFileName: String, key: String, value: String) {
        val sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun setIntBySpFileName(spFileName: String, key: String, value: Int) {
        val sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun getIntBySpFileName(spFileName: String, key: String, defValue: Int): Int {
        val sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, defValue)
    }

    /**
     * Clears only the default file; other files need clearBySpFileName.
     */
    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    override fun clearBySpFileName(spFileName: String?) {
        val sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    private fun stringTool(): StringToolProtocol? {
        // Components are looked up by the protocol's canonical class name. The safe cast yields
        // null if the object found is not a StringToolProtocol.
        val component = ComponentPool.getInstance().getComponent(StringToolProtocol::class.java.canonicalName ?: "")
        return component as? StringToolProtocol
    }
}
