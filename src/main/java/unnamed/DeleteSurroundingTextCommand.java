/*
 * Deletes a fixed number of characters after the selection end and before the selection start of a
 * TextEditBuffer, acting as a callback applied to that buffer. The constructor records both
 * lengths and reports negative ones through ArgumentCheck. onResult removes the trailing range
 * first and the leading range second, clamping each to the text bounds and handling int overflow
 * explicitly. equals, hashCode and toString depend only on the two lengths.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements ResultCallback2 {
   public final int lengthBeforeCursor;
   public final int lengthAfterCursor;

   public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
      int valid = lengthBeforeCursor >= 0 && lengthAfterCursor >= 0 ? 1 : 0;
      String message = "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.";
      if (valid == 0) {
         ArgumentCheck.report(message);
      }

   }

   @Override
   public void onResult(TextEditBuffer buffer) {
      TextContent text = buffer.text;
      // Trailing deletion counts from selectionEnd, so any selected text itself is kept. For
      // example, text length 10, selectionEnd 8 and lengthAfterCursor 5 give target 13, clamped to
      // 10, which deletes positions 8 to 10.
      int cursor = buffer.selectionEnd;
      int target = this.lengthAfterCursor + cursor;
      int clamped;
      // on int overflow the deletion runs to the end of the text
      if ((target ^ cursor) < 0 && (target ^ this.lengthAfterCursor) < 0) {
         clamped = text.length();
      } else {
         clamped = target;
      }

      // The trailing range is removed first, so positions before the cursor are unchanged when the
      // leading range is computed; selectionStart is then read again from the buffer.
      buffer.delete(buffer.selectionEnd, Math.min(clamped, text.length()));
      cursor = buffer.selectionStart;
      int before = this.lengthBeforeCursor;
      // For example, selectionStart 3 and lengthBeforeCursor 5 give -2, which Math.max raises to
      // 0, so positions 0 to 3 are deleted.
      target = cursor - before;
      // on int underflow the deletion starts at the beginning of the text
      if ((cursor ^ target) < 0 && (cursor ^ before) < 0) {
         clamped = 0;
      } else {
         clamped = target;
      }

      buffer.delete(Math.max(0, clamped), buffer.selectionStart);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteSurroundingTextCommand)) {
         return false;
      } else {
         DeleteSurroundingTextCommand command = (DeleteSurroundingTextCommand)other;
         if (this.lengthBeforeCursor != command.lengthBeforeCursor) {
            return false;
         } else {
            return this.lengthAfterCursor == command.lengthAfterCursor;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the same two fields that equals compares, so equal commands hash alike.
      return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
      builder.append(this.lengthBeforeCursor);
      builder.append(", lengthAfterCursor=");
      builder.append(this.lengthAfterCursor);
      builder.append(')');
      return builder.toString();
   }
}
