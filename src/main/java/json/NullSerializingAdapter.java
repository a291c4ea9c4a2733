/*
 * Wraps another adapter so that writing runs with the writer's serializeNulls flag forced to true,
 * restoring the earlier setting in a finally block even when the delegate throws. Reading and
 * isLenient are forwarded to the delegate unchanged.
 */
package json;

import java.io.IOException;

public final class NullSerializingAdapter extends JsonAdapter<Object> {

    public final JsonAdapter delegate;

    public NullSerializingAdapter(JsonAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(JsonReader2 reader) throws IOException {
        return delegate.fromJson(reader);
    }

    @Override
    public final boolean isLenient() {
        return delegate.isLenient();
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        boolean serializeNulls = writer.serializeNulls;
        writer.serializeNulls = true;
        try {
            delegate.toJson(writer, value);
        } finally {
            writer.serializeNulls = serializeNulls;
        }
    }

    public final String toString() {
        return delegate + ".serializeNulls()";
    }

}
