/*
 * Turns one hardware key event into either typed text or a text-editing action on the
 * TextEditState held as the receiver, and returns whether the key was consumed. A key-down with a
 * printable character goes through dead-key combining and is inserted as text. Otherwise, keys
 * whose KeyMetaState.type is 2 are mapped through three tiers of modifier and key checks to an
 * EditorAction. A matched action runs as an EditorCommand against a request built from the current
 * snapshot, and onValueChange is called only when the text or selection changed.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextEditKeyHandler extends FunctionReference2 implements Function1 {
  public TextEditKeyHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object obj) {
    KeyEvent event = ((KeyEventWrapper) obj).nativeKeyEvent;
    TextEditState state = (TextEditState) this.receiver;
    TextEditSelection selectionState = state.preparedSelection;
    boolean editable = state.editable;
    boolean matched = false;
    KeyTextInput keyInput = null;
    // Action 0 is KeyEvent.ACTION_DOWN; getUnicodeChar returns 0 for keys with no character, and 0
    // is an ISO control, so such keys skip text input.
    if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
      DeadKeyState deadKeyState = state.deadKeyCombiner;
      deadKeyState.getClass();
      int codePoint = event.getUnicodeChar();
      Integer resolved = null;
      // The high bit marks a dead key, kept to combine with the next character.
      if ((Integer.MIN_VALUE & codePoint) != 0) {
        // A dead key leaves resolved null, so no text is inserted and the event falls through to
        // the action mapping below.
        deadKeyState.pendingDeadChar = Integer.valueOf(codePoint & Integer.MAX_VALUE);
      } else {
        // A pending accent is consumed by the next printable key, whether or not the two combine.
        Integer pending = deadKeyState.pendingDeadChar;
        if (pending != null) {
          deadKeyState.pendingDeadChar = null;
          int combined = KeyCharacterMap.getDeadChar(pending.intValue(), codePoint);
          Integer combinedResult = Integer.valueOf(combined);
          // getDeadChar returns 0 when the pair has no combined form; then the plain key is
          // inserted and the accent is dropped, e.g. an accent followed by a key with no accented
          // form inserts just that key.
          if (combined == 0) {
            combinedResult = null;
          }
          resolved = Integer.valueOf(combinedResult != null ? combinedResult.intValue() : codePoint);
        } else {
          resolved = Integer.valueOf(codePoint);
        }
      }
      if (resolved != null) {
        int finalCodePoint = resolved.intValue();
        // appendCodePoint writes a supplementary code point as a surrogate pair, so one key can
        // insert two chars.
        String inserted = new StringBuilder().appendCodePoint(finalCodePoint).toString();
        keyInput = new KeyTextInput(inserted, 1);
      }
    }
    if (keyInput != null) {
      // On a non-editable field, a printable key is not consumed and is not tried as an editing
      // action either, because the action mapping sits in the else branch.
      if (editable) {
        state.applyEdits(CollectionUtils.singletonList(keyInput));
        selectionState.cachedX = null;

        matched = true;
      }
    } else if (KeyMetaState.type(event) == 2) {
      state.keyMapping.getClass();
      EditorAction match = null;
      // First tier: Shift+Alt must be tested before Alt alone, or the Alt branch would take those
      // keys; only the four arrow keys match here, and anything else leaves match null for the
      // next tier.
      if (event.isShiftPressed() && event.isAltPressed()) {
        long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
        if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_LEFT)) {
          match = EditorAction.SELECT_LINE_LEFT;
        } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_RIGHT)) {
          match = EditorAction.SELECT_LINE_RIGHT;
        } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_UP)) {
          match = EditorAction.SELECT_HOME;
        } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_DOWN)) {
          match = EditorAction.SELECT_END;
        }
      } else if (event.isAltPressed()) {
        long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
        if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_LEFT)) {
          match = EditorAction.LINE_LEFT;
        } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_RIGHT)) {
          match = EditorAction.LINE_RIGHT;
        } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_UP)) {
          match = EditorAction.HOME;
        } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_DOWN)) {
          match = EditorAction.END;
        }
      }
      // Second tier, reached only when the first found nothing: Ctrl and Shift combinations for
      // word and paragraph moves and deletions, with Ctrl+Shift tested before Ctrl alone.
      if (match == null) {
        EditorActionRegistry registry = EditorActionRegistry.INSTANCE;
        registry.getClass();
        if (event.isShiftPressed() && event.isCtrlPressed()) {
          long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
          if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_LEFT)) {
            match = EditorAction.SELECT_LEFT_WORD;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_RIGHT)) {
            match = EditorAction.SELECT_RIGHT_WORD;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_UP)) {
            match = EditorAction.SELECT_PREV_PARAGRAPH;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_DOWN)) {
            match = EditorAction.SELECT_NEXT_PARAGRAPH;
          }
        } else if (event.isCtrlPressed()) {
          long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
          if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_LEFT)) {
            match = EditorAction.LEFT_WORD;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_RIGHT)) {
            match = EditorAction.RIGHT_WORD;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_UP)) {
            match = EditorAction.PREV_PARAGRAPH;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_DOWN)) {
            match = EditorAction.NEXT_PARAGRAPH;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.KEY_H)) {
            match = EditorAction.DELETE_PREV_CHAR;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DELETE)) {
            match = EditorAction.DELETE_NEXT_WORD;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.BACKSPACE)) {
            match = EditorAction.DELETE_PREV_WORD;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.BACKSLASH)) {
            match = EditorAction.DESELECT;
          }
        } else if (event.isShiftPressed()) {
          long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
          if (KeyCodeSet.matches(keyCode, KeyCodeSet.MOVE_HOME)) {
            match = EditorAction.SELECT_LINE_START;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.MOVE_END)) {
            match = EditorAction.SELECT_LINE_END;
          }
        } else if (event.isAltPressed()) {
          long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
          if (KeyCodeSet.matches(keyCode, KeyCodeSet.BACKSPACE)) {
            match = EditorAction.DELETE_FROM_LINE_START;
          } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DELETE)) {
            match = EditorAction.DELETE_TO_LINE_END;
          }
        }
        // Third tier, for clipboard, undo, selection and plain navigation keys.
        if (match == null) {
          EditorClipboard clipboard = registry.clipboard;
          int keyId = EditorActionRegistry.Keys.code;
          // With Ctrl and Shift, only Z matches, as REDO; any other Ctrl+Shift key ends with no
          // action rather than trying the plain-key table.
          if (event.isCtrlPressed() && event.isShiftPressed()) {
            match = KeyCodeSet.matches(KeyCodeMapper.fromKeyCode(event.getKeyCode()), KeyCodeSet.KEY_Z)
                    ? EditorAction.REDO : null;
          } else if (event.isCtrlPressed()) {
            // This branch reads the key through KeyMetaState.key, while the others use
            // KeyCodeMapper.fromKeyCode; Ctrl+Insert copies, the same as Ctrl+C.
            long key = KeyMetaState.key(event);
            if (KeyCodeSet.matches(key, KeyCodeSet.KEY_C) || KeyCodeSet.matches(key, KeyCodeSet.INSERT)) {
              match = EditorAction.COPY;
            } else if (KeyCodeSet.matches(key, KeyCodeSet.KEY_V)) {
              match = EditorAction.PASTE;
            } else if (KeyCodeSet.matches(key, KeyCodeSet.KEY_X)) {
              match = EditorAction.CUT;
            } else if (KeyCodeSet.matches(key, KeyCodeSet.KEY_A)) {
              match = EditorAction.SELECT_ALL;
            } else if (KeyCodeSet.matches(key, KeyCodeSet.KEY_Y)) {
              match = EditorAction.REDO;
            } else if (KeyCodeSet.matches(key, KeyCodeSet.KEY_Z)) {
              match = EditorAction.UNDO;
            }
          } else if (event.isCtrlPressed()) {
            match = null;
          } else if (event.isShiftPressed()) {
            long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
            if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_LEFT)) {
              match = EditorAction.SELECT_LEFT_CHAR;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_RIGHT)) {
              match = EditorAction.SELECT_RIGHT_CHAR;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_UP)) {
              match = EditorAction.SELECT_UP;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_DOWN)) {
              match = EditorAction.SELECT_DOWN;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.PAGE_UP)) {
              match = EditorAction.SELECT_PAGE_UP;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.PAGE_DOWN)) {
              match = EditorAction.SELECT_PAGE_DOWN;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.MOVE_HOME)) {
              match = EditorAction.SELECT_LINE_START;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.MOVE_END)) {
              match = EditorAction.SELECT_LINE_END;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.INSERT)) {
              match = EditorAction.PASTE;
            }
          } else {
            long keyCode = KeyCodeMapper.fromKeyCode(event.getKeyCode());
            if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_LEFT)) {
              match = EditorAction.LEFT_CHAR;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_RIGHT)) {
              match = EditorAction.RIGHT_CHAR;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_UP)) {
              match = EditorAction.UP;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_DOWN)) {
              match = EditorAction.DOWN;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DIRECTION_CENTER)) {
              match = EditorAction.CENTER;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.PAGE_UP)) {
              match = EditorAction.PAGE_UP;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.PAGE_DOWN)) {
              match = EditorAction.PAGE_DOWN;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.MOVE_HOME)) {
              match = EditorAction.LINE_START;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.MOVE_END)) {
              match = EditorAction.LINE_END;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.ENTER) || KeyCodeSet.matches(keyCode, KeyCodeSet.NUMPAD_ENTER)) {
              match = EditorAction.NEW_LINE;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.BACKSPACE)) {
              match = EditorAction.DELETE_PREV_CHAR;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.DELETE)) {
              match = EditorAction.DELETE_NEXT_CHAR;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.PASTE)) {
              match = EditorAction.PASTE;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.CUT)) {
              match = EditorAction.CUT;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.COPY)) {
              match = EditorAction.COPY;
            } else if (KeyCodeSet.matches(keyCode, KeyCodeSet.TAB)) {
              match = EditorAction.TAB;
            }
          }
        }
      }
      // An action whose editsText is true is ignored on a non-editable state, leaving matched
      // false; actions with editsText false run either way.
      if (match != null && (!match.editsText || editable)) {
        // handled starts true and is passed to EditorCommand; its value after the command becomes
        // the return value.
        BooleanRef handled = new BooleanRef();
        handled.element = true;
        EditorCommand command = new EditorCommand(match, state, handled);
        EditorSnapshot snapshot = state.snapshot;
        // The request starts from the current snapshot and carries the offset mapping, layout and
        // selection state for the command to work on.
        EditorRequest request = new EditorRequestImpl(snapshot, state.offsetMapping, state.content.layout(), selectionState);
        command.invoke(request);
        // onValueChange is called only when the command changed the selection or the text, so an
        // action that changes nothing emits nothing.
        if (!TextRangeConstants.areEqual(request.selection, snapshot.selection)
                || !Intrinsics.areEqual(request.text, snapshot.text)) {
          EditorSnapshot newSnapshot = EditorSnapshot.copy(snapshot, request.text, request.selection, 4);
          state.onValueChange.invoke(newSnapshot);
        }
        EditorFlag cursorHandler = state.editorFlag;
        // editorFlag may be null; when present, it is marked forced after every executed action,
        // whether or not anything changed.
        if (cursorHandler != null) {
          cursorHandler.forced = true;
        }
        matched = handled.element;
      }
    }
    // False when no text was inserted and no action ran.
    return Boolean.valueOf(matched);
  }
}
