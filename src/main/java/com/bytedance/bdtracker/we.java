package com.bytedance.bdtracker;

/**
 * Receives the server's ad config.
 */
public interface we {
    void callback(wj serverConfig);
}
