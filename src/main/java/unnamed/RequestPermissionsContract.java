/*
 * Activity-result contract for requesting several runtime permissions at once. createIntent packs
 * the names into a request-permissions intent. getSynchronousResult skips the request when every
 * permission is already granted. parseResult pairs the returned names with their grant results.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
   @Override
   public final Intent createIntent(Context context, Object input) {
      String[] permissions = (String[]) input;
      permissions.getClass();
      Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
      intent.getClass();
      return intent;
   }

   @Override
   public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
      String[] permissions = (String[]) input;
      permissions.getClass();
      // An empty request is answered at once with AnimationDefaults.INSTANCE, without launching
      // anything.
      if (permissions.length == 0) {
         return new ActivityResultContract.SynchronousResult<>(AnimationDefaults.INSTANCE);
      }

      for (String permission : permissions) {
         // A check result other than 0 (PERMISSION_GRANTED) returns null, meaning there is no
         // synchronous answer and the real request must be launched.
         if (PermissionUtils.checkSelfPermission(context, permission) != 0) {
            return null;
         }
      }

      int capacity = MapSizing.mapCapacity(permissions.length);
      // The map capacity is never below 16. Each name is then mapped to true, in the order it was
      // requested.
      if (capacity < 16) capacity = 16;
      Map granted = new LinkedHashMap<>(capacity);
      for (String permission : permissions) {
         granted.put(permission, Boolean.TRUE);
      }

      return new ActivityResultContract.SynchronousResult<>(granted);
   }

   @Override
   public final Object parseResult(Intent intent, int resultCode) {
      // -1 is Activity.RESULT_OK. Any other code, a missing intent or missing extras fall back to
      // AnimationDefaults.INSTANCE.
      if (resultCode == -1 && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            ArrayList list = new ArrayList<>(grantResults.length);
            for (int grantResult : grantResults) {
               // A grant result of 0 becomes true. For example, names [A, B] with results [0, -1]
               // give A=true and B=false.
               list.add(Boolean.valueOf(grantResult == 0));
            }

            return MapsUtils.toMap(CollectionsUtils2.zip(ArraysUtils.asList(permissions), list));
         }
      }

      return AnimationDefaults.INSTANCE;
   }
}
