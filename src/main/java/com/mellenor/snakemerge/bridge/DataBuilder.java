package com.mellenor.snakemerge.bridge;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Builds the JSON object text that is sent to the game.
 */
public class DataBuilder {
    private static final Gson GSON = new Gson();

    private final JsonObject data = new JsonObject();

    public static DataBuilder builder() {
        return new DataBuilder();
    }

    /**
     * The command goes under the same key as in the game's own messages.
     */
    public DataBuilder setCommand(int command) {
        return add("command_key", command);
    }

    public DataBuilder add(String key, Object value) {
        data.add(key, GSON.toJsonTree(value));
        return this;
    }

    public String build() {
        return data.toString();
    }
}
