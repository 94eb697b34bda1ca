package com.bytedance.bdtracker;

/**
 * Receives the server's ad config.
 */
public interface ServerConfigCallback {
    void callback(ServerAdConfig serverConfig);
}
