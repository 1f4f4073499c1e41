package sdk.proxy.component

import com.jalvivel.foundation.tools.BaseSdkTools
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactCodePushProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import sdk.proxy.component.activity.ReactFoundationActivity
import sdk.proxy.component.react.SdkReactPackageManager

/**
 * The base package's React Native part (SdkReactPackageManager) and the full-screen page
 * ReactFoundationActivity, which mounts moduleName.
 */
class FoundationComponent : ServiceComponent(), ReactBundleProtocol {
    private var codePushProtocol: ReactCodePushProtocol? = null
    private var reactHelperProtocol: ReactHelperProtocol? = null

    /** The JS module the next ReactFoundationActivity mounts; FoundationModule sets it. */
    var moduleName: String? = null

    override fun moduleName(): String {
        return "FoundationComponent"
    }

    override fun bundleName(): String? {
        return null
    }

    override fun getReactPackage(): SdkReactPackageManager {
        return SdkReactPackageManager()
    }

    /** Closes the full-screen page opened before. */
    fun releasePreModal() {
        ReactFoundationActivity.currentActivity?.runOnUiThread { ReactFoundationActivity.finishActivity() }
    }

    fun updateRNRunState(isRNRunning: String) {
        BaseSdkTools.getInstance().setRNSdkRunning("true" == isRNRunning)
    }
}
