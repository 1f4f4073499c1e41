/*
 * Stores and reads string values in one private SharedPreferences file named by SP_NAME. All three
 * methods open that same file, so clear removes every key saved through saveLocalSpValue.
 */
package sdk.proxy.component

import android.content.Context
import com.dratetor.router.component.ServiceComponent
import sdk.proxy.protocol.MicroToolProtocol

class MicroToolComponent : ServiceComponent(), MicroToolProtocol {

    companion object{
        private const val SP_NAME = "ft_micro_info"
    }
    /**
     * 根据key值获取本地的SharedPreferences文件中的指定数据
     * @param key key
     * @return value
     */
    override fun getLocalSpValue(key: String): String {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A missing key yields the empty-string default, and the elvis also maps a null to empty,
        // so callers cannot tell a missing key from a stored empty value.
        return sp.getString(key, "") ?: ""
    }

    /**
     * 保存本地一些需要获取的数据到SharedPreferences文件中
     * @param key key
     * @param value value
     */
    override fun saveLocalSpValue(key: String, value: String){
        val preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply writes to disk asynchronously, while the in-memory preferences update at once, so
        // an immediate getLocalSpValue already sees the value.
        editor.apply()
    }

    /**
     * 清除本地数据
     */
    override fun clear(){
        val preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }
}
