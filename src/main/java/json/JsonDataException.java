/*
 * Unchecked exception with a message, thrown here when a JSON document has input left over.
 */
package json;

public final class JsonDataException extends RuntimeException {

    public JsonDataException(String message) {
        super(message);
    }
}
