package com.dratetor.router.protocol.lifecycle;

import com.dratetor.router.listener.CheckVersionListener;
import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.utils.Params;

/**
 * What the channel (the store or platform the package is published on) does for the game.
 */
public interface ChannelComponentLifecycleProtocol {

    void login();

    void login(Params params);

    void logout();

    void zhifu(ZhifuInfo info);

    void getUpdateDownloadUrl(CheckVersionListener listener);

    String omCode();

    String ext(ZhifuInfo info);

    String getSDKVersion();

    String getRunningPlatform();

    String[] landscapeSplash();

    String[] portraitSplash();

    /** Whether the SDK server creates an order before the channel pays. */
    boolean requestCreateOrder();

    String getImei();

    String getMac();

    /**
     * The exit that components other than the channel may also handle.
     */
    interface Extra {
        void exitGame();
    }
}
