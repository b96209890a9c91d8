package ch.admin.meteoswiss.flugwetter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;


import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.RequestParams;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.net.model.GaforHomeScreen;
import ch.admin.meteoswiss.net.model.MetarHomeScreen;
import ch.admin.meteoswiss.net.model.WebcamOverviewModel;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.shared.map.FlughafenSeenData;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import unnamed.BackstackShowRunnable;
import unnamed.BillingManager;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.ConnectionCloseHeaderHandler;
import unnamed.ErrorRetryListener;
import unnamed.ErrorSnackbar;
import unnamed.ErrorViewHelper;
import unnamed.ExecutionQueue;
import unnamed.FlugabfertigungCard;
import unnamed.FlugabfertigungClickListener;
import unnamed.FlughafenClickListener;
import unnamed.FlughafenSeenCallback;
import unnamed.FlughafenSeenMapTask;
import unnamed.FlugplatzdatenClickListener;
import unnamed.FlugwetterOverviewClickListener;
import unnamed.ForceCard;
import unnamed.FragmentOpenClickListener;
import unnamed.GaforCard;
import unnamed.GaforClickListener;
import unnamed.GaforDataCallback;
import unnamed.GaforErrorCallback;
import unnamed.GaforLoadingCallback;
import unnamed.GaforOverlayFragment;
import unnamed.LanguageMapper;
import unnamed.LanguageSettings;
import unnamed.LoadErrorAction;
import unnamed.LoadRequest;
import unnamed.LoadingState;
import unnamed.MetarClickListener;
import unnamed.MetarDataCallback;
import unnamed.MetarErrorCallback;
import unnamed.MetarLoadingCallback;
import unnamed.NavigationClickListener;
import unnamed.OpenProtocolTask;
import unnamed.OtherWarningsClickListener;
import unnamed.OtherWarningsErrorCallback;
import unnamed.OtherWarningsLoadingCallback;
import unnamed.PrecipitationClickListener;
import unnamed.PrecipitationDataCallback;
import unnamed.PrecipitationErrorCallback;
import unnamed.PrecipitationLoadingCallback;
import unnamed.ProductStateTask;
import unnamed.ProtocolRepository;
import unnamed.RequestManager;
import unnamed.SatelliteClickListener;
import unnamed.ScreenId;
import unnamed.StringFormatter;
import unnamed.SurveyEvents;
import unnamed.ThunderstormClickListener;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;
import unnamed.WeatherForecastClickListener;
import unnamed.WebcamCard;
import unnamed.WebcamClickListener;
import unnamed.WebcamDataCallback;
import unnamed.WebcamErrorCallback;
import unnamed.WebcamLoadingCallback;
import unnamed.WindPreviewDataCallback;
import unnamed.WindPreviewErrorCallback;
import unnamed.WindPreviewLoadingCallback;

/**
 * Home screen of the aviation weather section. Each card or tile opens its detail screen. All card
 * data is loaded each time the screen is shown, and requests still running are cancelled when it
 * is hidden.
 */
public class FlugwetterOverviewFragment extends Fragment {
    /**
     * Callbacks passed to handleLoadError for failed requests are queued here.
     */
    public final ExecutionQueue callbackRunner = new ExecutionQueue();
    /**
     * Read by handleLoadError. While true, no error snackbar is shown, but the card error and the
     * toolbar error action still are.
     */
    public boolean errorDialogShown;
    /**
     * Set in setupToolbar. handleLoadError dereferences it, so the views must be set up before any
     * load can fail.
     */
    public ToolbarHolder toolbar;

    public final ForceCard resultQueue = new ForceCard();
    public final FlughafenSeenMapTask eventBus = new FlughafenSeenMapTask();
    public final FlugabfertigungCard requestTracker = new FlugabfertigungCard();
    public final GaforCard gaforCards = new GaforCard();
    public final WebcamCard webcamCards = new WebcamCard();
    public final GaforOverlayFragment satelliteCards = new GaforOverlayFragment();

    /**
     * Holds the requests started by the current show. onShow clears and refills it, and onHide
     * cancels and empties it. A request that fails with anything other than a stale cache is
     * removed from it.
     */
    public final LinkedList<LoadRequest> loadRequests = new LinkedList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        BillingManager billingManager = (BillingManager) BillingManager.INSTANCE_HOLDER.getInstance(requireContext());
        String productId = getString(R.string.error_stale_cache_timestamp);
        // The product state is queried as soon as the fragment exists. No callback is passed here,
        // unlike on the purchase screen.
        billingManager.connect(requireContext().getApplicationContext(), new ProductStateTask(billingManager, productId, null));
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_overview;
    }

    @Override
    public final void onSetupViews() {
        SurveyEvents.trackScreen(ScreenId.FLUGWETTER);

        setupToolbar();

        Context context = requireContext();
        // The info page fills this placeholder with the brochure link for the app language, so the
        // PDF name ends in that language code.
        Map<String, String> placeholders = Collections.singletonMap(
            "##PLACEHOLDER3##",
            "https://app-prod-ws.meteoswiss-app.ch/v1/flugwetter_brochure_" + LanguageMapper.toCode(LanguageSettings.getLanguage(context)) + ".pdf"
        );
        MapControllerHelper.createToolbarHolder(this).setInfoParams(new RequestParams("FlugwetterOverview", placeholders, this));

        // Every card follows the same steps: the card builds its view inside its container, gets a
        // click listener, and is then added to that container.
        LayoutInflater layoutInflater = getLayoutInflater();
        FrameLayout forceLayout = (FrameLayout) findViewById(R.id.force_container);
        View forceView = resultQueue.createView(layoutInflater, forceLayout);
        forceView.setOnClickListener(new FlugwetterOverviewClickListener(this));
        forceLayout.addView(forceView);

        FrameLayout flughafenLayout = (FrameLayout) findViewById(R.id.flughafen_container);
        View flughafenView = eventBus.createView(layoutInflater, flughafenLayout);
        flughafenView.setOnClickListener(new FlughafenClickListener(this, 1));
        flughafenLayout.addView(flughafenView);

        FrameLayout flugabfertigungLayout = (FrameLayout) findViewById(R.id.flugabfertigung_container);
        View flugabfertigungView = requestTracker.createView(layoutInflater, flugabfertigungLayout);
        flugabfertigungView.setOnClickListener(new FlugabfertigungClickListener(this, 2));
        flugabfertigungLayout.addView(flugabfertigungView);

        FrameLayout gaforLayout = (FrameLayout) findViewById(R.id.gafor_container);
        View gaforView = gaforCards.createView(layoutInflater, gaforLayout);
        gaforView.setOnClickListener(new GaforClickListener(this, 1));
        gaforLayout.addView(gaforView);

        FrameLayout webcamLayout = (FrameLayout) findViewById(R.id.webcam_container);
        View webcamView = webcamCards.createView(layoutInflater, webcamLayout);
        webcamView.setOnClickListener(new WebcamClickListener(this, 1));
        webcamLayout.addView(webcamView);

        // These tiles have no card object here, so only a click listener is attached.
        findViewById(R.id.crosswind_layout).setOnClickListener(new FragmentOpenClickListener(this, 1));

        findViewById(R.id.weather_forecast_layout).setOnClickListener(new WeatherForecastClickListener(0, this));

        FrameLayout satelliteLayout = (FrameLayout) findViewById(R.id.satellite_container);
        View satelliteView = satelliteCards.createView(layoutInflater, satelliteLayout);
        satelliteView.setOnClickListener(new SatelliteClickListener(this, 0));
        satelliteLayout.addView(satelliteView);

        findViewById(R.id.metar_layout).setOnClickListener(new MetarClickListener(this, 1));

        findViewById(R.id.other_warnings_layout).setOnClickListener(new OtherWarningsClickListener(this));

        findViewById(R.id.precipitation_layout).setOnClickListener(new PrecipitationClickListener(this, 0));

        findViewById(R.id.sigma_layout).setOnClickListener(new NavigationClickListener(this, 0));

        findViewById(R.id.flugplatzdaten_layout).setOnClickListener(new FlugplatzdatenClickListener(this, 0));

        findViewById(R.id.thunderstorm_layout).setOnClickListener(new ThunderstormClickListener(this, 0));
    }

    public final void setupToolbar() {
        toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.app_name_flugwetter);
        toolbar.setSubtitle(R.string.toolbar_subtitle_overview);
        toolbar.addAction(R.drawable.ic_info, new OpenProtocolTask(this));
    }

    @Override
    public final void onShow() {
        super.onShow();

        ProtocolRepository.addEntry(
                getContext(),
                getString(R.string.app_name_flugwetter),
                getString(R.string.toolbar_subtitle_overview)
        );

        // The list is cleared first so that it holds only this show's requests.
        loadRequests.clear();

        loadMetar();
        loadOtherWarnings();
        loadPrecipitation();
        loadWebcams();
        loadWindPreview();

        // GAFOR follows the same steps as the load methods: start the request, then track it so
        // onHide can cancel it.
        CachedFileLoader cachedFileLoader = new CachedFileLoader(
                new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/gafor/gafor_overview.json"),
                GaforHomeScreen.class
        );

        RequestManager.start(cachedFileLoader, new GaforDataCallback(this), new GaforErrorCallback(this, cachedFileLoader), new GaforLoadingCallback(this));

        loadRequests.add(cachedFileLoader);
    }

    @Override
    public final void onShowFromBackstack() {
        // new Handler() binds to the calling thread's looper, so the runnable runs after the
        // current message, not inside this callback.
        new Handler().post(new BackstackShowRunnable(this));
    }

    @Override
    public final void onHide() {
        // Every tracked request is cancelled, then the list is emptied so the next onShow starts
        // from nothing.
        LinkedList<LoadRequest> requests = this.loadRequests;

        Iterator<LoadRequest> iterator = requests.iterator();
        while (iterator.hasNext()) {
            RequestManager.cancel(iterator.next());
        }

        requests.clear();
    }

    /**
     * Each load builds one request and starts it with data, error and loading callbacks, then
     * tracks it for onHide. The error callback gets the same request object that handleLoadError
     * later removes.
     */
    public final void loadMetar() {
        CachedFileLoader cachedFileLoader = new CachedFileLoader(
            new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/metartaf/metar_overview.json"),
            MetarHomeScreen.class
        );

        RequestManager.start(cachedFileLoader, new MetarDataCallback(this), new MetarErrorCallback(this, cachedFileLoader), new MetarLoadingCallback(this));

        loadRequests.add(cachedFileLoader);
    }

    /**
     * Images go through ConnectionCloseHeaderHandler. JSON goes through CachedFileLoader with the
     * model class to parse into.
     */
    public final void loadPrecipitation() {
        ConnectionCloseHeaderHandler connectionCloseHeaderHandler = new ConnectionCloseHeaderHandler(
            new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/currentPrecipitationHomescreen.webp")
        );

        RequestManager.start(connectionCloseHeaderHandler, new PrecipitationDataCallback(this), new PrecipitationErrorCallback(this, connectionCloseHeaderHandler), new PrecipitationLoadingCallback(this));

        loadRequests.add(connectionCloseHeaderHandler);
    }

    public final void loadOtherWarnings() {
        // StringFormatter builds the file name from the prefix, the url_other_warnings_overview
        // resource and the ".json" suffix.
        CachedFileLoader cachedFileLoader = new CachedFileLoader(
                new UrlRequest(
                        StringFormatter.format(getContext(), R.string.url_other_warnings_overview,
                                new StringBuilder("https://app-prod-static.meteoswiss-app.ch/v1/other_warnings_"), ".json")
                ),
                FlughafenSeenData.class
        );

        RequestManager.start(cachedFileLoader, new FlughafenSeenCallback(this), new OtherWarningsErrorCallback(this, cachedFileLoader), new OtherWarningsLoadingCallback(this));

        loadRequests.add(cachedFileLoader);
    }

    public final void loadWindPreview() {
        ConnectionCloseHeaderHandler connectionCloseHeaderHandler = new ConnectionCloseHeaderHandler(
            new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/flugwetter/wind_preview.webp")
        );

        RequestManager.start(connectionCloseHeaderHandler, new WindPreviewDataCallback(this), new WindPreviewErrorCallback(this, connectionCloseHeaderHandler), new WindPreviewLoadingCallback(this));

        loadRequests.add(connectionCloseHeaderHandler);
    }

    public final void loadWebcams() {
        CachedFileLoader cachedFileLoader = new CachedFileLoader(
                new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/webcam_overview.json"),
                WebcamOverviewModel.class
        );

        RequestManager.start(cachedFileLoader, new WebcamDataCallback(this), new WebcamErrorCallback(this, cachedFileLoader), new WebcamLoadingCallback(this));

        loadRequests.add(cachedFileLoader);
    }


    /**
     * The card always shows the error. For a stale cache it stops there: the request stays
     * tracked, and there is no snackbar and no error action. Any other error removes the request,
     * queues the callback and sets the toolbar error action. A snackbar is shown only if none is
     * on the view yet, so several failing cards produce one snackbar.
     */
    public final void handleLoadError(LoadingState loadingAnimationHelper, Exception e, LoadRequest request, Runnable callback) {
        loadingAnimationHelper.showError(e);

        // a stale cache is not treated as a load error
        if (!(e instanceof CachedFileLoader2.StaleCacheException)) {
            loadRequests.remove(request);
            callbackRunner.enqueue(callback);

            e.printStackTrace();

            toolbar.showError(new LoadErrorAction(this, e));
            if (!errorDialogShown) {
                View view = getView();
                if (!ErrorViewHelper.isShown(ErrorSnackbar.class, view)) {
                    ErrorSnackbar.show(
                        getView(),
                        e,
                        new ErrorRetryListener(0, this),
                        true
                    );
                }
            }
        }
    }

    public final void showFragment(androidx.fragment.app.Fragment fragment) {
        MapControllerHelper.pushMapControllerFragment(getActivity(), fragment, false);
    }
}
