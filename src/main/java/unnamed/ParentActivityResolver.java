/*
 * Finds the parent activity declared for an activity and builds an Intent to it.
 * getParentActivityName reads the activity's manifest entry through PackageManager, taking the
 * parentActivityName attribute first and the android.support.PARENT_ACTIVITY meta-data second.
 * Both intent builders call it once for the child and again for the parent: a parent with no
 * parent of its own gets a main-activity intent, otherwise the intent only names the component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class ParentActivityResolver {
    /**
     * An intent from the activity's own getParentActivityIntent takes precedence. A missing entry
     * for the child throws IllegalArgumentException, while a bad parent name is logged and returns
     * null.
     */
    public static Intent createParentIntent(jo activity) {
        Intent parentActivityIntent;
        String parentName;
        Intent existingIntent = activity.getParentActivityIntent();
        if (existingIntent != null) {
            return existingIntent;
        }
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }
        // The parent is resolved against the activity's own package, whereas createParentIntentFor
        // uses the package of componentName.
        ComponentName componentName = new ComponentName(activity, parentName);
        try {
            if (getParentActivityName(activity, componentName) == null) {
                // makeMainActivity gives an ACTION_MAIN intent with the CATEGORY_LAUNCHER category
                // for that component.
                parentActivityIntent = Intent.makeMainActivity(componentName);
            } else {
                parentActivityIntent = new Intent().setComponent(componentName);
            }
            return parentActivityIntent;
        } catch (PackageManager.NameNotFoundException e2) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Unlike createParentIntent, there is no getParentActivityIntent shortcut, and a missing entry
     * for either component throws NameNotFoundException to the caller.
     */
    public static Intent createParentIntentFor(jo activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        Intent newIntent;
        String parentName = getParentActivityName(activity, componentName);
        if (parentName == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentName);
        if (getParentActivityName(activity, parentComponent) == null) {
            newIntent = Intent.makeMainActivity(parentComponent);
        } else {
            newIntent = new Intent().setComponent(parentComponent);
        }
        return newIntent;
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int flags;
        PackageManager packageManager = context.getPackageManager();
        // The flag set passed to getActivityInfo depends on whether the platform is API 29 or
        // newer.
        if (Build.VERSION.SDK_INT >= 29) {
            flags = 269222528;
        } else {
            flags = 787072;
        }
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, flags);
        String parentActivityName = activityInfo.parentActivityName;
        if (parentActivityName != null) {
            return parentActivityName;
        }
        // With no parentActivityName attribute and no meta-data bundle, no parent is declared.
        if (activityInfo.metaData == null) {
            return null;
        }
        String parentClassName = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentClassName == null) {
            return null;
        }
        // A leading dot means the name is relative to the application package
        if (parentClassName.charAt(0) == '.') {
            // For example, package a.b with .Main gives a.b.Main.
            return context.getPackageName() + parentClassName;
        }
        return parentClassName;
    }
}
