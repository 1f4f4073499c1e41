/*
 * A process-wide singleton, created lazily, that maps string keys to Int values held through
 * WeakReference. get yields null when a key is missing or its value has been cleared, and has is
 * true only when the key exists and get still returns a value.
 */
package sdk.proxy.component.react.widget

import java.lang.ref.WeakReference

class RCTImageCache private constructor(){
    private val mCache = mutableMapOf<String,WeakReference<Int>>()
    companion object {
        val INSTANCE by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){RCTImageCache()}
    }
    fun put(key:String,value:Int){
        mCache[key] = WeakReference(value)
    }

    fun get(key:String):Int?{
        return mCache[key]?.get()
    }

    fun has(key:String):Boolean{
        return mCache.containsKey(key) && get(key) !=null
    }

    fun remove(key: String) {
        if (!mCache.containsKey(key)) {
            return
        }
        mCache.remove(key)
    }
}
