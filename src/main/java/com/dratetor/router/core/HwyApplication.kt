/*
 * An Application subclass that hands its lifecycle callbacks and its resource lookups to the
 * Proxyer singleton. For each lifecycle callback the superclass runs first and Proxyer is told
 * afterwards. Resources, theme and system services come from Proxyer alone, without calling the
 * superclass.
 */
package com.dratetor.router.core

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.dratetor.router.launcher.Proxyer

open class HwyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Proxyer.instance.applicationOnCreate()
    }

    override fun getResources(): Resources {
        // Resources come from Proxyer, not from the base context.
        return Proxyer.instance.resources
    }

    override fun getTheme(): Resources.Theme {
        return Proxyer.instance.theme
    }

    override fun getSystemService(name: String): Any? {
        return Proxyer.instance.getSystemService(name)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Passes this application rather than base, so Proxyer receives the object whose base
        // context was just attached.
        Proxyer.instance.attachBaseContext(this@HwyApplication)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Proxyer.instance.applicationOnConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Proxyer.instance.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        Proxyer.instance.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Proxyer.instance.onTrimMemory(level)
    }
}
