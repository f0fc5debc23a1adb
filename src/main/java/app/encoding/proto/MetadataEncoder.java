/*
 * Provides one shared ObjectEncoder for ProtoMessage values. Its static initializer creates that
 * instance and builds three ProtoTag annotations, numbered 1, 2 and 3, all with the default
 * integer encoding. Each annotation goes into its own map, keyed by its annotation type. encode
 * casts its arguments before it throws.
 */
package app.encoding.proto;

import app.util.CommonUtils;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class MetadataEncoder implements ObjectEncoder {
    /**
     * Assigned in the static initializer, so it is set as soon as the class loads.
     */
    public static final MetadataEncoder INSTANCE;

    @Override
    public final void encode(Object o, Object o1){
            // A ClassCastException from either cast comes before the throw below.
            ProtoMessage protoMessage = (ProtoMessage) o;
            ObjectEncoderContext f_22 = (ObjectEncoderContext) o1;
            // Always throws a NullPointerException.
            throw null;
    }

    static {
        IntEncoding encoding = IntEncoding.DEFAULT;
        INSTANCE = new MetadataEncoder();

        // Each tag uses the same encoding, and the tag numbers rise by one per block.
        Annotation protoTag = new ProtoTag(1, encoding);

        HashMap map = new HashMap();
        // Keying by annotationType gives each map exactly one entry.
        map.put(protoTag.annotationType(), protoTag);

        if (map == null) {
            Collections.emptyMap();
        } else {
            CommonUtils.unmodifiableCopy(map);
        }

        Annotation protoTag1 = new ProtoTag(2, encoding);

        HashMap map1 = new HashMap();
        map1.put(protoTag1.annotationType(), protoTag1);

        if (map1 == null) {
            Collections.emptyMap();
        } else {
            CommonUtils.unmodifiableCopy(map1);
        }

        Annotation protoTag2 = new ProtoTag(3, encoding);

        HashMap map2 = new HashMap();
        map2.put(protoTag2.annotationType(), protoTag2);

        if (map2 == null) {
            Collections.emptyMap();
        } else {
            CommonUtils.unmodifiableCopy(map2);
        }

    }
}
