// Stand-in for the Jolyglot library's Gson binding (io.victoralbertos.jolyglot), the JSON
// mapper that RxCache.Builder.persistence takes. The pass-through RxCache stand-in never
// serialises, so it only holds the Gson instance.
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

public class GsonSpeaker {
    private final Gson gson;

    public GsonSpeaker() {
        this(new Gson());
    }

    public GsonSpeaker(Gson gson) {
        this.gson = gson;
    }
}
