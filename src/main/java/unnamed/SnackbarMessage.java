/*
 * Message contract for Snackbar; a null action text leaves out the action.
 */
package unnamed;

public interface SnackbarMessage {
  String getActionText();

  DisplayDuration getDuration();

  String getTitle();

  void performAction();

  void dismiss();
}
