package com.calravik.common.lang;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * A system property read on every {@link #getValue()}, so a change made at run time (e.g. over
 * JMX) takes effect at once. The text is parsed to the type of the default value; an absent or
 * unparsable property gives the default.
 *
 * @param <T> String, Boolean, a number wrapper, BigDecimal or an enum
 */
public final class JmxSystemProperty<T> {

    private final String name;
    private final T defaultValue;

    private JmxSystemProperty(String name, T defaultValue) {
        this.name = Objects.requireNonNull(name, "name");
        this.defaultValue = Objects.requireNonNull(defaultValue, "defaultValue");
    }

    public static <T> JmxSystemProperty<T> get(String name, T defaultValue) {
        return new JmxSystemProperty<>(name, defaultValue);
    }

    /**
     * The property parsed to the default's type, or the default when the property is not set or
     * does not parse. Booleans accept only "true" or "false", in any case.
     */
    public T getValue() {
        final String text = System.getProperty(name);
        if (text == null) {
            return defaultValue;
        }
        final Object value;
        try {
            value = parse(text.trim());
        } catch (IllegalArgumentException e) {
            // NumberFormatException and unknown enum constants alike
            return defaultValue;
        }
        @SuppressWarnings("unchecked")
        final T result = value == null ? defaultValue : (T) value;
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object parse(String text) {
        if (defaultValue instanceof String) {
            return text;
        } else if (defaultValue instanceof Boolean) {
            if ("true".equalsIgnoreCase(text)) {
                return Boolean.TRUE;
            } else if ("false".equalsIgnoreCase(text)) {
                return Boolean.FALSE;
            }
            return null;
        } else if (defaultValue instanceof Integer) {
            return Integer.valueOf(text);
        } else if (defaultValue instanceof Long) {
            return Long.valueOf(text);
        } else if (defaultValue instanceof Double) {
            return Double.valueOf(text);
        } else if (defaultValue instanceof Float) {
            return Float.valueOf(text);
        } else if (defaultValue instanceof Short) {
            return Short.valueOf(text);
        } else if (defaultValue instanceof Byte) {
            return Byte.valueOf(text);
        } else if (defaultValue instanceof BigDecimal) {
            return new BigDecimal(text);
        } else if (defaultValue instanceof Enum) {
            return Enum.valueOf((Class) ((Enum<?>) defaultValue).getDeclaringClass(), text);
        }
        return null;
    }

    @Override
    public String toString() {
        return name + "=" + getValue();
    }
}
