/*
 * Encoder that writes a LogEventRecord's logSource and logEventDropped into an
 * ObjectEncoderContext. The field descriptors are built once and shared through INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ObjectEncoder {
   public static final LogEventEncoder INSTANCE = new LogEventEncoder();
   public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
   public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;

   static {
      // The two descriptors differ in their Protobuf annotation value: 1 for logSource and 2 for
      // logEventDropped.
      HashMap map = Logger2.annotate(Protobuf.class, new IntAnnotation(1));
      LOG_SOURCE_DESCRIPTOR = new FieldDescriptor("logSource", AnnotationBuilder.build(map));
      HashMap map1 = Logger2.annotate(Protobuf.class, new IntAnnotation(2));
      LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor("logEventDropped", AnnotationBuilder.build(map1));
   }

   @Override
   public final void encode(Object obj, Object object) throws IOException {
      // Both arguments are cast without checks. Anything other than a LogEventRecord and an
      // ObjectEncoderContext raises ClassCastException.
      LogEventRecord record = (LogEventRecord)obj;
      ObjectEncoderContext context = (ObjectEncoderContext)object;
      context.add(LOG_SOURCE_DESCRIPTOR, record.logSource);
      context.add(LOG_EVENT_DROPPED_DESCRIPTOR, record.logEventDropped);
   }
}
