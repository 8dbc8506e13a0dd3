package com.bradatia.vedantadaily.model.User;

/**
 * A language the clips are offered in, as the server names it.
 */
public class Language {
    private String name;

    public String getName() {
        return name;
    }
}
