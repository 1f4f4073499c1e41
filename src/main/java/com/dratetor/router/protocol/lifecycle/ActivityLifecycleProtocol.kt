/*
 * Each callback mirrors the Activity method of the same name. Only onCreate takes extra Params.
 */
package com.dratetor.router.protocol.lifecycle

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.dratetor.router.utils.Params

/**
 * The game Activity's callbacks, as a component receives them.
 */
interface ActivityLifecycleProtocol {
    @Throws(PackageManager.NameNotFoundException::class)
    fun onCreate(activity: Activity, params: Params)

    /**
     * data is nullable, as it is on the Activity callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onNewIntent(intent: Intent)

    fun onRestart()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onBackPressed()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun onConfigurationChanged(newConfig: Configuration)
}
