/*
 * Checked IOException subtype that adds no constructors or members.
 */
package json;

import java.io.IOException;

public final class JsonEncodingException extends IOException {}
