// Stand-in for the Gson copy inside the UtoVR SDK (com.utovr.gson), which no registry serves:
// handed on to the served com.google.gson.Gson.
package com.utovr.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
