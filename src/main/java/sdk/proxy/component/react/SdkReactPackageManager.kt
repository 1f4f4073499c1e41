/*
 * Supplies React Native with a second package of native modules and view managers for the base
 * layer. It is kept apart from the proxy-side package. Both hooks return freshly constructed
 * objects on every call, and the modules receive the ReactApplicationContext passed in. The view
 * managers are built with no arguments.
 */
package sdk.proxy.component.react

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import sdk.proxy.component.react.module.EditTextModule
import sdk.proxy.component.react.module.FoundationModule
import sdk.proxy.component.react.module.HwyToastModule
import sdk.proxy.component.react.module.HwyToolModule
import sdk.proxy.component.react.module.RNViewShotModule
import sdk.proxy.component.react.module.ReflectModule
import sdk.proxy.component.react.module.ResourceModule
import sdk.proxy.component.react.module.SDCardFileModule
import sdk.proxy.component.react.module.SensorModule
import sdk.proxy.component.react.module.SpModule
import sdk.proxy.component.react.module.SystemPropModule
import sdk.proxy.component.react.widget.CustomRnClearEditText
import sdk.proxy.component.react.widget.CustomRnEditTextVisPwd
import sdk.proxy.component.react.widget.EditTextManager
import sdk.proxy.component.react.widget.HwyProgressBar
import sdk.proxy.component.react.widget.LoadingDrawableView
import sdk.proxy.component.react.widget.NativeImageView
import sdk.proxy.component.react.widget.RCTImageCapInsetManager

/**
 * 基础包中的RN相关
 */

class SdkReactPackageManager : ReactPackage {
    /**
     * Eleven modules, each created new per call and bound to reactContext. JavaScript reaches each
     * one under the name its own getName returns, not by its position in this list.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            FoundationModule(reactContext),
            RNViewShotModule(reactContext),
            HwyToastModule(reactContext),
            ResourceModule(reactContext),
            EditTextModule(reactContext),
            SpModule(reactContext),
            SensorModule(reactContext),
            HwyToolModule(reactContext),
            ReflectModule(reactContext),
            SDCardFileModule(reactContext),
            SystemPropModule(reactContext),
        )
    }

    /**
     * Seven view managers, each built with no arguments on every call. JavaScript renders them as
     * native components under the names the managers report.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            HwyProgressBar(),
            CustomRnEditTextVisPwd(),
            CustomRnClearEditText(),
            RCTImageCapInsetManager(),
            NativeImageView(),
            EditTextManager(),
            LoadingDrawableView()
        )
    }
}
