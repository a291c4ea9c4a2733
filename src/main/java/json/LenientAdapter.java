/*
 * Wraps another adapter so that both reading and writing run with lenient set to true on the
 * reader or writer. Each method restores the caller's earlier value in a finally block.
 * JsonAdapter.isLenient reports true for this class, which skips the full-consumption check.
 */
package json;

import java.io.IOException;

public final class LenientAdapter extends JsonAdapter<Object> {

    public final JsonAdapter delegate;

    public LenientAdapter(JsonAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(JsonReader2 reader) throws IOException {
        boolean lenient = reader.lenient;
        reader.lenient = true;
        try {
            return delegate.fromJson(reader);
        } finally {
            reader.lenient = lenient;
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        boolean lenient = writer.lenient;
        writer.lenient = true;
        try {
            delegate.toJson(writer, value);
        } finally {
            writer.lenient = lenient;
        }
    }

    public final String toString() {
        return delegate + ".lenient()";
    }

}
