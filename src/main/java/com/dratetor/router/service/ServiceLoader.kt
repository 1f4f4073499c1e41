/*
 * Serves as a static entry point that wires up the router's components and forwards named events
 * to ComponentEventHelper. init runs a fixed sequence of imported registration functions, first
 * the init...Component group and then the initAutowired... group, under a lock so concurrent
 * callers run one at a time. eventHandler passes an event name and an untyped payload straight to
 * ComponentEventHelper and returns its result. Any Throwable raised there is absorbed:
 * Util.toastError is called, the throwable goes to Util.sendErrorMessageWithNkt, and the caller
 * gets an empty string.
 */
package com.dratetor.router.service

import com.dratetor.router.core.Util
import com.dratetor.router.extra.gen.component.initAppToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredAppToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredEditTextModule
import com.dratetor.router.extra.gen.component.initAutowiredEventModule
import com.dratetor.router.extra.gen.component.initAutowiredFileToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredFoundationComponent
import com.dratetor.router.extra.gen.component.initAutowiredFoundationModule
import com.dratetor.router.extra.gen.component.initAutowiredGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredLoginObservable
import com.dratetor.router.extra.gen.component.initAutowiredLoginObserver
import com.dratetor.router.extra.gen.component.initAutowiredProjectInfoModule
import com.dratetor.router.extra.gen.component.initAutowiredProjectToolComponent
import com.dratetor.router.extra.gen.component.initAutowiredReactFoundationActivity
import com.dratetor.router.extra.gen.component.initAutowiredRnComponent
import com.dratetor.router.extra.gen.component.initAutowiredRnGetInformationComponent
import com.dratetor.router.extra.gen.component.initAutowiredScreenShotComponent
import com.dratetor.router.extra.gen.component.initAutowiredTSRNCollectComponent
import com.dratetor.router.extra.gen.component.initAutowiredUniversalComponent
import com.dratetor.router.extra.gen.component.initAutowiredYCBasic
import com.dratetor.router.extra.gen.component.initAutowiredZhifuObservable
import com.dratetor.router.extra.gen.component.initApcgComponent
import com.dratetor.router.extra.gen.component.initAutowiredDeviceInfoModule
import com.dratetor.router.extra.gen.component.initBridgeComponent
import com.dratetor.router.extra.gen.component.initChannelToolComponent
import com.dratetor.router.extra.gen.component.initCheckToolComponent
import com.dratetor.router.extra.gen.component.initCocos2dComponent
import com.dratetor.router.extra.gen.component.initDiskToolComponent
import com.dratetor.router.extra.gen.component.initDownloadToolComponent
import com.dratetor.router.extra.gen.component.initEventManageComponent
import com.dratetor.router.extra.gen.component.initFileToolComponent
import com.dratetor.router.extra.gen.component.initFoundationComponent
import com.dratetor.router.extra.gen.component.initGameProxyToolComponent
import com.dratetor.router.extra.gen.component.initGetInformationComponent
import com.dratetor.router.extra.gen.component.initImageComponent
import com.dratetor.router.extra.gen.component.initIoToolComponent
import com.dratetor.router.extra.gen.component.initMediaToolComponent
import com.dratetor.router.extra.gen.component.initMicroToolComponent
import com.dratetor.router.extra.gen.component.initMultiBundleComponent
import com.dratetor.router.extra.gen.component.initNavigationComponent
import com.dratetor.router.extra.gen.component.initProjectToolComponent
import com.dratetor.router.extra.gen.component.initReflectToolComponent
import com.dratetor.router.extra.gen.component.initRnComponent
import com.dratetor.router.extra.gen.component.initRnGetInformationComponent
import com.dratetor.router.extra.gen.component.initScreenShotComponent
import com.dratetor.router.extra.gen.component.initScreenToolComponent
import com.dratetor.router.extra.gen.component.initSetInformationComponent
import com.dratetor.router.extra.gen.component.initSpToolComponent
import com.dratetor.router.extra.gen.component.initSplashComponent
import com.dratetor.router.extra.gen.component.initStringToolComponent
import com.dratetor.router.extra.gen.component.initTSGeneralComponent
import com.dratetor.router.extra.gen.component.initTSRNBatteryComponent
import com.dratetor.router.extra.gen.component.initTSRNBrowserComponent
import com.dratetor.router.extra.gen.component.initTSRNCollectComponent
import com.dratetor.router.extra.gen.component.initTSRNCustomerComponent
import com.dratetor.router.extra.gen.component.initTSRNPermissionComponent
import com.dratetor.router.extra.gen.component.initTSRNSdkPatchComponent
import com.dratetor.router.extra.gen.component.initTSRNScreenShotComponent
import com.dratetor.router.extra.gen.component.initTSRNSystemToolsComponent
import com.dratetor.router.extra.gen.component.initTSRNThirdSdkComponent
import com.dratetor.router.extra.gen.component.initTaptapChannelComponent
import com.dratetor.router.extra.gen.component.initTimeToolComponent
import com.dratetor.router.extra.gen.component.initUpdateComponent
import com.dratetor.router.extra.gen.component.initTsUtilsComponent
import com.dratetor.router.extra.gen.component.initUniversalComponent
import com.dratetor.router.extra.gen.component.initVibratorComponent
import com.dratetor.router.extra.gen.component.initXmlToJsonComponent
import com.dratetor.router.extra.gen.component.initYcComponent
import com.dratetor.router.helper.ComponentEventHelper

class ServiceLoader private constructor() {
    companion object {
        private const val TAG = "ServiceLoader"
        @Synchronized
        @JvmStatic
        fun init() {
            // From here through initSpToolComponent, 47 init...Component calls run in the listed
            // order. init catches nothing, so an exception from any of them propagates to the
            // caller and leaves every later call unrun, including the whole initAutowired group.
            initYcComponent()
            initUniversalComponent()
            initTsUtilsComponent()
            initCocos2dComponent()
            initNavigationComponent()
            initDiskToolComponent()
            initTSRNThirdSdkComponent()
            initXmlToJsonComponent()
            initTSGeneralComponent()
            initRnComponent()
            initSetInformationComponent()
            initTSRNCollectComponent()
            initGetInformationComponent()
            initBridgeComponent()
            initFoundationComponent()
            initSplashComponent()
            initIoToolComponent()
            initScreenShotComponent()
            initProjectToolComponent()
            initStringToolComponent()
            initApcgComponent()
            initEventManageComponent()
            initTaptapChannelComponent()
            initUpdateComponent()
            initTimeToolComponent()
            initDownloadToolComponent()
            initImageComponent()
            initCheckToolComponent()
            initAppToolComponent()
            initTSRNCustomerComponent()
            initTSRNBrowserComponent()
            initFileToolComponent()
            initTSRNPermissionComponent()
            initTSRNBatteryComponent()
            initChannelToolComponent()
            initTSRNSystemToolsComponent()
            initScreenToolComponent()
            initMediaToolComponent()
            initTSRNSdkPatchComponent()
            initTSRNScreenShotComponent()
            initVibratorComponent()
            initRnGetInformationComponent()
            initReflectToolComponent()
            initMultiBundleComponent()
            initMicroToolComponent()
            initGameProxyToolComponent()
            initSpToolComponent()
            // The remaining 21 calls form the initAutowired group, and they run only after every
            // init...Component call above has returned without throwing.
            initAutowiredUniversalComponent()
            initAutowiredRnComponent()
            initAutowiredTSRNCollectComponent()
            initAutowiredGetInformationComponent()
            initAutowiredFoundationComponent()
            initAutowiredScreenShotComponent()
            initAutowiredProjectToolComponent()
            initAutowiredAppToolComponent()
            initAutowiredFileToolComponent()
            initAutowiredRnGetInformationComponent()
            initAutowiredGameProxyToolComponent()
            initAutowiredLoginObserver()
            initAutowiredEditTextModule()
            initAutowiredLoginObservable()
            initAutowiredYCBasic()
            initAutowiredEventModule()
            initAutowiredZhifuObservable()
            initAutowiredProjectInfoModule()
            initAutowiredDeviceInfoModule()
            initAutowiredReactFoundationActivity()
            initAutowiredFoundationModule()
        }
        @JvmStatic
        fun eventHandler(eventName: String, params: Any?): Any? {
            // try is used as an expression, so either the helper's result or the catch block's
            // final value becomes the return value.
            return try {
                ComponentEventHelper.eventHandler(eventName, params)
            } catch (throwable: Throwable) {
                // Catching Throwable also absorbs Errors, so no failure in the helper reaches the
                // caller. The block returns "", which the caller cannot tell apart from a handler
                // that itself returned "". If toastError throws, sendErrorMessageWithNkt is
                // skipped and that new throwable propagates out of eventHandler.
                Util.toastError()
                // The original throwable is handed on here unchanged, after the toast call and
                // before the empty-string result is returned.
                Util.sendErrorMessageWithNkt(throwable)
                ""
            }
        }
    }
}
