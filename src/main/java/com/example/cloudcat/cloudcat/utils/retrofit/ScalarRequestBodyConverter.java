/*
 * Sends a String or primitive parameter as a UTF-8 text/plain body, using one shared stateless
 * instance.
 */
package com.example.cloudcat.cloudcat.utils.retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 把String和基本类型的值作为纯文本请求体
 */
final class ScalarRequestBodyConverter<T> implements Converter<T, RequestBody> {
    static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private ScalarRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
