/*
 * Converters that read a whole response body as text and parse it into a String, Boolean, number
 * or Character. All of them go through text, which reads the body and then closes it. Each type
 * has one shared, stateless instance.
 */
package com.example.cloudcat.cloudcat.utils.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 把响应体文本转成String和基本类型的值
 */
final class ScalarResponseBodyConverters {
    private ScalarResponseBodyConverters() {
    }

    /**
     * The body is closed in finally, so it is released even when reading throws.
     */
    private static String text(ResponseBody body) throws IOException {
        try {
            return body.string();
        } finally {
            body.close();
        }
    }

    static final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            return text(value);
        }
    }

    static final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

        @Override
        public Boolean convert(ResponseBody value) throws IOException {
            // Boolean.valueOf gives true only for "true", ignoring case; any other text, including
            // "1" or "", gives false.
            return Boolean.valueOf(text(value).trim());
        }
    }

    static final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
        static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

        @Override
        public Byte convert(ResponseBody value) throws IOException {
            // Text outside the byte range, such as "128", or text that is not a number makes
            // valueOf throw NumberFormatException.
            return Byte.valueOf(text(value).trim());
        }
    }

    static final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
        static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

        @Override
        public Character convert(ResponseBody value) throws IOException {
            // This text is not trimmed, so "a\n" has length 2 and fails the check.
            String body = text(value);
            if (body.length() != 1) {
                // Empty or multi-character bodies are rejected with an IOException that gives the
                // actual length.
                throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
            }
            return body.charAt(0);
        }
    }

    static final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
        static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

        @Override
        public Double convert(ResponseBody value) throws IOException {
            return Double.valueOf(text(value).trim());
        }
    }

    static final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
        static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

        @Override
        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(text(value).trim());
        }
    }

    static final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
        static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

        @Override
        public Integer convert(ResponseBody value) throws IOException {
            // Trimming first lets a body like " 42\n" parse as 42. Values above Integer.MAX_VALUE
            // throw NumberFormatException.
            return Integer.valueOf(text(value).trim());
        }
    }

    static final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
        static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

        @Override
        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(text(value).trim());
        }
    }

    static final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
        static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

        @Override
        public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(text(value).trim());
        }
    }
}
