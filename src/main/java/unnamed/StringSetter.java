/*
 * Statement binder that binds its stored string at index 0 of the given SQL statement.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringSetter implements Function1<SqlStatement, Unit> {
   public final String value;


   public StringSetter( String value ) {
      this.value = value;
   }


   @Override
   public final Unit invoke( SqlStatement statement ) {
      statement.bindString(0, this.value);
      return Unit.INSTANCE;
   }
}
