/*
 * One shared instance runs the start-up flow for a single activity. initSDK must run before start
 * or openPolicyPage, because both use the stored fields. start either reports an empty policy
 * result at once when the policy switch is off, or runs a PolicyModule whose callback passes its
 * result on. Both paths then call startSplash, which calls the listener's showSplash before
 * starting the SplashModule. Pause, resume and close reach the splash module only after it has
 * been created.
 */
package com.quareria;

import android.app.Activity;

import bjm.fastjson.JSONObject;

import com.quareria.policy.PolicyCallbck;
import com.quareria.policy.PolicyModule;
import com.quareria.splash.SplashCallback;
import com.quareria.splash.SplashModule;
import com.quareria.util.Logger;

/**
 * The start-up flow: the privacy policy (when switched on), then the splash. The listener hears
 * policyResult when the policy is done and splashResult when the splash has played.
 */
public class PolicySplashSDK {
    private static final PolicySplashSDK instance = new PolicySplashSDK();

    private Activity activity;
    private PolicySplashConfig config;
    private PolicySplashListener listener;
    private PolicyModule policyModule;
    private SplashModule splashModule;

    public static PolicySplashSDK getInstance() {
        return instance;
    }

    public void initSDK(Activity activity, PolicySplashConfig config, PolicySplashListener listener) {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }

    public void start() {
        if (!config.isPolciySwitch()) {
            Logger.d("隐私政策开关关闭");
            // When the step is skipped, an empty JSONObject is passed, meaning no policy links.
            listener.policyResult(new JSONObject());
            startSplash();
            return;
        }
        policyModule = new PolicyModule(activity, config);
        policyModule.setPolicyCallback(new PolicyCallbck() {
            @Override
            public void policyResult(JSONObject data) {
                // The host gets the policy result before the splash begins.
                listener.policyResult(data);
                startSplash();
            }
        });
        policyModule.start();
    }

    private void startSplash() {
        splashModule = new SplashModule(activity, config);
        splashModule.setSplashCallback(new SplashCallback() {
            @Override
            public void splashComplete(boolean status, String errMsg) {
                listener.splashResult(status, errMsg);
            }
        });
        // Float division keeps the fraction, so a delay of 1500 ms is reported as 1.5 seconds.
        listener.showSplash(config.getImageSplashDelay() / 1000f);
        splashModule.start();
    }

    /**
     * Shows the stored policy again (after a logout); the listener gets the dialog's answer.
     */
    public void openPolicyPage(OpenPolicyListener openPolicyListener) {
        // Each call builds a new PolicyModule apart from the one start created; it needs activity
        // and config to be set by initSDK first.
        new PolicyModule(activity, config).openPolicyView(openPolicyListener);
    }

    public void closeSplash() {
        // Before startSplash has run there is no module, so the call does nothing and
        // dissmissSplash is not called either.
        if (splashModule != null) {
            splashModule.closeSplash();
            listener.dissmissSplash();
        }
    }

    public void onPause() {
        if (splashModule != null) {
            splashModule.onPause();
        }
    }

    public void onResume() {
        if (splashModule != null) {
            splashModule.onResume();
        }
    }
}
