/*
 * Maps a lifecycle event name and its untyped arguments from the Cocos2d side onto the matching
 * Proxyer lifecycle call, comparing names case-sensitively. Arguments arrive by position in
 * objects, so each branch relies on the caller's order and types. A missing or mistyped entry
 * throws, except for Intents, which fall back to an empty Intent. Any name not listed is forwarded
 * as a generic event, with the whole array stored under "life_event_info".
 */
package sdk.roundtable.call

import android.content.Intent
import android.content.res.Configuration
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.utils.Params
import com.dratetor.session.Call

class Cocos2dLifecycleCall(
    private val event: String,
    private val objects: Array<Any>
) : Call() {

    override fun execute() {
        when (event) {
            "onResume" -> Proxyer.getInstance().onResume()
            "onRequestPermissionsResult" -> {
                // objects must hold an Int, an Array<String> and an IntArray, in that order.
                val requestCode = objects[0] as Int
                val permissions = objects[1] as Array<String>
                val grantResults = objects[2] as IntArray
                Proxyer.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
            "onActivityResult" -> {
                val requestCode = objects[0] as Int
                val resultCode = objects[1] as Int
                // A null or non-Intent entry becomes an empty Intent, so the receiver always gets
                // a non-null value.
                val data = (objects[2] as? Intent) ?: Intent()
                Proxyer.getInstance().onActivityResult(requestCode, resultCode, data)
            }
            "onNewIntent" -> {
                val intent = (objects[0] as? Intent) ?: Intent()
                Proxyer.getInstance().onNewIntent(intent)
            }
            "onStop" -> Proxyer.getInstance().onStop()
            "onDestroy" -> Proxyer.getInstance().onDestroy()
            "onRestart" -> Proxyer.getInstance().onRestart()
            "onPause" -> Proxyer.getInstance().onPause()
            "onBackPressed" -> Proxyer.getInstance().onBackPressed()
            "onStart" -> Proxyer.getInstance().onStart()
            "onExitGame" -> Proxyer.getInstance().exitGame()
            "onConfigurationChanged" -> {
                // This is a hard cast with no fallback, unlike the Intent branches.
                val newConfig = objects[0] as Configuration
                Proxyer.getInstance().onConfigurationChanged(newConfig)
            }
            else -> {
                // Unknown lifecycle events are forwarded as generic events
                val params = Params().apply { set("life_event_info", objects) }
                Proxyer.getInstance().eventHandler(event, params)
            }
        }
    }
}
