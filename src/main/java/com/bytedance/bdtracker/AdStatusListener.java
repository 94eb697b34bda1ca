package com.bytedance.bdtracker;

/**
 * Handed to each ad's initApp as its extra; the toutiao ads report nothing to it.
 */
public class AdStatusListener {
}
