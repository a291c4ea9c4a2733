/*
 * Enumerates two ways an ad can be displayed: dialog or inline.
 */
package ad;

public enum AdDisplayType {
    DIALOG,
    INLINE;
}
