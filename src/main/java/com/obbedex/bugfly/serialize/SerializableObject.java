/*
 * Reflection-based base class that turns the instance fields of a subclass into tagged stream data
 * and back, and can also deep-copy, fill with random data, and print them as indented lines. from
 * and to use only fields carrying FieldAnno, in ascending annotation order, so the tag numbers
 * come from the annotations. copy, random and toLines use every non-static field instead, numbered
 * by declaration position. Each field is handled by type: scalars, String, byte[], List, Map,
 * nested SerializableObject and primitive or boxed arrays. The packet form adds a 4-byte total
 * length before the stream bytes. The static RANDOM and classMap are built once and shared by all
 * instances.
 */
package com.obbedex.bugfly.serialize;

import com.obbedex.bugfly.util.CastUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Field lookups use getClass().getDeclaredFields(), so only fields declared by the runtime class
 * itself are handled, and fields inherited from any class between it and SerializableObject are
 * ignored.
 */
@SuppressWarnings("unchecked")
public class SerializableObject {

    /**
     * Pairs a reflected field with the annotation that decides its tag order. The annotation is
     * either the field's own FieldAnno or a synthetic one built by getDeclaredFields(true).
     */
    private static class AnnotatedField implements Comparable<AnnotatedField> {
        public Field field;
        public FieldAnno anno;

        public AnnotatedField(Field field, FieldAnno anno) {
            this.field = field;
            this.anno = anno;
        }

        @Override
        public int compareTo(AnnotatedField another) {
            // Sorts by ascending order. For example, orders 3 and 1 give 3 - 1 = 2, which is
            // positive, so the field with order 3 comes after the one with order 1.
            return anno.order() - another.anno.order();
        }
    }

    /**
     * Unordered mode keeps only FieldAnno-annotated fields with their declared order and required
     * flag; from and to rely on this.
     */
    private List<AnnotatedField> getDeclaredFields() {
        return getDeclaredFields(false);
    }

    /**
     * Shared by every random value generator and by the static initializer that fills classMap.
     */
    private static final Random RANDOM = new Random();

    /**
     * Maps scalar classes and primitive or boxed array classes to a sample value of that type.
     * readArrayField and readListField hand these samples to the stream in place of a constructed
     * instance, since these types have no public no-arg constructor.
     */
    private static final Map<Class<?>, Object> classMap;

    private List<AnnotatedField> getDeclaredFields(boolean order) {
        Field[] fields = getClass().getDeclaredFields();
        ArrayList<AnnotatedField> ret = new ArrayList<>(fields.length);

        // Counts only non-static fields, so the synthetic orders start at 1 and follow the order
        // of the reflection array.
        final AtomicInteger counter = new AtomicInteger(0);
        for (Field f : fields) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            FieldAnno anno = f.getAnnotation(FieldAnno.class);
            // In ordered mode the field's real annotation is replaced. Unannotated fields are
            // included too, and all of them report required as false.
            if (order) {
                final int index = counter.incrementAndGet();
                anno = new FieldAnno() {

                    @Override
                    public Class<? extends Annotation> annotationType() {
                        return FieldAnno.class;
                    }

                    @Override
                    public boolean skip() {
                        return false;
                    }

                    @Override
                    public int order() {
                        return index;
                    }

                    @Override
                    public boolean required() {
                        return false;
                    }
                };
            }
            // Makes private fields readable and writable for the later get and set calls. It runs
            // for each non-static field, including ones dropped just below.
            f.setAccessible(true);
            // Only in unordered mode can anno be null; those unannotated fields are left out.
            if (anno != null) {
                AnnotatedField afield = new AnnotatedField(f, anno);
                ret.add(afield);
            }

        }
        // The sort is stable, so annotations sharing an order keep their reflection-array order.
        Collections.sort(ret);
        return ret;
    }

    /**
     * A field declared exactly as List gets an ArrayList. Any other declared type is built through
     * its public no-arg constructor, so an interface or a class without one fails with
     * NoSuchMethodException.
     */
    private List<Object> getListByType(Class<?> type) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        if (type != List.class) {
            Constructor constructor = type.getConstructor();
            return (List) CastUtil.cast(constructor.newInstance());
        }
        return new ArrayList<>();
    }

    /**
     * Same rule as getListByType: a field declared as exactly Map gets a HashMap, and any other
     * declared type must offer a public no-arg constructor.
     */
    private Map<Object, Object> getMapByType(Class<?> type) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        if (type != Map.class) {
            Constructor constructor = type.getConstructor();
            return (Map<Object, Object>) CastUtil.cast(constructor.newInstance());
        }
        return new HashMap<>();
    }

    /**
     * List items have no key, so toLines prints each one without the "key : " prefix.
     */
    private static void listToLines(LogLines lines, List<?> list, int depth) {
        for (Object o : list) {
            toLines(lines, null, o, depth);
        }
    }

    /**
     * Keys are printed through toString, so a null key raises NullPointerException; null values
     * are skipped by toLines.
     */
    private static void mapToLines(LogLines lines, Map<?, ?> map, int depth) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            toLines(lines, entry.getKey().toString(), entry.getValue(), depth);
        }
    }

    /**
     * Maps and lists are checked first because their element types come from generics, not from
     * the field's raw type.
     */
    private void randomField(Field field) {
        try {
            if (Map.class.isAssignableFrom(field.getType())) {
                randomMapField(field);
            } else if (List.class.isAssignableFrom(field.getType())) {
                randomListField(field);
            } else {
                Object v = randomValue(field.getType());
                field.set(this, v);
            }
        } catch (Throwable e) {
            // Any failure, including the SerializeException thrown by randomValue, surfaces as
            // DeserializeException. The cause is kept only as text in the message.
            String msg = "deserialize field " + field.getName() + " error - " + e;
            throw new DeserializeException(msg);
        }
    }

    /**
     * Strings are immutable, and String.valueOf returns the same instance. Only byte[] and
     * SerializableObject instances, subclasses included, get new copies. Everything else is shared
     * with the origin.
     */
    private Object copyValue(Object o) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        if (o == null) {
            return null;
        } else if (o.getClass() == String.class) {
            return String.valueOf(o);
        } else if (o.getClass() == byte[].class) {
            return Arrays.copyOf((byte[]) o, ((byte[]) o).length);
        } else if (o.getClass() == Byte.class) {
            return o;
        } else if (o instanceof SerializableObject) {
            Constructor constructor = o.getClass().getConstructor();
            SerializableObject sObj = (SerializableObject) CastUtil.cast(constructor.newInstance());
            sObj.copy((SerializableObject) CastUtil.cast(o));
            return sObj;
        } else {
            return o;
        }
    }

    /**
     * The new map has the field's declared type, and each key and value goes through copyValue. A
     * null map in origin makes entrySet throw, which copyField reports as DeserializeException.
     */
    private void copyMapField(Field field, Map<?, ?> originMap) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        Map<Object, Object> map = getMapByType(field.getType());
        for (Map.Entry<?, ?> entry : originMap.entrySet()) {
            Object nk = copyValue(entry.getKey());
            Object nv = copyValue(entry.getValue());
            map.put(nk, nv);
        }
        field.set(this, map);
    }

    /**
     * Fills a Map field with 0 to 15 random entries. Both type arguments must be plain classes, so
     * nested generics such as Map<String, List<String>> are rejected.
     */
    private void randomMapField(Field field) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        Map<Object, Object> value = getMapByType(field.getType());
        Type type = field.getGenericType();
        String fieldName;
        int itemCount;
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) CastUtil.cast(type);
            Type[] types = pType.getActualTypeArguments();
            if ((types[0] instanceof Class) &&
                    (types[1] instanceof Class)) {
                Class<?> keyClazz = (Class<?>) types[0];
                Class<?> valClazz = (Class<?>) types[1];
                // nextInt(0x10) returns 0 to 15. Random keys that collide overwrite each other, so
                // a Boolean-keyed map ends with at most 2 entries.
                itemCount = RANDOM.nextInt(0x10);
                for (int i = 0; i < itemCount; i++) {
                    Object nk = randomValue(keyClazz);
                    Object nv = randomValue(valClazz);
                    value.put(nk, nv);
                }
                field.set(this, value);
                return;
            }
            // A parameterized map whose arguments are not plain classes throws SerializeException
            // here. A raw Map falls through to the DeserializeException below.
            fieldName = field.getType().getName();
            throw new SerializeException(fieldName + " not found");
        }
        fieldName = field.getName();
        throw new DeserializeException("Map " + fieldName + " is not parameterized");
    }

    /**
     * Each item is copied through copyValue into a new list of the field's declared type. A null
     * origin list fails in the loop, as in copyMapField.
     */
    private void copyListField(Field field, List<?> originList) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        List<Object> list = getListByType(field.getType());
        for (Object item : originList) {
            Object nv = copyValue(item);
            list.add(nv);
        }
        field.set(this, list);
    }

    /**
     * Works like randomMapField for lists: the single type argument must be a plain class, or
     * DeserializeException is thrown.
     */
    private void randomListField(Field field) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        List<Object> value = getListByType(field.getType());
        Type listType = field.getGenericType();
        String fieldName;
        int itemCount;
        if (listType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) listType;
            Type[] types = type.getActualTypeArguments();
            if (types[0] instanceof Class) {
                Class<?> clazz = (Class<?>) types[0];
                // Between 0 and 15 items; an empty list is possible.
                itemCount = RANDOM.nextInt(0x10);
                for (int i = 0; i < itemCount; i++) {
                    value.add(randomValue(clazz));
                }
                field.set(this, value);
                return;
            }
            fieldName = field.getType().getName();
            throw new DeserializeException(fieldName + " not found");
        }
        fieldName = field.getName();
        throw new DeserializeException("List " + fieldName + " is not parameterized");
    }

    /**
     * Supported types are String, the six boxed or primitive scalars, byte[] and
     * SerializableObject subclasses. Everything else, including List, Map and other arrays, throws
     * SerializeException.
     */
    private Object randomValue(Class<?> clazz) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        if (clazz == String.class) {
            UUID uuid = UUID.randomUUID();
            return uuid.toString();
        } else if ((clazz == Byte.class) || (clazz == byte.class)) {
            // The cast keeps only the low 8 bits of a full random int. For example, 300 becomes
            // (byte) 44.
            return (byte) RANDOM.nextInt();
        } else if ((clazz == Short.class) || (clazz == short.class)) {
            return (short) RANDOM.nextInt();
        } else if ((clazz == Integer.class) || (clazz == int.class)) {
            return RANDOM.nextInt();
        } else if ((clazz == Long.class) || (clazz == long.class)) {
            return RANDOM.nextLong();
        } else if ((clazz == Boolean.class) || (clazz == boolean.class)) {
            return RANDOM.nextBoolean();
        } else if (clazz == byte[].class) {
            // Lengths range from 0 to 31 bytes.
            int count = RANDOM.nextInt(0x20);
            byte[] bytes = new byte[count];
            RANDOM.nextBytes(bytes);
            return bytes;
        } else if (SerializableObject.class.isAssignableFrom(clazz)) {
            Constructor constructor = clazz.getConstructor();
            SerializableObject object = (SerializableObject) CastUtil.cast(constructor.newInstance());
            object.random();
            return object;
        }
        String className = clazz.getName();
        throw new SerializeException("cannot init random value of type : " + className);
    }

    /**
     * The field value comes from stream.read, which receives the shared classMap sample of the
     * same array type along with the tag order and the required flag.
     */
    private void readArrayField(DeserializeStream stream, Field field, int order, boolean required) throws IllegalAccessException {
        String fieldName;
        if (classMap.containsKey(field.getType())) {
            Object value = classMap.get(field.getType());
            value = stream.read(value, order, required);
            field.set(this, value);
            return;
        }
        fieldName = field.getType().getName();
        throw new DeserializeException("unimplemented array type " + fieldName);
    }

    /**
     * Maps a field to a stream.read call whose first argument is a value of the field's type. The
     * returned value is stored in the field. Maps, lists and arrays store their own result and
     * return early, skipping the shared set below.
     */
    private void readField(DeserializeStream stream, AnnotatedField af) {
        FieldAnno anno = af.anno;
        Field field = af.field;
        boolean required = anno.required();
        int order = anno.order();

        String fieldName;
        try {
            Object value;
            if (field.getType() == String.class) {
                value = stream.read("", order, required);
            } else if ((field.getType() == Integer.class) || (field.getType() == int.class)) {
                value = stream.read(0, order, required);
            } else if ((field.getType() == Short.class) || (field.getType() == short.class)) {
                // The cast makes the sample a Short rather than the Integer that a bare 0 would
                // box to, and the byte branch below does the same for Byte.
                value = stream.read((short) 0, order, required);
            } else if ((field.getType() == Long.class) || (field.getType() == long.class)) {
                value = stream.read(0L, order, required);
            } else if ((field.getType() == Boolean.class) || (field.getType() == boolean.class)) {
                value = stream.read(false, order, required);
            } else if ((field.getType() == Byte.class) || (field.getType() == byte.class)) {
                value = stream.read((byte) 0, order, required);
            } else if (Map.class.isAssignableFrom(field.getType())) {
                readMapField(stream, field, order, required);
                return;
            } else if (List.class.isAssignableFrom(field.getType())) {
                readListField(stream, field, order, required);
                return;
            } else if (SerializableObject.class.isAssignableFrom(field.getType())) {
                Constructor constructor = field.getType().getConstructor();
                value = constructor.newInstance();
                value = stream.read(value, order, required);
            } else if (field.getType().isArray()) {
                readArrayField(stream, field, order, required);
                return;
            } else {
                fieldName = field.getType().getName();
                throw new DeserializeException("unimplemented type " + fieldName);
            }

            field.set(this, value);
        } catch (Throwable e) {
            fieldName = field.getName();
            String msg = "deserialize field " + fieldName + " error - " + e;
            throw new DeserializeException(msg);
        }
    }

    /**
     * Builds a one-item ArrayList whose item is a sample of the element type and hands it to
     * stream.read. The declared List type of the field is not used for the sample.
     */
    private void readListField(DeserializeStream stream, Field field, int order, boolean required) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        List list = new ArrayList(1);
        Object item = new Object();
        Type listType = field.getGenericType();
        String fieldName;
        Class<?> itemClass;
        // For a raw List no element type is known, and the sample item stays a plain Object.
        if (listType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) listType;

            Type[] types = type.getActualTypeArguments();
            if (types[0] instanceof Class) {
                itemClass = (Class<?>) types[0];
                // Scalars and arrays take their classMap sample, since boxed types and arrays
                // offer no public no-arg constructor. Any other element type, such as String or a
                // SerializableObject subclass, is constructed.
                if (classMap.containsKey(itemClass)) {
                    item = classMap.get(itemClass);
                } else {
                    Constructor constructor = itemClass.getConstructor();
                    item = constructor.newInstance();
                }
            } else {
                fieldName = field.getType().getName();
                throw new DeserializeException(fieldName + " not found");
            }
        }
        // The list always holds exactly one sample item when it is passed to the stream.
        list.add(item);
        list = (List<?>) stream.read(list, order, required);
        field.set(this, list);
    }

    /**
     * The map counterpart of readListField: a one-entry HashMap holding a sample key and value is
     * given to stream.read, and its result is stored. A raw Map keeps plain Object samples.
     */
    private void readMapField(DeserializeStream stream, Field field, int order, boolean required) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        Map<Object, Object> map = new HashMap();
        Object key = new Object();
        Object value = new Object();
        Type mapType = field.getGenericType();
        String fieldName;
        if (mapType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) CastUtil.cast(mapType);
            Type[] types = type.getActualTypeArguments();
            if (types.length == 2) {
                Class<?> keyClazz = (Class<?>) types[0];
                Constructor constructor;
                // The key sample is built through a public no-arg constructor. Key types without
                // one, such as Integer, fail with NoSuchMethodException, which readField wraps.
                key = keyClazz.getConstructor().newInstance();
                // byte[] has no constructor, so its sample value is built directly. It is matched
                // as the class (a JVM) or by the type's string form (a generic array type).
                if (types[1] == byte[].class || types[1].toString().equals("byte[]")) {
                    value = new byte[0];
                } else {
                    constructor = ((Class<?>) types[1]).getConstructor();
                    value = constructor.newInstance();
                }
            } else {
                fieldName = field.getType().getName();
                throw new DeserializeException(fieldName + " not found");
            }
        }
        // There is exactly one sample entry, so the key and value samples arrive together.
        map.put(key, value);
        map = (Map<Object, Object>) stream.read(map, order, required);
        field.set(this, map);
    }

    /**
     * Appends one line per scalar, or an opening line, the nested lines at depth + 1 and a closing
     * line for containers. Null values produce no line at all.
     */
    private static void toLines(LogLines lines, String key, Object value, int depth) {
        if (value == null) {
            return;
        }
        // For example, key "id" with value 5 at depth 2 becomes lines.append(2, "id : 5"). A list
        // item has no key, so it gets no prefix.
        key = (key == null ? "" : key + " : ");
        if (value instanceof Map) {
            lines.append(depth, key + "{");
            mapToLines(lines, (Map<?, ?>) CastUtil.cast(value), depth + 1);
            lines.append(depth, "}");
        } else if (value instanceof List) {
            lines.append(depth, key + "[");
            listToLines(lines, (List<?>) CastUtil.cast(value), depth + 1);
            lines.append(depth, "]");
        } else if (value instanceof SerializableObject) {
            lines.append(depth, key + "{");
            ((SerializableObject) CastUtil.cast(value)).toLines(lines, depth + 1);
            lines.append(depth, "}");
        } else if (value instanceof String) {
            lines.append(depth, key + "\"" + value + "\"");
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                lines.append(depth, key + Arrays.toString((byte[]) value));
            } else if (value instanceof int[]) {
                lines.append(depth, key + Arrays.toString((int[]) value));
            } else if (value instanceof long[]) {
                lines.append(depth, key + Arrays.toString((long[]) value));
            } else if (value instanceof boolean[]) {
                lines.append(depth, key + Arrays.toString((boolean[]) value));
            } else if (value instanceof short[]) {
                lines.append(depth, key + Arrays.toString((short[]) value));
            }
        } else {
            // Other values are printed with their toString through string concatenation.
            lines.append(depth, key + value);
        }
    }

    /**
     * The annotation's order is the tag written with the value. Reflection or stream failures
     * become SerializeException naming the field and class.
     */
    private void writeField(SerializeStream stream, AnnotatedField af) {
        try {
            Object value = af.field.get(this);
            // Null fields are left out of the stream entirely, so readers see that order as
            // absent.
            if (value != null) {
                stream.write(value, af.anno.order());
            }
        } catch (Throwable t) {
            String fName = af.field.getName();
            String className = getClass().getName();
            throw new SerializeException("cannot serialize field " + fName + " of class" + className);
        }
    }

    /**
     * All non-static fields are copied, annotated or not. A null origin leaves this object
     * unchanged.
     */
    public void copy(SerializableObject origin) {
        if (origin != null) {
            List<AnnotatedField> fields = getDeclaredFields(true);
            for (AnnotatedField field : fields) {
                copyField(field.field, origin);
            }
        }
    }

    /**
     * The field belongs to this object's class, so origin must be an instance of that class.
     * Otherwise field.get throws, which is reported as DeserializeException.
     */
    public void copyField(Field field, Object origin) {
        try {
            if (Map.class.isAssignableFrom(field.getType())) {
                copyMapField(field, (Map<?, ?>) CastUtil.cast(field.get(origin)));
            } else if (List.class.isAssignableFrom(field.getType())) {
                copyListField(field, (List<?>) CastUtil.cast(field.get(origin)));
            } else {
                field.set(this, copyValue(field.get(origin)));
            }
        } catch (Throwable e) {
            String msg = "deserialize field " + field.getName() + " error - " + e;
            throw new DeserializeException(msg);
        }
    }

    /**
     * Reads only FieldAnno fields, in ascending order, so the reading class must declare the same
     * orders as the writing class.
     */
    public void from(DeserializeStream stream) {
        List<AnnotatedField> fields = getDeclaredFields();
        for (AnnotatedField field : fields) {
            readField(stream, field);
        }
    }

    /**
     * A null array is ignored and leaves the fields as they were.
     */
    public void from(byte[] bytes) {
        if (bytes != null) {
            DeserializeStream stream = new DeserializeStream(bytes);
            from(stream);
        }
    }

    /**
     * The packet must start with a 4-byte big-endian length equal to the whole packet size, header
     * included. On a mismatch nothing is read and no error is raised.
     */
    public void fromPacket(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        int len = buffer.getInt();
        // For example, a 20-byte body gives a 24-byte packet whose header is 24. A packet shorter
        // than 4 bytes fails earlier in getInt.
        if (len == packet.length) {
            DeserializeStream stream = new DeserializeStream(buffer);
            from(stream);
        }
    }

    /**
     * Assigns a random value to every non-static field, annotated or not. Nested
     * SerializableObject fields are randomized recursively.
     */
    public void random() {
        List<AnnotatedField> fields = getDeclaredFields(true);
        for (AnnotatedField field : fields) {
            randomField(field.field);
        }
    }

    /**
     * The writing counterpart of from(DeserializeStream): the same annotated fields are written in
     * the same ascending order.
     */
    public void to(SerializeStream stream) {
        List<AnnotatedField> fields = getDeclaredFields();
        for (AnnotatedField field : fields) {
            writeField(stream, field);
        }
    }

    /**
     * Produces the bare stream bytes without the length header that toPacket adds.
     */
    public byte[] toByteArray() {
        SerializeStream stream = new SerializeStream();
        to(stream);
        return stream.toBuffer();
    }

    /**
     * Prints every non-static field in declaration order. A field that cannot be read is skipped
     * silently.
     */
    public void toLines(LogLines lines, int depth) {
        for (AnnotatedField af : getDeclaredFields(true)) {
            try {
                toLines(lines, af.field.getName(), af.field.get(this), depth);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * The buffer starts at 0x80 bytes. The first 4 bytes hold a 0 placeholder that is later
     * overwritten with the total length.
     */
    public byte[] toPacket() {
        ByteBuffer buffer = ByteBuffer.allocate(0x80);
        buffer.putInt(0);
        SerializeStream stream = new SerializeStream(buffer);
        to(stream);
        // The buffer is fetched back from the stream after writing, so the header is patched into
        // the buffer the stream holds at the end.
        buffer = stream.getBuffer();
        // The position counts the header plus the body: a 20-byte body gives 24, matching the
        // check in fromPacket.
        int pos = buffer.position();
        ((Buffer) buffer).position(0);
        // The Buffer casts bind position to Buffer's method rather than ByteBuffer's covariant
        // override. Restoring the position afterwards keeps the body inside the bytes returned by
        // toBuffer.
        buffer.putInt(pos);
        ((Buffer) buffer).position(pos);
        return stream.toBuffer();
    }

    /**
     * The object's fields appear at depth 1, between braces at depth 0.
     */
    @Override
    public String toString() {
        LogLines lines = new LogLines();
        lines.append(0, "{");
        toLines(lines, 1);
        lines.append(0, "}");
        return lines.toString();
    }

    static {
        // Boxed and primitive scalar samples get independent random values.
        classMap = new HashMap<>();
        classMap.put(Integer.class, RANDOM.nextInt());
        classMap.put(int.class, RANDOM.nextInt());
        classMap.put(Long.class, RANDOM.nextLong());
        classMap.put(long.class, RANDOM.nextLong());
        classMap.put(Boolean.class, RANDOM.nextBoolean());
        classMap.put(boolean.class, RANDOM.nextBoolean());
        classMap.put(Short.class, (short) RANDOM.nextInt());
        classMap.put(short.class, (short) RANDOM.nextInt());
        classMap.put(Byte.class, (byte) RANDOM.nextInt());
        classMap.put(byte.class, (byte) RANDOM.nextInt());

        // Each array holds 32 samples, and the boxed arrays are filled in the same loop with the
        // same values.
        boolean[] boolv = new boolean[0x20];
        byte[] bytev = new byte[0x20];
        short[] shortv = new short[0x20];
        int[] intv = new int[0x20];
        long[] longv = new long[0x20];

        Boolean[] boolObjv = new Boolean[0x20];
        Byte[] byteObjv = new Byte[0x20];
        Short[] shortObjv = new Short[0x20];
        Integer[] intObjv = new Integer[0x20];
        Long[] longObjv = new Long[0x20];

        for (int i = 0; i < 0x20; i++) {
            long lv = RANDOM.nextLong();
            // One random long feeds all five element types. For example, the long 300 gives false
            // (even), int 300, short 300 and byte 44.
            boolean bv = (lv & 1) == 1;
            int rv = (int) lv;
            boolv[i] = bv;
            boolObjv[i] = bv;

            bytev[i] = (byte) rv;
            byteObjv[i] = (byte) rv;

            shortv[i] = (short) rv;
            shortObjv[i] = (short) rv;

            intv[i] = rv;
            intObjv[i] = rv;

            longv[i] = lv;
            longObjv[i] = lv;
        }

        classMap.put(byte[].class, bytev);
        classMap.put(short[].class, shortv);
        classMap.put(int[].class, intv);
        classMap.put(long[].class, longv);
        classMap.put(boolean[].class, boolv);

        classMap.put(Byte[].class, byteObjv);
        classMap.put(Short[].class, shortObjv);
        classMap.put(Integer[].class, intObjv);
        classMap.put(Long[].class, longObjv);
        classMap.put(Boolean[].class, boolObjv);
    }
}
