/*
 * Dialog button listener that closes a PushSettingsFragment by popping its parent fragment
 * manager's back stack.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

   public final PushSettingsFragment fragment;

   public DismissClickListener(final PushSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String className = PushSettingsFragment.className;
      this.fragment.getParentFragmentManager().popBackStack();
   }
}
