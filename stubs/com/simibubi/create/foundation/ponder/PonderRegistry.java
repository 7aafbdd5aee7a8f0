// Stand-in for Create's ponder registry: the items listed under each ponder tag.
package com.simibubi.create.foundation.ponder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class PonderRegistry {

    public static final Tags TAGS = new Tags();

    public static class Tags {

        private final Map<PonderTag, List<class_1792>> items = new HashMap<>();

        public TagBuilder forTag(PonderTag tag) {
            return block -> items.computeIfAbsent(tag, t -> new ArrayList<>()).add(block.method_8389());
        }

        public List<class_1792> itemsOf(PonderTag tag) {
            return items.getOrDefault(tag, List.of());
        }
    }

    public interface TagBuilder {
        /**
         * add returns nothing here, unlike Create's, which returns the builder so calls can be
         * chained.
         */
        void add(class_2248 block);
    }
}
