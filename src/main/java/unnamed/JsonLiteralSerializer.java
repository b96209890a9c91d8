/*
 * Serializes JsonPrimitiveValue under a string-kind descriptor named
 * kotlinx.serialization.json.JsonLiteral. Decoding reads a whole JSON element and accepts only
 * primitives. Encoding writes quoted literals as strings and otherwise tries integer, unsigned,
 * floating and boolean forms in turn, falling back to a string when none parses.
 */
package unnamed;

public final class JsonLiteralSerializer implements ValueSerializer {
   /**
    * Holds no state, so one shared instance serves all calls.
    */
   public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
   public static final PrimitiveDescriptor DESCRIPTOR = PrimitiveSerialDescriptors.create("kotlinx.serialization.json.JsonLiteral", Kind.STRING.INSTANCE);

   @Override
   public TypeDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public Object deserialize(ValueDecoder decoder) {
      JsonElement element = JsonUtil.asJsonDecoder(decoder).decodeJsonElement();
      if(element instanceof JsonPrimitiveValue) {
         return (JsonPrimitiveValue)element;
      } else {
         // Position -1 and the element text go into the error; the message ends with the class of
         // the element actually found.
         throw CacheConfig.decodingException(-1, element.toString(), ReflectionHelper.describeClass(ReflectionUtils.reflectionFactory, element.getClass(), new StringBuilder("Unexpected JSON element, expected JsonLiteral, had ")));
      }
   }

   @Override
   public void serialize(ValueEncoder encoder, Object value) {
      JsonPrimitiveValue literal = (JsonPrimitiveValue)value;
      String content = literal.content;
      JsonUtil.verifyJsonEncoder(encoder);
      // isString marks a quoted literal, so a quoted 42 stays a string and is never reparsed as a
      // number.
      if(literal.isString) {
         encoder.encodeString(content);
      } else {
         // Signed long is tried first: content 42 becomes encodeLong(42).
         Number longValue = NumberParsing.parseLongOrNull(content);
         if(longValue != null) {
            encoder.encodeLong(longValue.longValue());
         } else {
            // Content too large for a signed long, such as 18446744073709551615, can still parse
            // as unsigned and is written through the inline unsigned serializer.
            UnsignedLongValue unsignedValue = NoOpLock.parseUnsignedLong(content);
            if(unsignedValue != null) {
               long data = unsignedValue.data;
               encoder.encodeInline(UnsignedLongSerializer.INSTANCE).encodeLong(data);
            } else {
               Number doubleValue;
               try {
                  // Only content that isFloatLiteral accepts is parsed; a NumberFormatException
                  // becomes null so the next form is tried.
                  doubleValue = NumberParsing.isFloatLiteral(content)?Double.valueOf(Double.parseDouble(content)):null;
               } catch (NumberFormatException e) {
                  doubleValue = null;
               }

               if(doubleValue != null) {
                  encoder.encodeDouble(doubleValue.doubleValue());
               } else {
                  Boolean booleanValue;
                  // Only exact lowercase true or false become booleans; any other content not
                  // parsed above is written as a string.
                  if(content.equals("true")) {
                     booleanValue = Boolean.TRUE;
                  } else if(content.equals("false")) {
                     booleanValue = Boolean.FALSE;
                  } else {
                     booleanValue = null;
                  }

                  if(booleanValue != null) {
                     encoder.encodeBoolean(booleanValue.booleanValue());
                  } else {
                     encoder.encodeString(content);
                  }
               }
            }
         }
      }
   }
}
