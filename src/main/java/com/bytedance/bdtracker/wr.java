package com.bytedance.bdtracker;

/**
 * The extra that the ad managers hand to each ad's initApp; it carries nothing for the toutiao ads.
 */
public class wr {
}
