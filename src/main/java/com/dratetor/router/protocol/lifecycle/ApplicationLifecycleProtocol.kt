/*
 * Each callback mirrors the Application method of the same name. initApplication receives the
 * startup Params.
 */
package com.dratetor.router.protocol.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.dratetor.router.utils.Params
import java.io.IOException

/**
 * The Application's callbacks, as a component receives them.
 */
interface ApplicationLifecycleProtocol {
    @Throws(IOException::class, InterruptedException::class)
    fun attachBaseContext(context: Context)

    @Throws(PackageManager.NameNotFoundException::class)
    fun initApplication(params: Params)

    fun onApplicationConfigurationChanged(newConfig: Configuration)

    fun onLowMemory()

    /**
     * level is the platform's trim level, passed through unchanged.
     */
    fun onTrimMemory(level: Int)

    fun onTerminate()
}
