/*
 * Maps small integer keys to colors in two ways. resolveColor looks up an app color resource
 * through getColorResId, and resolveFallbackColor uses the platform's black or white. Both return
 * 0 for keys they do not know.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Resolves color keys into colors.
 */
public final class ColorResolver {

  public static int resolveColor(int key, Resources resources) {
    int colorRes = getColorResId(key);
    // A key without a resource, such as 7, returns 0 without touching resources.
    return colorRes != 0 ? resources.getColor(colorRes) : 0;
  }

  public static int getColorResId(int key) {
    switch (key) {

      // -50 shares the resource used for key 3.
      case 3:
      case -50:
        return 2131100639;
      case 2:
        return 2131100637;
      case 1:
        return 2131100635;

      case 0:
        return 2131100634;

      case 4:
        return 2131100641;
      case 5:
        return 2131100643;
      default:
        return 0;
    }
  }

  /**
   * Returns black for the keys -50 and 0 to 3, white for 4 and 5, and 0 for any other key.
   */
  public static int resolveFallbackColor(int key, Resources resources) {
    int colorRes;
    switch (key) {

      case 0:
      case 1:
      case 2:
      case 3:
      case -50:
        colorRes = android.R.color.black;
        break;
      case 4:
      case 5:
        colorRes = android.R.color.white;
        break;

      default:
        colorRes = 0;
    }
    return colorRes != 0 ? resources.getColor(colorRes) : 0;
  }
}
