/*
 * Decodes a tagged binary format from a ByteBuffer and advances its position as it reads. Each
 * entry starts with a head that holds a type and a tag. seek walks to the wanted tag, skipField
 * jumps over unwanted entries by their type, and the typed read overloads then decode the value.
 * The Object overload picks its path by sample and recurses, reading list items under tag 0 and
 * map keys and values under tags 0 and 1. Fields must be requested in rising tag order, because
 * seek consumes every entry before the one it finds.
 */
package com.obbedex.bugfly.serialize;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what SerializeStream writes. A field is found by its tag: entries with smaller tags are
 * skipped, and a larger tag, a struct end (type 11) or the end of the data means the field is
 * absent, so the default comes back (or, when required, a DeserializeException). Numbers are
 * accepted in any narrower type, and type 12 reads as zero.
 */
public class DeserializeStream extends CoderStream {

    /**
     * Type codes are carried in the low four bits of a head byte.
     */
    private static final int TYPE_BYTE = 0;
    private static final int TYPE_SHORT = 1;
    private static final int TYPE_INT = 2;
    private static final int TYPE_LONG = 3;
    private static final int TYPE_FLOAT = 4;
    private static final int TYPE_DOUBLE = 5;
    private static final int TYPE_STRING1 = 6;
    private static final int TYPE_STRING4 = 7;
    private static final int TYPE_MAP = 8;
    private static final int TYPE_LIST = 9;
    private static final int TYPE_STRUCT_BEGIN = 10;
    private static final int TYPE_STRUCT_END = 11;
    private static final int TYPE_ZERO = 12;
    private static final int TYPE_BYTES = 13;

    /**
     * The shared read cursor: every read advances its position.
     */
    private final ByteBuffer mBuffer;

    /**
     * Wraps the whole array, so reading starts at index 0.
     */
    public DeserializeStream(byte[] bytes) {
        this(ByteBuffer.wrap(bytes));
    }

    /**
     * Reads from the buffer's current position, e.g. just after a packet's length.
     */
    public DeserializeStream(ByteBuffer buffer) {
        mBuffer = buffer;
    }

    /**
     * Head at the current position without consuming it: {type, tag, size in bytes}.
     */
    private int[] peekHead() {
        // Absolute get(pos) leaves the position unchanged. In the head byte, the high four bits
        // are the tag and the low four bits the type. For example, 0x26 is tag 2, type 6, size 1,
        // while 0xF2 0x14 is tag 20, type 2, size 2, because tag 15 means the tag comes in the
        // next byte.
        int pos = mBuffer.position();
        int b = mBuffer.get(pos) & 0xFF;
        int tag = b >> 4;
        if (tag == 15) {
            return new int[]{b & 0x0F, mBuffer.get(pos + 1) & 0xFF, 2};
        }
        return new int[]{b & 0x0F, tag, 1};
    }

    /**
     * Consumes entries up to and including the head of the given tag and returns its type, or
     * returns -1 (nothing consumed past the smaller tags) when the field is absent.
     */
    private int seek(int tag, boolean required) {
        while (mBuffer.hasRemaining()) {
            int[] head = peekHead();
            // A struct end stays unconsumed for the enclosing reader. A larger tag means the
            // wanted field was omitted, and that entry is left for a later, larger request.
            if (head[0] == TYPE_STRUCT_END || head[1] > tag) {
                break;
            }
            // The head is consumed first. For example, seeking tag 3 over a tag-1 int followed by
            // a tag-3 string skips 1+4 bytes, consumes the second head and returns 6.
            mBuffer.position(mBuffer.position() + head[2]);
            if (head[1] == tag) {
                return head[0];
            }
            skipField(head[0]);
        }
        // A required field is reported missing only here; an optional one returns -1 so the caller
        // falls back to its default.
        if (required) {
            throw new DeserializeException("required field not found, tag: " + tag);
        }
        return -1;
    }

    /**
     * Used inside containers and structs, where heads are taken in sequence without checking the
     * tag.
     */
    private int readHeadType() {
        int[] head = peekHead();
        mBuffer.position(mBuffer.position() + head[2]);
        return head[0];
    }

    private void skipField(int type) {
        switch (type) {
            case TYPE_BYTE:
                skip(1);
                break;
            case TYPE_SHORT:
                skip(2);
                break;
            case TYPE_INT:
            case TYPE_FLOAT:
                skip(4);
                break;
            case TYPE_LONG:
            case TYPE_DOUBLE:
                skip(8);
                break;
            case TYPE_STRING1:
                // A short string has a single unsigned length byte, from 0 to 255, followed by
                // that many bytes.
                skip(mBuffer.get() & 0xFF);
                break;
            case TYPE_STRING4:
                // A long string has a four-byte length prefix.
                skip(mBuffer.getInt());
                break;
            case TYPE_MAP:
                // The count comes as a number under tag 0, and twice that many entries are skipped
                // because each pair has a key and a value; a count of 3 skips 6 entries.
                for (int i = read(0, 0, true) * 2; i > 0; i--) {
                    skipField(readHeadType());
                }
                break;
            case TYPE_LIST:
                for (int i = read(0, 0, true); i > 0; i--) {
                    skipField(readHeadType());
                }
                break;
            case TYPE_STRUCT_BEGIN:
                // Nested structs inside are handled too, since skipField recurses.
                skipToStructEnd();
                break;
            case TYPE_STRUCT_END:
            case TYPE_ZERO:
                break;
            case TYPE_BYTES:
                // A byte run is an element-type head, consumed unchecked, then a count under tag
                // 0, then the raw bytes.
                readHeadType();
                skip(read(0, 0, true));
                break;
            default:
                // Codes 14 and 15 stop decoding, because their length cannot be known.
                throw new DeserializeException("unknown type " + type);
        }
    }

    private void skip(int count) {
        // ByteBuffer.position throws IllegalArgumentException when the new position passes the
        // limit.
        mBuffer.position(mBuffer.position() + count);
    }

    /**
     * Consumes entries up to and including the struct-end head.
     */
    private void skipToStructEnd() {
        int type;
        while ((type = readHeadType()) != TYPE_STRUCT_END) {
            skipField(type);
        }
    }

    /**
     * widest caps the accepted type in the order byte, short, int, long. A narrower stored number
     * is sign-extended, so a stored byte 0xFF read as an int gives -1. Float, double and string
     * codes all exceed widest, so the default branch only ever reads a long.
     */
    private long readNumber(int type, int widest) {
        if (type == TYPE_ZERO) {
            return 0;
        }
        if (type > widest) {
            throw new DeserializeException("type mismatch: " + type);
        }
        switch (type) {
            case TYPE_BYTE:
                return mBuffer.get();
            case TYPE_SHORT:
                return mBuffer.getShort();
            case TYPE_INT:
                return mBuffer.getInt();
            default:
                return mBuffer.getLong();
        }
    }

    public byte read(byte def, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? def : (byte) readNumber(type, TYPE_BYTE);
    }

    public boolean read(boolean def, int tag, boolean required) {
        int type = seek(tag, required);
        // Booleans are stored as bytes: any non-zero value is true, and type 12 gives false.
        return type < 0 ? def : readNumber(type, TYPE_BYTE) != 0;
    }

    public short read(short def, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? def : (short) readNumber(type, TYPE_SHORT);
    }

    public int read(int def, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? def : (int) readNumber(type, TYPE_INT);
    }

    public long read(long def, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? def : readNumber(type, TYPE_LONG);
    }

    public String read(String def, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return def;
        }
        // Type 12 gives null rather than def, so a present null differs from an absent field.
        int length;
        if (type == TYPE_ZERO) {
            // a null inside a map or list
            return null;
        } else if (type == TYPE_STRING1) {
            length = mBuffer.get() & 0xFF;
        } else if (type == TYPE_STRING4) {
            length = mBuffer.getInt();
        } else {
            throw new DeserializeException("type mismatch: " + type);
        }
        // A length larger than the remaining data makes ByteBuffer.get throw
        // BufferUnderflowException.
        byte[] bytes = new byte[length];
        mBuffer.get(bytes);
        return fromBuffer(bytes);
    }

    /**
     * The sample gives the shape: a boxed number, boolean or String; a byte[] or another
     * primitive or boxed array (with sample elements); a List holding one sample element; a Map
     * holding one sample key and value; or a SerializableObject, of whose class a new instance
     * is read. An absent field gives null.
     */
    public Object read(Object sample, int tag, boolean required) {
        // Scalar samples go to the primitive overloads. An absent field then yields 0 or false,
        // and for a String sample it yields the sample itself as the default, not null.
        if (sample instanceof String) {
            return read((String) sample, tag, required);
        } else if (sample instanceof Byte) {
            return read((byte) 0, tag, required);
        } else if (sample instanceof Boolean) {
            return read(false, tag, required);
        } else if (sample instanceof Short) {
            return read((short) 0, tag, required);
        } else if (sample instanceof Integer) {
            return read(0, tag, required);
        } else if (sample instanceof Long) {
            return read(0L, tag, required);
        }
        // For the shapes below, both an absent field and type 12 give null.
        int type = seek(tag, required);
        if (type < 0 || type == TYPE_ZERO) {
            return null;
        }
        try {
            // Each shape also needs its matching type code; a mismatch falls through to the
            // exception at the end.
            if (sample instanceof byte[] && type == TYPE_BYTES) {
                readHeadType();
                byte[] bytes = new byte[read(0, 0, true)];
                mBuffer.get(bytes);
                return bytes;
            } else if (sample instanceof SerializableObject && type == TYPE_STRUCT_BEGIN) {
                // Requires a public no-argument constructor. After from(this), the rest of the
                // struct, including fields that from() did not read, is skipped through its end
                // marker.
                SerializableObject o = (SerializableObject) sample.getClass().getConstructor().newInstance();
                o.from(this);
                skipToStructEnd();
                return o;
            } else if (sample instanceof List && type == TYPE_LIST) {
                // The element sample is the list's first item, so an empty sample list throws
                // IndexOutOfBoundsException.
                Object item = ((List<?>) sample).get(0);
                // The count comes under tag 0, and each element follows under tag 0; a list of two
                // strings is a count entry followed by two tag-0 string entries.
                int count = read(0, 0, true);
                List<Object> list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    list.add(read(item, 0, true));
                }
                return list;
            } else if (sample instanceof Map && type == TYPE_MAP) {
                // Key and value samples come from the first entry, so an empty sample map throws
                // NoSuchElementException.
                Map.Entry<?, ?> entry = ((Map<?, ?>) sample).entrySet().iterator().next();
                int count = read(0, 0, true);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < count; i++) {
                    Object k = read(entry.getKey(), 0, true);
                    // Values are read under tag 1. A repeated key keeps the last value, because
                    // HashMap.put replaces the earlier one.
                    map.put(k, read(entry.getValue(), 1, true));
                }
                return map;
            } else if (sample != null && sample.getClass().isArray() && type == TYPE_LIST) {
                // Also takes a byte[] sample stored as a list. Array.set unboxes each element, and
                // an empty sample array throws ArrayIndexOutOfBoundsException from Array.get.
                Object item = Array.get(sample, 0);
                int count = read(0, 0, true);
                Object array = Array.newInstance(sample.getClass().getComponentType(), count);
                for (int i = 0; i < count; i++) {
                    Array.set(array, i, read(item, 0, true));
                }
                return array;
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing public no-argument constructor, are rethrown
            // as DeserializeException.
            throw new DeserializeException("cannot create " + sample.getClass().getName() + " - " + e);
        }
        // Reached when the stored type does not fit the sample's shape, or the sample is null or
        // of an unhandled kind; the entry's head is already consumed by then.
        throw new DeserializeException("type " + type + " does not fit " + (sample == null ? null : sample.getClass().getName()));
    }
}
