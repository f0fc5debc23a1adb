/*
 * Hand-built Annotation implementation that pairs a field's tag number with its IntEncoding as a
 * plain object at run time. Both fields are fixed at construction, and annotationType reports
 * ProtoTag itself.
 */
package app.encoding.proto;

import java.lang.annotation.Annotation;

/** The tag number and int encoding of one message field. */
public final class ProtoTag implements Annotation {
    public final int tag;
    public final IntEncoding encoding;

    public ProtoTag(int tag, IntEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
