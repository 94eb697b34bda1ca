package com.bytedance.bdtracker;

/**
 * The player's info, as the game sends it.
 */
public class RoleInfo {
    public String uid;
}
