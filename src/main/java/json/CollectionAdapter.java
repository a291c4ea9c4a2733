/*
 * Reads a JSON array into a collection by passing each element to elementAdapter, and writes a
 * collection back as a JSON array in iteration order.
 */
package json;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class CollectionAdapter extends ContainerJsonAdapter {

    @Override
    public final Object fromJson(JsonReader2 reader) throws IOException {
        Collection collection = newCollection();
        reader.beginArray();
        while (reader.hasNext()) {
            collection.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();
        return collection;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Collection collection = (Collection) value;
        writer.beginArray();
        for (Object element : collection) {
            elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }

    public final Collection newCollection() {
        // A LinkedHashSet keeps first-seen order and drops elements that compare equal, so reading
        // [1,1,2] yields two entries.
        return new LinkedHashSet();
    }

    protected CollectionAdapter() {
        super(null);
    }

}
