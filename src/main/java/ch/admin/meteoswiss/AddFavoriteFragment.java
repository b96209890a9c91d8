/*
 * Lets the user pick a place in an embedded location search and saves it as a homescreen favorite.
 * The search child is added in onSetupViews, and it reports back through a fragment result under
 * searchRequestKey. onSearchResult sends the picked location to one of three add methods by its
 * type. Each add method writes to the homescreen database and refreshes the favorite tiles. The
 * mountain and location paths then call resultHandler, whose callbacks close the screen; the
 * weather station path closes it directly.
 */
package ch.admin.meteoswiss;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;
import ch.admin.meteoswiss.shared.map.FavoriteMountain;
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation;
import ch.admin.meteoswiss.v3.search.model.ForecastLocation;
import ch.admin.meteoswiss.v3.search.model.SearchMode;
import ch.admin.meteoswiss.v3.search.model.WeatherStation;

import q9.AccessGate;
import unnamed.HomescreenDatabaseHolder;
import s5.StateHelper;
import unnamed.LocationSearchFragment;

public class AddFavoriteFragment extends Fragment {

    // key for fragment Result
    public static String searchRequestKey = "AddFavoriteFragment.REQUEST_CODE_SEARCH";

    public final AccessGate resultHandler;

    public AddFavoriteFragment() {
        // Built in the constructor, so the handler and its two callbacks exist before any
        // lifecycle method runs.
        this.resultHandler = StateHelper.create(this,
                this::onPermissionResult,
                this::onPermissionDenied);
    }

    private void onPermissionResult(Boolean isGranted) {
        // Closes the screen if the permission was granted or a rationale should be shown;
        // otherwise the fragment stays open.
        if (isGranted || shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            popBackStack();
        }
    }

    private void onPermissionDenied() {
        popBackStack();
    }

    private void onSearchResult(@NonNull String requestKey, @NonNull Bundle result) {
        // A null result or an unmatched type fails every instanceof test, so nothing is saved and
        // the screen stays open.
        FavoriteLocation location = (FavoriteLocation) result.getSerializable(LocationSearchFragment.Companion.getRESULT_KEY_LOCATION());
        if (location instanceof ForecastLocation.Plz plz) {
            addLocationFavorite(plz.getLocation());
        } else if (location instanceof ForecastLocation.Mountain mountain) {
            addMountainFavorite(mountain.getMountain());
        } else if (location instanceof WeatherStation ws) {
            addWeatherStationFavorite2(ws.getStation());
        }
    }

    // new instance
    public static AddFavoriteFragment newInstance() {
        return new AddFavoriteFragment();
    }

    public boolean generateToolbar() {
        return false;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_addfavorite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // receive the location picked in the search
        getChildFragmentManager().setFragmentResultListener(searchRequestKey, AddFavoriteFragment.this, this::onSearchResult);
    }

    @Override
    public void onSetupViews() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        androidx.fragment.app.Fragment fragment = LocationSearchFragment.Companion.newInstance(AddFavoriteFragment.searchRequestKey, SearchMode.ALL, false);
        // commitNow attaches the search child synchronously rather than waiting for a later frame.
        ft.add(R.id.container, fragment).commitNow();
    }

    public final void popBackStack() {
        getParentFragmentManager().popBackStack();
    }

    public final void addMountainFavorite(FavoriteMountain mountain) {
        // A mountain is stored as a postcode favorite from its own postcode and name, like a plain
        // location.
        HomescreenDatabaseHolder.getInstance(getContext()).addPlzFavorite(mountain.getPlz(), mountain.getName());

        // update homescreen - refresh just the PlzFavorite tiles
        TileUpdateListener.notifyTileTypeChanged(HomescreenTileType.PLZ_FAVORITE);

        // Does not close the screen itself; the back stack is popped from the handler's callbacks.
        resultHandler.request();
    }

    public final void addLocationFavorite(ch.admin.meteoswiss.shared.map.FavoriteLocation location) {
        HomescreenDatabaseHolder.getInstance(getContext()).addPlzFavorite(location.getPlz(), location.getName());

        // update homescreen - refresh just the PlzFavorite tiles
        TileUpdateListener.notifyTileTypeChanged(HomescreenTileType.PLZ_FAVORITE);

        resultHandler.request();
    }

    public final void addWeatherStationFavorite2(FavoriteWeatherstation station) {
        // Only the station identifier is stored.
        HomescreenDatabaseHolder.getInstance(getContext()).addWeatherStationFavorite(station.getIdentifier());

        // update homescreen - refresh just the PlzFavorite tiles
        TileUpdateListener.notifyTileTypeChanged(HomescreenTileType.PLZ_FAVORITE);

        // This path skips resultHandler and leaves at once.
        popBackStack();
    }
}
