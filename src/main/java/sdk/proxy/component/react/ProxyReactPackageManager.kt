/*
 * Registers a fixed set of native modules and one view manager with React Native through the
 * ReactPackage hooks. Each call builds new instances bound to the given ReactApplicationContext,
 * so no module object is shared between contexts.
 */
package sdk.proxy.component.react

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import sdk.proxy.component.react.module.AccountInfoModule
import sdk.proxy.component.react.module.ActivityModule
import sdk.proxy.component.react.module.DeviceInfoModule
import sdk.proxy.component.react.module.EventModule
import sdk.proxy.component.react.module.GetInformationModule
import sdk.proxy.component.react.module.HttpModule
import sdk.proxy.component.react.module.LogModule
import sdk.proxy.component.react.module.ProjectInfoModule
import sdk.proxy.component.react.module.RnCompModule
import sdk.proxy.component.react.module.RoleInfoModule
import sdk.proxy.component.react.netinfo.NetInfoModule
import sdk.proxy.component.react.rncwebview.RNCWebViewManager
import sdk.proxy.component.react.rncwebview.RNCWebViewModule
import sdk.proxy.component.react.rnfs.RNFSManager

/**
 * 代理中RN相关
 */

class ProxyReactPackageManager : ReactPackage {
    /**
     * JavaScript looks modules up by the name each one's getName returns, not by their position in
     * this list.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            EventModule(reactContext),
            AccountInfoModule(reactContext),
            RoleInfoModule(reactContext),
            LogModule(reactContext),
            RNFSManager(reactContext),
            DeviceInfoModule(reactContext),
            GetInformationModule(reactContext),
            ProjectInfoModule(reactContext),
            HttpModule(reactContext),
            RNCWebViewModule(reactContext),
            RnCompModule(reactContext),
            ActivityModule(reactContext),
            NetInfoModule(reactContext),
        )
    }

    /**
     * The web view manager is the only native UI component this package exposes. RNCWebViewModule,
     * listed with the modules above, is created separately from it.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            RNCWebViewManager()
        )
    }
}
