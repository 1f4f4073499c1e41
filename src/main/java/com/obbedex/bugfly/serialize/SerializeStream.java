/*
 * Encodes values into a growable heap ByteBuffer as tagged records. Each record starts with a head
 * byte that holds a type code in the low four bits and a field tag in the high four, followed by
 * the payload. Every writer first calls reserve for its largest form, then writeHead, then the
 * payload. Containers recurse through the same writers, using tag 0 for elements. Integral values
 * are narrowed to the smallest form that holds them, and toBuffer copies out the bytes written so
 * far.
 */
package com.obbedex.bugfly.serialize;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

public class SerializeStream extends CoderStream {

    /**
     * mByteBuffer and mBuffer always refer to the same buffer, and reserve replaces both together.
     * Both reserve and toBuffer call array(), so the buffer must be array-backed.
     */
    private ByteBuffer mByteBuffer;
    private Buffer mBuffer;

    public SerializeStream() {
        this(128);
    }

    public SerializeStream(int capacity) { // 内存空间超出后，全部内容都将被重新复制到新内存中
        mByteBuffer = ByteBuffer.allocate(capacity);
        mBuffer = mByteBuffer;
    }

    public SerializeStream(ByteBuffer buffer) {
        mByteBuffer = buffer;
        mBuffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return mByteBuffer;
    }

    public void reserve(int required) { // 保存所指定字节数的空间，如有必要，将进行扩容操作
        if (mBuffer.remaining() < required) {
            // Suppose capacity is 128, position is 126 and reserve(6) is called. Only 2 bytes
            // remain, so a buffer of (128 + 6) * 2 = 268 bytes is allocated. The first 126 bytes
            // are copied into it, which leaves its position at 126, so writing resumes where it
            // stopped.
            ByteBuffer newBuffer = ByteBuffer.allocate((mBuffer.capacity() + required) * 2);
            newBuffer.put((byte[]) mBuffer.array(), 0, mBuffer.position());
            mBuffer = newBuffer;
            mByteBuffer = newBuffer;
        }
    }

    public byte[] toBuffer() {
        int length = mBuffer.position();
        byte[] bytes = new byte[length];
        System.arraycopy(mBuffer.array(), 0, bytes, 0, length);
        return bytes;
    }

    public void write(byte by, int tag) {
        // Three bytes cover a head of up to two bytes plus one payload byte.
        reserve(3);
        // Zero becomes a lone type-12 head with no payload, the same record write(Object) emits
        // for null. For example, 5 with tag 2 gives 0x20 0x05.
        if (by == 0) {
            writeHead((byte) 12, tag);
        } else {
            writeHead((byte) 0, tag);
            mByteBuffer.put(by);
        }
    }

    public void write(double db, int tag) {
        reserve(10);
        writeHead((byte) 5, tag);
        mByteBuffer.putDouble(db);
    }

    public void write(float de, int tag) {
        reserve(6);
        writeHead((byte) 4, tag);
        mByteBuffer.putFloat(de);
    }

    public void write(int ia, int tag) {
        reserve(6);
        // Example: 300 passes to the short writer, fails the byte range there, and becomes a
        // type-1 head plus two bytes, so three bytes are written instead of five.
        if (ia >= Short.MIN_VALUE && ia <= Short.MAX_VALUE) {
            write((short) ia, tag);
            return;
        }
        writeHead((byte) 2, tag);
        mByteBuffer.putInt(ia);
    }

    public void write(long sa, int tag) {
        reserve(10);
        // Longs inside the int range fall through the int, short and byte writers, so a long may
        // be stored under type 0, 1, 2, 3 or 12.
        if (sa >= Integer.MIN_VALUE && sa <= Integer.MAX_VALUE) {
            write((int) sa, tag);
            return;
        }
        writeHead((byte) 3, tag);
        mByteBuffer.putLong(sa);
    }

    public void write(SerializableObject o, int tag) {
        reserve(2);
        writeHead((byte) 10, tag);
        o.to(this);
        // The object is bracketed by a type-10 head and a type-11 end marker with tag 0. Space is
        // reserved again because the object's to method may have filled the buffer.
        reserve(2);
        writeHead((byte) 11, 0);
    }

    public void write(Boolean o, int tag) {
        write(o.booleanValue(), tag);
    }

    public void write(Byte o, int tag) {
        write(o.byteValue(), tag);
    }

    public void write(Double o, int tag) {
        write(o.doubleValue(), tag);
    }

    public void write(Float o, int tag) {
        write(o.floatValue(), tag);
    }

    public void write(Integer o, int tag) {
        write(o.intValue(), tag);
    }

    public void write(Long o, int tag) {
        write(o.longValue(), tag);
    }

    @SuppressWarnings("unchecked")
    public void write(Object o, int tag) {
        // Primitive arrays are matched before the generic isArray branch. Map and Collection are
        // checked before SerializableObject, so an object that is both is written as the
        // container.
        if (o == null) {
            reserve(2);
            writeHead((byte) 12, tag);
        } else if (o instanceof Byte) {
            write((Byte) o, tag);
        } else if (o instanceof Boolean) {
            write((Boolean) o, tag);
        } else if (o instanceof Short) {
            write((Short) o, tag);
        } else if (o instanceof Integer) {
            write((Integer) o, tag);
        } else if (o instanceof Long) {
            write((Long) o, tag);
        } else if (o instanceof Float) {
            write((Float) o, tag);
        } else if (o instanceof Double) {
            write((Double) o, tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<Object, Object>) o, tag);
        } else if (o instanceof Collection<?>) {
            write((Collection<Object>) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof boolean[]) {
            write((boolean[]) o, tag);
        } else if (o instanceof short[]) {
            write((short[]) o, tag);
        } else if (o instanceof int[]) {
            write((int[]) o, tag);
        } else if (o instanceof long[]) {
            write((long[]) o, tag);
        } else if (o instanceof float[]) {
            write((float[]) o, tag);
        } else if (o instanceof double[]) {
            write((double[]) o, tag);
        } else if (o instanceof SerializableObject) {
            write((SerializableObject) o, tag);
        } else if (o.getClass().isArray()) {
            write((Object[]) o, tag);
        } else {
            String type = String.valueOf(o.getClass());
            throw new RuntimeException("serialize error: unsupported type " + type);
        }
    }

    public void write(Short o, int tag) {
        write(o.shortValue(), tag);
    }

    public void write(String o, int tag) {
        writeStringBytes(toBuffer(o), tag);
    }

    public <T> void write(Collection<T> o, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        // Sequences use type 9, then the count as a narrowed int, then each element with tag 0. A
        // null collection is written as count 0, exactly like an empty one.
        if (o == null) {
            write(0, 0);
        } else {
            write(o.size(), 0);
            for (T e : o) {
                write(e, 0);
            }
        }
    }

    public <K, V> void write(Map<K, V> o, int tag) {
        reserve(8);
        writeHead((byte) 8, tag);
        if (o == null) {
            write(0, 0);
        } else {
            write(o.size(), 0);
            // Each entry writes its key with tag 0 and its value with tag 1. A null map encodes
            // like an empty one.
            for (Map.Entry<K, V> kv : o.entrySet()) {
                write(kv.getKey(), 0);
                write(kv.getValue(), 1);
            }
        }
    }

    public void write(short sa, int tag) {
        reserve(4);
        if (sa >= Byte.MIN_VALUE && sa <= Byte.MAX_VALUE) {
            write((byte) sa, tag);
            return;
        }
        writeHead((byte) 1, tag);
        mByteBuffer.putShort(sa);
    }

    public void write(boolean by, int tag) {
        write(by ? (byte) 1 : (byte) 0, tag);
    }

    public void write(byte[] by, int tag) {
        reserve(by.length + 8);
        // The layout is a type-13 head, an inner type-0 head with tag 0, the length as a narrowed
        // int, then the raw bytes with no per-element heads.
        writeHead((byte) 13, tag);
        writeHead((byte) 0, 0);
        write(by.length, 0);
        mByteBuffer.put(by);
    }

    public void write(double[] da, int tag) {
        reserve(8);
        // This uses the same layout as write(Collection), so int[]{1} and a list holding Integer 1
        // produce identical bytes.
        writeHead((byte) 9, tag);
        write(da.length, 0);
        for (double d : da) {
            write(d, 0);
        }
    }

    public void write(float[] fa, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        write(fa.length, 0);
        for (float f : fa) {
            write(f, 0);
        }
    }

    public void write(int[] ia, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        write(ia.length, 0);
        for (int s : ia) {
            write(s, 0);
        }
    }

    public void write(long[] sa, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        write(sa.length, 0);
        for (long s : sa) {
            write(s, 0);
        }
    }

    public <T> void write(T[] ta, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        write(ta.length, 0);
        for (T e : ta) {
            write(e, 0);
        }
    }

    public void write(short[] sa, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        write(sa.length, 0);
        for (short s : sa) {
            write(s, 0);
        }
    }

    public void write(boolean[] ba, int tag) {
        reserve(8);
        writeHead((byte) 9, tag);
        write(ba.length, 0);
        for (boolean b : ba) {
            write(b, 0);
        }
    }

    public void writeHead(byte type, int tag) {
        // Tags 0 to 14 fit in the head byte; for example, type 2 with tag 3 gives 0x32. Tags 15 to
        // 255 put 0xF in the high nibble and add the tag as a second byte, so tag 20 gives 0xF2
        // 0x14.
        if (tag < 15) {
            mByteBuffer.put((byte) (type | (tag << 4)));
            return;
        }
        if (tag >= 256) {
            throw new SerializeException("tag out of range : " + tag);
        }
        mByteBuffer.put((byte) (type | 0xF0));
        mByteBuffer.put((byte) tag);
    }

    public void writeStringBytes(byte[] byteArray, int tag) {
        reserve(byteArray.length + 10);
        // Strings of up to 255 bytes use type 6 with a one-byte length. Longer strings use type 7
        // with a four-byte length.
        if (byteArray.length < 256) {
            writeHead((byte) 6, tag);
            mByteBuffer.put((byte) byteArray.length);
        }
        else {
            writeHead((byte) 7, tag);
            mByteBuffer.putInt(byteArray.length);
        }
        mByteBuffer.put(byteArray);
    }

}
