/*
 * Edit command that writes its text into an EditingBuffer and then places a collapsed cursor
 * relative to it. a takes the range buffer.d to buffer.e when buffer.e() holds, otherwise buffer.b
 * to buffer.c. It calls buffer.f with that range and the text, then buffer.g over the text's span
 * from the range start, then buffer.h with the cursor as both arguments. equals, hashCode and
 * toString use only the text and newCursorPosition.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SetComposingTextCommand implements EditCommand {
   public final AnnotatedString annotatedString;
   public final int newCursorPosition;

   public SetComposingTextCommand(String text, int newCursorPosition) {
      this.annotatedString = new AnnotatedString(text);
      this.newCursorPosition = newCursorPosition;
   }

   @Override
   public final void a(EditingBuffer buffer) {
      int cursor;
      if(buffer.e()) {
         int start = buffer.d;
         int end = buffer.e;
         String replacement = this.annotatedString.b;
         String composing = this.annotatedString.b;
         buffer.f(start, end, replacement);
         // When the text is empty, buffer.g is skipped.
         if(composing.length() > 0) {
            buffer.g(start, composing.length() + start);
         }

         end = buffer.d();
         cursor = this.newCursorPosition;
         // With e = buffer.d() after the edit, p > 0 gives e + p - 1, so p = 1 yields e. Otherwise
         // the value is e + p minus the text length, so p = 0 with text "abc" and e = 10 yields 7.
         // That value, 0 and buffer.a.a() then go to zb6.j.
         cursor = zb6.j(cursor > 0 ? end + cursor - 1 : end + cursor - this.annotatedString.b.length(), 0, buffer.a.a());
         buffer.h(cursor, cursor);
      } else {
         cursor = buffer.b;
         int selectionEnd = buffer.c;
         String replacement = this.annotatedString.b;
         String composing = this.annotatedString.b;
         buffer.f(cursor, selectionEnd, replacement);
         if(composing.length() > 0) {
            buffer.g(cursor, composing.length() + cursor);
         }

         selectionEnd = buffer.d();
         cursor = this.newCursorPosition;
         cursor = zb6.j(cursor > 0 ? selectionEnd + cursor - 1 : selectionEnd + cursor - this.annotatedString.b.length(), 0, buffer.a.a());
         buffer.h(cursor, cursor);
      }

   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SetComposingTextCommand)) {
         return false;
      } else {
         SetComposingTextCommand command = (SetComposingTextCommand)other;
         // Only the plain string b of the annotated text and the cursor position count toward
         // equality.
         return !Intrinsics.a(this.annotatedString.b, command.annotatedString.b) ? false : this.newCursorPosition == command.newCursorPosition;
      }
   }

   @Override
   public final int hashCode() {
      return this.annotatedString.b.hashCode() * 31 + this.newCursorPosition;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SetComposingTextCommand(text='");
      builder.append(this.annotatedString.b);
      builder.append("', newCursorPosition=");
      return BuilderOutline.appendAndBuild(builder, this.newCursorPosition, ')');
   }
}
