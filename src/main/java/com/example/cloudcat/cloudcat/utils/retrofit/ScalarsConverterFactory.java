/*
 * Lets Retrofit read response bodies as a String or as a boxed or primitive scalar, and write
 * those same types as request bodies. Retrofit asks each registered factory in turn, and returning
 * null declines a type so that a later factory can take it. Responses get one shared converter
 * instance per type family, for example Integer and int share one. Requests use a single converter
 * for every accepted type.
 */
package com.example.cloudcat.cloudcat.utils.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ScalarsConverterFactory extends Converter.Factory {
  /**
   * The only way to get an instance, since the constructor is private; the result is meant for
   * Retrofit.Builder.addConverterFactory.
   */
  public static ScalarsConverterFactory create() {
    return new ScalarsConverterFactory();
  }

  private ScalarsConverterFactory() {
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Types are compared by identity, so a parameterized type such as List<String> never matches
    // and ends at the null return.
    if (type == String.class) {
      return ScalarResponseBodyConverters.StringResponseBodyConverter.INSTANCE;
    }
    if (type == Boolean.class || type == boolean.class) {
      return ScalarResponseBodyConverters.BooleanResponseBodyConverter.INSTANCE;
    }
    if (type == Byte.class || type == byte.class) {
      return ScalarResponseBodyConverters.ByteResponseBodyConverter.INSTANCE;
    }
    if (type == Character.class || type == char.class) {
      return ScalarResponseBodyConverters.CharacterResponseBodyConverter.INSTANCE;
    }
    if (type == Double.class || type == double.class) {
      return ScalarResponseBodyConverters.DoubleResponseBodyConverter.INSTANCE;
    }
    if (type == Float.class || type == float.class) {
      return ScalarResponseBodyConverters.FloatResponseBodyConverter.INSTANCE;
    }
    if (type == Integer.class || type == int.class) {
      return ScalarResponseBodyConverters.IntegerResponseBodyConverter.INSTANCE;
    }
    if (type == Long.class || type == long.class) {
      return ScalarResponseBodyConverters.LongResponseBodyConverter.INSTANCE;
    }
    if (type == Short.class || type == short.class) {
      return ScalarResponseBodyConverters.ShortResponseBodyConverter.INSTANCE;
    }
    // Null tells Retrofit this factory does not handle the type, so the next registered factory is
    // tried.
    return null;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

    // Accepts exactly the seventeen types the response side handles: String plus each of the eight
    // primitives and their wrappers.
    if (type != String.class && type != boolean.class && type != Boolean.class && type != byte.class
        && type != Byte.class && type != char.class && type != Character.class
        && type != double.class && type != Double.class && type != float.class
        && type != Float.class && type != int.class && type != Integer.class
        && type != long.class && type != Long.class && type != short.class
        && type != Short.class) {
      return null;
    }
    // One shared converter serves every accepted type, whatever its class.
    return ScalarRequestBodyConverter.INSTANCE;
  }
}
