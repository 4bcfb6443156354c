// Stand-in for NeoForge's config spec: boolean values kept in a TOML file through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private final Map<List<String>, Boolean> defaults = new LinkedHashMap<>();
    private CommentedFileConfig config;

    /** The host's part: reads the file, writing defaults and comments for missing values. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().build();
        loaded.load();
        boolean corrected = false;
        for (Map.Entry<List<String>, Boolean> entry : defaults.entrySet()) {
            if (!(loaded.get(entry.getKey()) instanceof Boolean)) {
                loaded.set(entry.getKey(), entry.getValue());
                corrected = true;
            }
        }
        if (corrected) {
            comments.forEach(loaded::setComment);
            loaded.save();
        }
        config = loaded;
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            spec.comments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Only booleans can be defined in this stub, unlike NeoForge, whose builder also defines
         * numbers, strings, lists and enums.
         */
        public BooleanValue define(String name, boolean defaultValue) {
            push(name);
            BooleanValue value = new BooleanValue(spec, List.copyOf(path));
            spec.defaults.put(value.path, defaultValue);
            pop();
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public record BooleanValue(ModConfigSpec spec, List<String> path) {
        /**
         * Before load this throws NullPointerException, unlike NeoForge, which throws
         * IllegalStateException.
         */
        public Boolean get() {
            return spec.config.get(path);
        }

        public void set(Boolean value) {
            spec.config.set(path, value);
        }
    }
}
