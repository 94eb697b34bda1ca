package com.bytedance.bdtracker;

/**
 * A splash ad's own view, for refreshSplashUI; the toutiao splash hands none on.
 */
public class AdSplashView {
}
