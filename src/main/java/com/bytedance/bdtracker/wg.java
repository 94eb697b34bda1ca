package com.bytedance.bdtracker;

/**
 * Where vx gets the app's ads and the server's ad config.
 */
public interface wg {
    wi getWeAdConfig();

    void getServerConfig(we serverConfigCallback);
}
