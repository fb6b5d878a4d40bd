package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's FileConfiguration: YAML sections reached by dotted paths such as "A.B". */
public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public void load(File file) {
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      Map<String, Object> read = new Yaml().load(reader);
      root = read == null ? new LinkedHashMap<>() : read;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Unlike Bukkit, save does not create missing parent folders.
   */
  public void save(File file) {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml(options).dump(root, writer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
    }
    section.put(keys[keys.length - 1], value);
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : String.valueOf(value);
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }

  public List<String> getStringList(String path) {
    Object value = get(path);
    List<String> list = new ArrayList<>();
    // Every item, nulls and nested maps included, becomes a string here; Bukkit keeps only strings
    // and boxed primitives.
    if (value instanceof List) {
      ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
    }
    return list;
  }
}
