/*
 * Base for JSON adapters: subclasses read a value from a reader and write one to a writer.
 * fromJson(String) writes the text into a Buffer and reads it through a JsonUtf8Reader. Unless the
 * adapter is lenient, it then rejects any input left after the value. nonNull and nullSafe wrap
 * this adapter only once, returning it unchanged when it already is that wrapper.
 */
package json;

import com.squareup.moshi.internal.NonNullJsonAdapter;
import com.squareup.moshi.internal.NullSafeJsonAdapter;

import to.Buffer;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public abstract class JsonAdapter<T> {

    public abstract T fromJson(JsonReader2 reader) throws IOException;

    public abstract void toJson(JsonWriter writer, T value) throws IOException;

    public final T fromJson(String json) throws IOException {
        Buffer buffer = new Buffer();
        buffer.writeUtf8(json);
        JsonUtf8Reader jsonReader = new JsonUtf8Reader(buffer);

        T result = fromJson(jsonReader);
        // peek() yields 10 once the whole document has been read
        if (!isLenient() && jsonReader.peek() != 10) {
            throw new JsonDataException("JSON document was not fully consumed.");
        }
        return result;
    }

    /**
     * Only LenientAdapter is lenient by this test; FailOnUnknownAdapter and NullSerializingAdapter
     * override it to forward their delegate's answer.
     */
    public boolean isLenient() {
        return this instanceof LenientAdapter;
    }

    public final JsonAdapter<T> nonNull() {
        return this instanceof NonNullJsonAdapter ? this : new NonNullJsonAdapter<>(this);
    }

    public final JsonAdapter<T> nullSafe() {
        return this instanceof NullSafeJsonAdapter ? this : new NullSafeJsonAdapter<>(this);
    }

    public interface Factory {
        JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi);

    }

}
