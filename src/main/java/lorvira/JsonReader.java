package lorvira;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

/**
 * A JSON reader over Gson's stream reader that can match a property name against a fixed list.
 */
public final class JsonReader implements Closeable {

  public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
  }

  public static final class JsonReaderOptions {
    final List<String> names;

    private JsonReaderOptions(String... names) {
      this.names = Arrays.asList(names);
    }

    public static JsonReaderOptions of(String... names) {
      return new JsonReaderOptions(names);
    }
  }

  private final com.google.gson.stream.JsonReader in;
  // A name that selectName read but did not know; its value is still to be skipped.
  private boolean unknownNameRead;

  public JsonReader(Reader reader) {
    in = new com.google.gson.stream.JsonReader(reader);
  }

  public JsonToken peek() throws IOException {
    return JsonToken.valueOf(in.peek().name());
  }

  public void beginArray() throws IOException {
    in.beginArray();
  }

  public void endArray() throws IOException {
    in.endArray();
  }

  public void beginObject() throws IOException {
    in.beginObject();
  }

  public void endObject() throws IOException {
    in.endObject();
  }

  public boolean hasNext() throws IOException {
    return in.hasNext();
  }

  public String nextName() throws IOException {
    return in.nextName();
  }

  /**
   * Reads the next property name and returns its index in the options, or -1 when it is not
   * among them.
   */
  public int selectName(JsonReaderOptions options) throws IOException {
    int index = options.names.indexOf(in.nextName());
    unknownNameRead = index == -1;
    return index;
  }

  public void skipName() throws IOException {
    if (!unknownNameRead) {
      in.nextName();
    }
    unknownNameRead = false;
  }

  /**
   * Skips the next value; at a property name, the name and its value.
   */
  public void skipValue() throws IOException {
    if (in.peek() == com.google.gson.stream.JsonToken.NAME) {
      in.nextName();
    }
    unknownNameRead = false;
    in.skipValue();
  }

  public boolean nextBoolean() throws IOException {
    return in.nextBoolean();
  }

  public double nextDouble() throws IOException {
    return in.nextDouble();
  }

  public int nextInt() throws IOException {
    return in.nextInt();
  }

  @Override
  public void close() throws IOException {
    in.close();
  }
}
