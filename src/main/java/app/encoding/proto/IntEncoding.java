/*
 * Single-constant enum, so DEFAULT is the only encoding a ProtoTag can carry.
 */
package app.encoding.proto;

/** How an int field of a message is written. */
public enum IntEncoding {
    DEFAULT
}
