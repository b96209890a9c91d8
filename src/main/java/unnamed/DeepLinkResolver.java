/*
 * Maps an incoming web URI to a navigation target and hands that target to a callback. resolve
 * first requires the host to be one of the known sites. It then checks the path against the hazard
 * prefixes; for these, the URI fragment is parsed as key=value pairs that pick a dangers map tab,
 * a type and an optional region. Only after that does it try the blog prefixes. Hazard links that
 * cannot be resolved fall back to the dangers overview, and every other URI is wrapped in an
 * external browsable intent. Each DeepLinkTarget subclass builds its Fragment and arguments from
 * the fields resolve filled in.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.BlogDetailFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapAvalancheFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapEarthquakeFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapRegionsBaseFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapSingleFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapWeatherFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.NoWhenBranchMatchedException;

public final class DeepLinkResolver {
    /**
     * Hosts accepted by resolve, compared case-insensitively with Uri.getHost(); a URI with no
     * host never matches and is sent out as an external link.
     */
    public static final List<String> hosts = CollectionsKt.listOf("www.weather-de.example", "www.weather-fr.example", "www.weather-it.example", "www.weather-en.example");
    /**
     * Path prefixes for the hazard pages, matched by a case-sensitive startsWith on Uri.getPath();
     * the check does not depend on which listed host matched, so any listed host with any listed
     * prefix is accepted.
     */
    public static final List<String> hazardPaths = CollectionsKt.listOf("/service-und-publikationen/applikationen/gefahren", "/services-et-publications/applications/dangers", "/servizi-e-pubblicazioni/applicazioni/pericoli", "/services-and-publications/applications/hazards");
    /**
     * Blog path prefixes, checked only after no hazard prefix has matched; a known host whose path
     * matches none of these ends as an external link.
     */
    public static final List<String> blogPaths = CollectionsKt.listOf("/ueber-uns/wetter-blog/de", "/portrait/temps-blog/fr", "/chi-siamo/tempo-blog/it");

    /**
     * On every path that does not throw, function1 is invoked exactly once, synchronously, before
     * this method returns: with a DeepLinkTarget, with FallbackTarget, or with an ExternalTarget.
     */
    public static final void resolve(Uri uri, Function1<? super DeepLinkTargetMarker, Unit> function1) {
        String replayInfoURLString;
        boolean z;
        boolean blogMatched;
        TabSelection tabSelection;

        Iterator<String> it = hosts.iterator();
        while (true) {
            if (!it.hasNext()) {
                replayInfoURLString = null;
                break;
            }
            replayInfoURLString = it.next();
            if (StringsKt.equals(replayInfoURLString, uri.getHost(), true)) {
                break;
            }
        }
        String str = replayInfoURLString;
        // A null here means the host is unknown, so both path checks are skipped and the URI goes
        // straight to the external intent at the end.
        if (str != null) {
            List<String> iterable = hazardPaths;
            if (iterable == null || !iterable.isEmpty()) {
                Iterator<String> it2 = iterable.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String next = it2.next();
                        String path = uri.getPath();
                        // A null path never matches any prefix.
                        if (path != null && StringsKt.startsWith(path, next, false)) {
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
                // Once a hazard prefix matches, this block always returns, either with a specific
                // target or with FallbackTarget, so the blog prefixes are never consulted for such
                // a path.
                if (z) {
                    String fragment = uri.getFragment();
                    Map<String, Integer> map = WeatherWarnings.warningTypes;
                    // A missing fragment is treated as an empty string, which produces no
                    // key/value pairs and therefore an empty map.
                    String trimmedFragment = StringsKt.trim((CharSequence) fragment == null ? "" : fragment).toString();
                    // skip leading '#' and '?' characters
                    int start = 0;
                    // So "?tab=x", "#tab=x" and "tab=x" all parse to the same query.
                    while (start < trimmedFragment.length()
                            && (trimmedFragment.charAt(start) == '#' || trimmedFragment.charAt(start) == '?')) {
                        start++;
                    }
                    String query = trimmedFragment.substring(start);

                    // Splits on '&' only; empty segments from "&&" or a trailing '&' trim to empty
                    // keys and are dropped below.
                    Iterable<String> split = StringsKt.split(query, new char[]{'&'}, false, 0);

                    ArrayList<Pair<String, String>> arrayElements = new ArrayList<>();
                    for (String arrayElement : split) {
                        String key = StringsKt.trim((CharSequence) arrayElement).toString();
                        Pair<String, String> kvPair;

                        if (!key.isEmpty()) {
                            // The key is the text before the first '=' (the whole segment when
                            // there is none), trimmed and lower-cased with Locale.ROOT so the
                            // device locale plays no part; values keep their case. Example: " Tab
                            // = Severe-Weather-Map " gives ("tab", "Severe-Weather-Map"). A
                            // segment without '=' gives an empty value, and a segment starting
                            // with '=' has an empty key and is skipped.
                            String rawKey = StringsKt.trim((CharSequence) StringsKt.substringBefore(key, '=', key)).toString();
                            String str3 = rawKey.toLowerCase(Locale.ROOT);
                            if (!str3.isEmpty()) {
                                String rawValue = StringsKt.trim((CharSequence) StringsKt.substringAfter(key, '=', "")).toString();
                                kvPair = new Pair(str3, rawValue);
                            } else {
                                kvPair = null;
                            }
                        } else {
                            kvPair = null;
                        }
                        if (kvPair != null) {
                            arrayElements.add(kvPair);
                        }
                    }
                    // toMap keeps the last value for a repeated key, so "tab=a&tab=b" resolves
                    // with tab "b".
                    Map mapElements = MapsKt.toMap(arrayElements);
                    String str7 = (String) mapElements.get("tab");
                    if (str7 == null) {
                        str7 = "";
                    }
                    // A missing tab becomes an empty string before normalizing, so the comparisons
                    // below always get a non-null key.
                    String trim = WeatherWarnings.normalizeKey(StringsKt.trim((CharSequence) str7).toString());
                    String str8 = (String) mapElements.get("region-id");
                    // region-id is optional: "12" gives 12, while a missing or non-numeric value
                    // such as "12a" leaves the region null instead of failing.
                    Integer findOrNull = str8 != null ? StringsKt.toIntOrNull(str8) : null;
                    // Both sides go through normalizeKey, so the tab matches whenever the
                    // normalized forms agree, not only on identical text.
                    if (trim.equals(WeatherWarnings.normalizeKey("severe-weather-map"))) {
                        // The normalized weather-tab value is looked up in warningTypes; an absent
                        // or unknown key gives a null selection and so FallbackTarget.
                        Integer num = map.get(WeatherWarnings.normalizeKey((String) mapElements.get("weather-tab")));
                        if (num == null) {
                            tabSelection = null;
                        } else {
                            int value = num;
                            tabSelection = new TabSelection(DangersTab.TAB_SEVERE_WEATHER, value, findOrNull);
                        }
                    } else if (trim.equals(WeatherWarnings.normalizeKey("natural-hazards-map"))) {
                        // hazards-tab is tried in warningTypes first and in hazardTypes only after
                        // that, so a key present in both maps opens the severe weather tab.
                        Integer num2 = map.get(WeatherWarnings.normalizeKey((String) mapElements.get("hazards-tab")));
                        tabSelection = null;
                        if (num2 != null) {
                            int intValue = num2.intValue();
                            // a weather warning type under hazards-tab selects the severe weather tab
                            tabSelection = new TabSelection(DangersTab.TAB_SEVERE_WEATHER, intValue, findOrNull);
                        } else {
                            Integer hazardType = WeatherWarnings.hazardTypes.get(WeatherWarnings.normalizeKey((String) mapElements.get("hazards-tab")));
                            if (hazardType != null) {
                                int intValue = hazardType.intValue();
                                tabSelection = new TabSelection(DangersTab.TAB_NATURAL_HAZARDS, intValue, findOrNull);
                            }
                        }
                    } else if (trim.equals(WeatherWarnings.normalizeKey("lakes-and-airfields-map"))) {
                        // Lakes and airfields types come from the separate extraTypes map, read
                        // through the l-a-tab key.
                        Map<String, Integer> map5 = WeatherWarnings.extraTypes;
                        Integer num3 = map5.get(WeatherWarnings.normalizeKey((String) mapElements.get("l-a-tab")));
                        if (num3 == null) {
                            tabSelection = null;
                        } else {
                            int value = num3;
                            tabSelection = new TabSelection(DangersTab.TAB_LAKES_AND_AIRFIELDS, value, findOrNull);
                        }
                    } else {
                        // Any other tab value yields no selection.
                        tabSelection = null;
                    }
                    // A null selection reaches the FallbackTarget call after this block.
                    if (tabSelection != null) {
                        int i2 = tabSelection.index;
                        Integer identifier = tabSelection.regionId;

                        DeepLinkTarget deepLinkTarget;

                        // Dispatch uses the enum ordinal, so these cases depend on the declaration
                        // order of DangersTab; reordering its constants would send tabs to other
                        // targets.
                        switch (tabSelection.tab.ordinal()) {
                            case 0:
                                // Severe weather passes the looked-up type straight through as
                                // warnType.
                                deepLinkTarget = new DeepLinkTarget.DangersSevereWeather(identifier, i2);
                                break;
                            case 1:
                                // Natural hazard values 8 to 12 each pick their own target, and
                                // each number equals the single warning type id that target passes
                                // to its map. Any other value from hazardTypes falls back to the
                                // overview.
                                switch (i2) {
                                    case 8:
                                        deepLinkTarget = new DeepLinkTarget.DangersAvalanche(identifier);
                                        break;
                                    case 9:
                                        deepLinkTarget = new DeepLinkTarget.DangersEarthquake(identifier);
                                        break;
                                    case 10:
                                        deepLinkTarget = new DeepLinkTarget.DangersWildfire(identifier);
                                        break;
                                    case 11:
                                        deepLinkTarget = new DeepLinkTarget.DangersFlood(identifier);
                                        break;
                                    case 12:
                                        deepLinkTarget = new DeepLinkTarget.DangersDrought(identifier);
                                        break;
                                    default:
                                        deepLinkTarget = DeepLinkTarget.FallbackTarget.INSTANCE;
                                        break;
                                }
                                break;
                            case 2:
                                // The lakes index is shifted by one before it becomes warnType: an
                                // extraTypes value of 0 gives warnType 1, which createFragment
                                // stores as the "tab" argument.
                                deepLinkTarget = new DeepLinkTarget.DangersLakesAndAirfields(identifier, i2 + 1);
                                break;
                            default:
                                // Reached only for an ordinal other than 0, 1 or 2; the exception
                                // then propagates and function1 is not called.
                                throw new NoWhenBranchMatchedException();
                        }

                        function1.invoke(deepLinkTarget);
                        return;
                    }
                    function1.invoke(DeepLinkTarget.FallbackTarget.INSTANCE);
                    return;
                }
            }
            List<String> iterable2 = blogPaths;
            if (iterable2 == null || !iterable2.isEmpty()) {
                Iterator<String> it3 = iterable2.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        String next2 = it3.next();
                        String path2 = uri.getPath();
                        if (path2 != null && StringsKt.startsWith(path2, next2, false)) {
                            blogMatched = true;
                            break;
                        }
                    } else {
                        blogMatched = false;
                        break;
                    }
                }
                if (blogMatched) {
                    function1.invoke(new DeepLinkTarget.BlogDetail(str, uri.toString()));
                    return;
                }
            }
        }
        // The selector is a bare "https:" VIEW intent with the BROWSABLE category. Android picks
        // the receiving activity from the selector, so the link opens in whatever handles plain
        // https browsing rather than in an app registered for this specific URI; the outer intent
        // still carries the real uri.
        Intent data4 = new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.fromParts("https", "", null));
        Intent data5 = new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(uri);
        data5.setSelector(data4);

        // Reached for an unknown host, or for a known host whose path matches neither prefix list.
        function1.invoke(new ExternalTarget(data5));
    }

    /**
     * Result for links not handled in-app; it carries the prepared browsable intent to the
     * callback.
     */
    public static final class ExternalTarget implements DeepLinkTargetMarker {
        public final Intent intent;

        public ExternalTarget(Intent intent) {

            this.intent = intent;
        }

        /**
         * Equality and hashing delegate to the wrapped Intent's own equals and hashCode.
         */
        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ExternalTarget) && this.intent.equals(((ExternalTarget) obj).intent);
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return this.intent.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {

            return "ExternalTarget(intent=" + this.intent + ")";
        }
    }

    /**
     * Base of all in-app targets; each subclass keeps the values parsed by resolve and turns them
     * into a configured Fragment. The map targets use the Context to build their data URL.
     */
    public static abstract class DeepLinkTarget implements DeepLinkTargetMarker {
        public abstract Fragment createFragment(Context context);

        /**
         * Severe weather map target. regionId is the optional region-id from the link, and
         * warnType is the index looked up from the weather or hazards tab key; either may be null.
         */
        public static final class DangersSevereWeather extends DeepLinkTarget {
            public final Integer regionId;
            public final Integer warnType;

            public DangersSevereWeather(Integer regionId, Integer warnType) {

                this.regionId = regionId;
                this.warnType = warnType;
            }

            @Override
            public final Fragment createFragment(Context context) {
                DangersMapWeatherFragment weatherFragment = new DangersMapWeatherFragment();
                // StringFormatter.format receives the context, a fixed integer constant, this
                // prefix and the ".json" suffix. Every map target passes the same constant and
                // suffix and differs only in the prefix.
                String url = StringFormatter.format(context, 2131887200, new StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/severe_weather_"), ".json");

                // Unlike the single-hazard targets, this map receives every id in
                // WarningTypeIds.ALL. newInstance configures the fragment passed in; its return
                // value is ignored and that same fragment is returned.
                ArrayList<Integer> warningTypeIds = WarningTypeIds.ALL;
                DangersMapRegionsBaseFragment.Companion.newInstance(weatherFragment, url, warningTypeIds, this.regionId, this.warnType);
                return weatherFragment;
            }

            @Override // java.lang.Object
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (!(obj instanceof DangersSevereWeather)) {
                        return false;
                    }

                    // Two targets are equal when both nullable fields are equal, with null equal
                    // to null.
                    if (!Intrinsics.areEqual(this.regionId, ((DangersSevereWeather) obj).regionId) || !Intrinsics.areEqual(this.warnType, ((DangersSevereWeather) obj).warnType)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                int i = 0;
                // The hash is 31 times regionId's hash plus warnType's hash, with null counted as
                // 0: regionId 12 and warnType 3 give 31*12+3 = 375.
                int hashCode = ((num != null ? num.hashCode() : 0) * 31);
                Integer num2 = this.warnType;
                if (num2 != null) {
                    i = num2.hashCode();
                }
                return hashCode + i;
            }

            @Override
            public String toString() {

                return "DangersSevereWeather(regionId=" + this.regionId + ", warnType=" + this.warnType + ")";
            }
        }

        /**
         * Lakes and airfields target; warnType here is already the index plus one computed in
         * resolve.
         */
        public static final class DangersLakesAndAirfields extends DeepLinkTarget {
            public final Integer regionId;
            public final Integer warnType;

            public DangersLakesAndAirfields(Integer regionId, Integer warnType) {
                this.regionId = regionId;
                this.warnType = warnType;
            }

            @Override
            public final Fragment createFragment(Context context) {
                Fragment lakesFragment = new DangersMapLakesAirportsFragment();
                Bundle arguments = new Bundle();
                // With no warnType the "tab" argument is 0, and the bundle has no "rid" entry at
                // all when there is no region.
                int tab = 0;
                Integer warnTypeValue = this.warnType;
                if (warnTypeValue != null) {
                    tab = warnTypeValue.intValue();
                }

                arguments.putInt("tab", tab);
                Integer regionIdValue = this.regionId;
                if (regionIdValue != null) {
                    arguments.putInt("rid", regionIdValue.intValue());
                }

                lakesFragment.setArguments(arguments);
                return lakesFragment;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (!(obj instanceof DangersLakesAndAirfields)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.regionId, ((DangersLakesAndAirfields) obj).regionId) || !Intrinsics.areEqual(this.warnType, ((DangersLakesAndAirfields) obj).warnType)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                int i = 0;
                // Same formula as DangersSevereWeather: regionId 4 with a null warnType gives 124.
                int hashCode = ((num != null ? num.hashCode() : 0) * 31);
                Integer num2 = this.warnType;
                if (num2 != null) {
                    i = num2.hashCode();
                }
                return hashCode + i;
            }

            @Override // java.lang.Object
            public String toString() {

                return "DangersLakesAndAirfields(regionId=" + this.regionId + ", warnType=" + this.warnType + ")";
            }
        }

        public static final class DangersWildfire extends DeepLinkTarget {
            public final Integer regionId;

            public DangersWildfire(Integer regionId) {

                this.regionId = regionId;
            }

            @Override
            public final Fragment createFragment(Context context) {
                // Shows a single-type map limited to warning type id 10, the same value resolve
                // sends here, together with the optional region.
                String url = StringFormatter.format(context, 2131887200, new StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/forest_fires_"), ".json");

                return DangersMapSingleFragment.newInstance(url, CollectionsKt.<Integer>arrayListOf(10), this.regionId);
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof DangersWildfire) && Intrinsics.areEqual(this.regionId, ((DangersWildfire) obj).regionId);
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                return num != null ? num.hashCode() : 0;
            }

            @Override
            public String toString() {

                return "DangersWildfire(regionId=" + this.regionId + ")";
            }
        }


        /**
         * Used when a hazard link names no resolvable tab or type. It opens the dangers overview,
         * holds no data and compares by identity.
         */
        public static final class FallbackTarget extends DeepLinkTarget {
            public static final FallbackTarget INSTANCE = new FallbackTarget();

            @Override
            public final Fragment createFragment(Context context) {
                return new DangersOverviewFragment();
            }
        }

        public static final class DangersFlood extends DeepLinkTarget {
            public final Integer regionId;

            public DangersFlood(Integer regionId) {

                this.regionId = regionId;
            }

            @Override
            public final Fragment createFragment(Context context) {
                // Flood map limited to warning type id 11, the value resolve matches for this
                // target.
                String url = StringFormatter.format(context, 2131887200, new StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/floods_"), ".json");

                return DangersMapSingleFragment.newInstance(url, CollectionsKt.<Integer>arrayListOf(11), this.regionId);
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof DangersFlood) && Intrinsics.areEqual(this.regionId, ((DangersFlood) obj).regionId);
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                return num != null ? num.hashCode() : 0;
            }

            @Override
            public String toString() {

                return "DangersFlood(regionId=" + this.regionId + ")";
            }
        }

        /**
         * Blog target: baseUrl is the matched host entry from the hosts list, and blogPostUrl is
         * the full link text from resolve.
         */
        public static final class BlogDetail extends DeepLinkTarget {
            public final String baseUrl;
            public final String blogPostUrl;

            public BlogDetail(String baseUrl, String blogPostUrl) {
                this.baseUrl = baseUrl;
                this.blogPostUrl = blogPostUrl;
            }

            @Override
            public final Fragment createFragment(Context context) {
                BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("baseurl", this.baseUrl);
                String str = this.blogPostUrl;
                // "baseurl" is always written, while "blogurl" is written only for a non-null post
                // URL.
                if (str != null) {
                    bundle.putString("blogurl", str);
                }
                blogDetailFragment.setArguments(bundle);
                return blogDetailFragment;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (!(obj instanceof BlogDetail)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.baseUrl, ((BlogDetail) obj).baseUrl) || !Intrinsics.areEqual(this.blogPostUrl, ((BlogDetail) obj).blogPostUrl)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                // The hash is blogPostUrl's hash plus 31 times baseUrl's hash.
                return this.blogPostUrl.hashCode() + (this.baseUrl.hashCode() * 31);
            }

            @Override
            public String toString() {

                return "BlogDetail(baseUrl=" + this.baseUrl + ", blogPostUrl=" + this.blogPostUrl + ")";
            }
        }

        public static final class DangersDrought extends DeepLinkTarget {
            public final Integer regionId;

            public DangersDrought(Integer regionId) {

                this.regionId = regionId;
            }

            @Override
            public final Fragment createFragment(Context context) {
                // Drought map limited to warning type id 12.
                String url = StringFormatter.format(context, 2131887200, new StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/drought_"), ".json");

                return DangersMapSingleFragment.newInstance(url, CollectionsKt.<Integer>arrayListOf(12), this.regionId);
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof DangersDrought) && Intrinsics.areEqual(this.regionId, ((DangersDrought) obj).regionId);
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                return num != null ? num.hashCode() : 0;
            }

            @Override // java.lang.Object
            public String toString() {

                return "DangersDrought(regionId=" + this.regionId + ")";
            }
        }

        public static final class DangersEarthquake extends DeepLinkTarget {
            public final Integer regionId;

            public DangersEarthquake(Integer regionId) {

                this.regionId = regionId;
            }

            @Override
            public final Fragment createFragment(Context context) {
                String url = StringFormatter.format(context, 2131887200, new StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/earthquakes_"), ".json");

                // Earthquake uses the region-based fragment with warning type id 9 and a null
                // warnType, so only the region carries over from the link.
                ArrayList warningTypeIds = CollectionsKt.<Integer>arrayListOf(9);
                DangersMapEarthquakeFragment earthquakeFragment = new DangersMapEarthquakeFragment();
                DangersMapRegionsBaseFragment.Companion.newInstance(earthquakeFragment, url, warningTypeIds, this.regionId, null);
                return earthquakeFragment;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof DangersEarthquake) && Intrinsics.areEqual(this.regionId, ((DangersEarthquake) obj).regionId);
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                return num != null ? num.hashCode() : 0;
            }

            @Override
            public String toString() {

                return "DangersEarthquake(regionId=" + this.regionId + ")";
            }
        }

        public static final class DangersAvalanche extends DeepLinkTarget {
            public final Integer regionId;

            public DangersAvalanche(Integer regionId) {

                this.regionId = regionId;
            }

            @Override
            public final Fragment createFragment(Context context) {

                String url = StringFormatter.format(context, 2131887200, new StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/avalanches_"), ".json");

                // Same region-based setup as earthquake, with warning type id 8.
                ArrayList warningTypeIds = CollectionsKt.<Integer>arrayListOf(8);
                DangersMapAvalancheFragment avalancheFragment = new DangersMapAvalancheFragment();
                DangersMapRegionsBaseFragment.Companion.newInstance(avalancheFragment, url, warningTypeIds, this.regionId, null);
                return avalancheFragment;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof DangersAvalanche) && Intrinsics.areEqual(this.regionId, ((DangersAvalanche) obj).regionId);
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.regionId;
                return num != null ? num.hashCode() : 0;
            }

            @Override
            public String toString() {

                return "DangersAvalanche(regionId=" + this.regionId + ")";
            }
        }
    }

    /**
     * Common type for ExternalTarget and every DeepLinkTarget, so resolve's callback can receive
     * either kind; it declares no methods, so receivers have to check the concrete type.
     */
    public interface DeepLinkTargetMarker {
    }
}
