package app.encoding.proto;

/** A message that MetadataEncoder encodes. */
public interface ProtoMessage {
}
