package com.bytedance.bdtracker;

/**
 * One ad of the server config: its name (the ad's tag) and weight. A weight of 0 or less switches
 * it off; a heavier ad is tried first.
 */
public class AdWeight {
    public String name;
    public int weight;

    public AdWeight(String name, int weight) {
        this.name = name;
        this.weight = weight;
    }
}
