/*
 * Wraps another adapter so that reading runs with the reader's failOnUnknown flag set to true;
 * writing and isLenient are forwarded unchanged.
 */
package json;

import java.io.IOException;

public final class FailOnUnknownAdapter extends JsonAdapter<Object> {

    public final JsonAdapter delegate;

    public FailOnUnknownAdapter(JsonAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(JsonReader2 reader) throws IOException {
        boolean failOnUnknown = reader.failOnUnknown;
        reader.failOnUnknown = true;
        try {
            return delegate.fromJson(reader);
        } finally {
            // Restored in finally, even when the delegate throws, so later values read by the same
            // reader keep the caller's setting.
            reader.failOnUnknown = failOnUnknown;
        }
    }

    @Override
    public final boolean isLenient() {
        return delegate.isLenient();
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        delegate.toJson(writer, value);
    }

    public final String toString() {
        return delegate + ".failOnUnknown()";
    }

}
