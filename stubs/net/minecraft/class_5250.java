// Stand-in for the game's mutable text: a literal or a translation key with arguments. A key
// resolves against the loaded mods' en_us texts and prints as itself without one.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {

    /** en_us texts by translation key, filled by the loader. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }

    @Override
    public class_5250 method_27661() {
        return new class_5250(literal, key, args);
    }
}
