/*
 * Holds a single mutable flag, fromCache, and the kotlinx.serialization code that writes it as a
 * one-element structure and reads it back. CacheableSerializer owns a descriptor with one optional
 * element at index 0. Its serialize opens a structure and lets the static writeSelf decide whether
 * to emit that element. Its deserialize collects the value and a seen-bitmask and passes both to
 * the mask-taking constructor, which falls back to false when bit 0 is clear. Companion.serializer
 * hands out the single serializer instance. The class is not final, and a subclass reuses
 * writeSelf and the mask constructor for its own element 0.
 */
package app.forecast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@kotlinx.serialization.Serializable
public class Cacheable implements Serializable {

    /**
     * Static access point for the serializer, reached as Cacheable.Companion.serializer().
     */
    public static final CacheableCompanion Companion = new CacheableCompanion(null);

    /**
     * Defaults to false in the no-argument constructor and whenever a mask says the value was not
     * supplied; setFromCache can change it after construction.
     */
    private boolean fromCache;

    // Used by the generated serializer; bits in seen mark the fields present in the input.
    public Cacheable(int seen, boolean fromCache, SerializationConstructorMarker marker) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, CacheableSerializer.INSTANCE.getDescriptor());
        }
        // Example: seen 0 ignores the fromCache argument and stores false, while seen 1 stores the
        // argument.
        if ((seen & 1) == 0) {
            this.fromCache = false;
        } else {
            this.fromCache = fromCache;
        }
    }

    public Cacheable() {
        // Mask 1 means the argument was omitted, so the false passed here is replaced by the
        // default, which is also false.
        this(false, 1, null);
    }

    public Cacheable(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public final boolean getFromCache() {
        return this.fromCache;
    }

    public final void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    // Default-argument constructor: bit 1 of mask means fromCache was omitted.
    public Cacheable(boolean fromCache, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 with fromCache true still stores false, while mask 0 stores whatever was
        // passed.
        this((mask & 1) != 0 ? false : fromCache);
    }

    /**
     * fromCache is written when it is true or when output.shouldEncodeElementDefault(serialDesc, 0) returns true. A false
     * value may be left out, and decoding restores false. Subclasses call this first with their
     * own descriptor, so fromCache must stay at index 0 there.
     */
    public static final void writeSelf(Cacheable self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        boolean writeFromCache = true;
        if (!output.shouldEncodeElementDefault(serialDesc, 0) && !self.fromCache) {
            writeFromCache = false;
        }
        if (writeFromCache) {
            output.encodeBooleanElement(serialDesc, 0, self.fromCache);
        }
    }

    /**
     * Stateless singleton built once in the static block below; it keeps no per-call state, so
     * INSTANCE can be shared across calls.
     */
    public static final class CacheableSerializer implements GeneratedSerializer<Cacheable> {

        public static final CacheableSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private CacheableSerializer() {
        }

        static {
            CacheableSerializer instance = new CacheableSerializer();
            INSTANCE = instance;
            // The descriptor receives this same serializer, and its count argument 1 must match
            // the single addElement call that follows.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("se.garlania.app.smhi_weather_app.model.Cacheable", instance, 1);
            // true marks the element optional, which fits writeSelf skipping a false value and the
            // constructor restoring false when bit 0 is clear.
            desc.addElement("fromCache", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One entry per descriptor element in index order: a plain boolean serializer for
            // index 0.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // This type has no type parameters, so the library default from GeneratedSerializer
            // applies.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Cacheable value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            // The same descriptor opens, fills and closes the structure; writeSelf may write
            // nothing at all when the flag is false.
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            Cacheable.writeSelf(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public Cacheable deserialize(Decoder decoder) {
            int mask;
            boolean fromCache;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean decodeDone = true;
            // When input.decodeSequentially() returns true, the single field is read directly and marked as seen.
            if (input.decodeSequentially()) {
                mask = 1;
                fromCache = input.decodeBooleanElement(getDescriptor(), 0);
            } else {
                fromCache = false;
                mask = 0;
                // Otherwise indices come from input.decodeElementIndex until DECODE_DONE. Any index other than 0 throws, and
                // a repeated fromCache keeps the last value read.
                while (decodeDone) {
                    int index = input.decodeElementIndex(getDescriptor());
                    if (index == CompositeDecoder.DECODE_DONE) {
                        decodeDone = false;
                    } else if (index == 0) {
                        fromCache = input.decodeBooleanElement(getDescriptor(), 0);
                        mask |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            // Example: empty input leaves mask 0 and the constructor stores false, while input
            // with fromCache true gives mask 1 and stores true.
            return new Cacheable(mask, fromCache, null);
        }
    }

    public static final class CacheableCompanion {

        private CacheableCompanion() {
        }

        public CacheableCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<Cacheable> serializer() {
            // Returns the shared singleton rather than creating a serializer per call.
            return CacheableSerializer.INSTANCE;
        }
    }
}
