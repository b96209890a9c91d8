/*
 * Handles the result map of a multiple-permission request. It reports to the requester's callback
 * whether every entry was granted, and on any denial decides whether to open the app settings.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultListener implements ActivityResultCallback<Map<String, Boolean>> {
  public final MultiplePermissionsRequester permissionHelper;
  
  public PermissionResultListener(MultiplePermissionsRequester paramMultiplePermissionsRequester)
  {
    permissionHelper = paramMultiplePermissionsRequester;
  }
  
  @Override
  public final void onActivityResult(Map<String, Boolean> paramObject)
  {
    Map localMap = (Map)paramObject;
    localMap.getClass();
    // Starts true so that an empty result map counts as all granted.
    boolean bool1 = true;
    if (!localMap.isEmpty())
    {
      Iterator localIterator = localMap.entrySet().iterator();
      while (localIterator.hasNext()) {
        // The first false value ends the scan; a null value would throw when unboxed.
        if (!((Boolean)((Map.Entry)localIterator.next()).getValue()).booleanValue())
        {
          bool1 = false;
          break;
        }
      }
    }
    MultiplePermissionsRequester localObject2 = permissionHelper;
    PermissionRequester2.PermissionCallback localObject3 = localObject2.callback;
    // The result is reported before the settings check, so on denial the callback may get both
    // onPermissionsResult(false) and launchSettings.
    localObject3.onPermissionsResult(bool1);
    // Permanent denial is reported only if no requested permission still allows a rationale. The
    // first permission that allows one ends the check. An empty permission list goes straight to
    // launchSettings.
    if (!bool1)
    {
      Iterable<String> localObject1 = (Iterable)localObject2.permissions;
      if (!(localObject1 instanceof Collection) || !((Collection)localObject1).isEmpty())
      {
        Iterator<String> localPermissions = localObject1.iterator();
        while (localPermissions.hasNext())
        {
          String localPermission = localPermissions.next();
          // A null permission name throws here.
          localPermission.getClass();
          if (localObject2.fragment.shouldShowRequestPermissionRationale(localPermission)) {
            return;
          }
        }
      }
      localObject3.launchSettings(localObject2.buildSettingsIntent());
    }
  }
}
