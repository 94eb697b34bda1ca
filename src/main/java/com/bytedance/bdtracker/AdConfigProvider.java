package com.bytedance.bdtracker;

/**
 * Where AdInitializer gets the app's ads and the server's ad config.
 */
public interface AdConfigProvider {
    WeAdConfig getWeAdConfig();

    void getServerConfig(ServerConfigCallback serverConfigCallback);
}
