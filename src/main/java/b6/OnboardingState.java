package b6;

import android.content.Context;

import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import unnamed.HomescreenDatabaseHolder;

/**
 * Where an unfinished GPS onboarding leads: once the GPS tile has been removed from the home
 * (the permission page's "remove tile"), back to the start; otherwise one step back.
 */
public final class OnboardingState {
    private OnboardingState() {
    }

    public static boolean shouldReturnToMap(Context context) {
        return !HomescreenDatabaseHolder.getInstance(context).hasTileOfType(HomescreenTileType.GPS);
    }
}
