package com.dratetor.router.protocol.function;

import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.CollectInfo;

/**
 * Data collection: the SDK's and the game's events reported to the collection servers, and the
 * device identifiers collection knows.
 */
public interface CollectionProtocol {

    void collectEvent(CollectInfo info);

    void activate();

    void start();

    void reportEventToGam(CollectInfo info);

    void networkError(CollectInfo info);

    void collectZhifuBehavior(CollectInfo info);

    void doGAIDTask();

    void collectGameStart(CollectInfo info);

    void setLocalEnv(String location);

    void sdkLoginFinish(ChannelInfo info);

    String gaid();

    String getImei();

    String getMac();

    String getSimCardCourtryCodeAndWorkCode();
}
