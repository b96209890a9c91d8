/*
 * Describes a type as one of three kinds: a primitive with a PrimitiveKind, an object type with a
 * name, or an array that wraps an element descriptor. Arrays nest to give more dimensions. The
 * static block creates one shared instance per primitive kind, and toString delegates to u24.b.
 */
package unnamed;

public abstract class TypeDescriptor {
   public static final PrimitiveType BOOLEAN_TYPE;
   public static final PrimitiveType CHAR_TYPE;
   public static final PrimitiveType BYTE_TYPE;
   public static final PrimitiveType SHORT_TYPE;
   public static final PrimitiveType INT_TYPE;
   public static final PrimitiveType FLOAT_TYPE;
   public static final PrimitiveType LONG_TYPE;
   public static final PrimitiveType DOUBLE_TYPE;

   static {
      // No equals is defined in these classes, so descriptors compare by identity, and only these
      // shared constants match each other.
      BOOLEAN_TYPE = new PrimitiveType(PrimitiveKind.BOOLEAN);
      CHAR_TYPE = new PrimitiveType(PrimitiveKind.CHAR);
      BYTE_TYPE = new PrimitiveType(PrimitiveKind.BYTE);
      SHORT_TYPE = new PrimitiveType(PrimitiveKind.SHORT);
      INT_TYPE = new PrimitiveType(PrimitiveKind.INT);
      FLOAT_TYPE = new PrimitiveType(PrimitiveKind.FLOAT);
      LONG_TYPE = new PrimitiveType(PrimitiveKind.LONG);
      DOUBLE_TYPE = new PrimitiveType(PrimitiveKind.DOUBLE);
   }

   public static final class ArrayType extends TypeDescriptor {
      public final TypeDescriptor element;

      /**
       * An int[][] is an ArrayType whose element is an ArrayType whose element is INT_TYPE.
       */
      public ArrayType(TypeDescriptor _element) {
         element = _element;
      }
   }

   public static final class ObjectType extends TypeDescriptor {
      public final String name;

      /**
       * The name is stored exactly as passed in.
       */
      public ObjectType(String internalName) {
         name = internalName;
      }
   }

   public static final class PrimitiveType extends TypeDescriptor {
      public final PrimitiveKind kind;

      public PrimitiveType(PrimitiveKind _kind) {
         kind = _kind;
      }
   }

   @Override
   public final String toString() {
      return u24.b(this);
   }
}
