/*
 * STAND-IN for the Tencent search SDK's TencentSearch (com.tencent.lbssearch). The served map SDK
 * carries it, but it asks Tencent's web service with the app's key, which can't be reached from
 * here. This one answers from a table of places that a test fills with addPlace(...) (empty until
 * then), never from the network, and posts each answer on the main thread:
 * - suggestion: the places whose name or address holds the text, those in the given city first;
 *   empty text fails (311), as the service refuses it;
 * - geo2address: the address of the nearest place within the request's radius (1000 m unless set),
 *   or a failure (404) where no place is known.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TencentSearch {

    private static final double EARTH_RADIUS = 6378137.0;
    private static final List<SuggestionResultObject.SuggestionData> PLACES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context, String key, String secretKey) {
    }

    /** Tests only: a place the search knows. */
    public static void addPlace(String title, String address, String city, double latitude, double longitude) {
        SuggestionResultObject.SuggestionData place = new SuggestionResultObject.SuggestionData();
        place.title = title;
        place.address = address;
        place.city = city;
        place.latLng = new LatLng(latitude, longitude);
        synchronized (PLACES) {
            PLACES.add(place);
        }
    }

    /** Tests only: forget every place. */
    public static void clearPlaces() {
        synchronized (PLACES) {
            PLACES.clear();
        }
    }

    public void suggestion(SuggestionParam param, final HttpResponseListener<? super SuggestionResultObject> listener) {
        final String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
        if (keyword.isEmpty()) {
            fail(listener, 311, "keyword is empty");
            return;
        }
        String region = param.getRegion() == null ? "" : param.getRegion();
        List<SuggestionResultObject.SuggestionData> inCity = new ArrayList<>();
        List<SuggestionResultObject.SuggestionData> elsewhere = new ArrayList<>();
        for (SuggestionResultObject.SuggestionData place : places()) {
            if (!contains(place.title, keyword) && !contains(place.address, keyword)) {
                continue;
            }
            boolean sameCity = !region.isEmpty() && place.city != null
                    && (place.city.contains(region) || region.contains(place.city));
            (sameCity ? inCity : elsewhere).add(place);
        }
        final SuggestionResultObject object = new SuggestionResultObject();
        object.status = 0;
        object.message = "query ok";
        object.data = new ArrayList<>(inCity);
        object.data.addAll(elsewhere);
        object.count = object.data.size();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, object);
            }
        });
    }

    public void geo2address(Geo2AddressParam param, final HttpResponseListener<? super Geo2AddressResultObject> listener) {
        LatLng point = param.getLocation();
        if (point == null) {
            fail(listener, 310, "location is missing");
            return;
        }
        SuggestionResultObject.SuggestionData nearest = null;
        double best = param.getPoiOptions() == null ? 1000 : param.getPoiOptions().getRadius();
        for (SuggestionResultObject.SuggestionData place : places()) {
            double distance = distance(point, place.latLng);
            if (distance <= best) {
                best = distance;
                nearest = place;
            }
        }
        if (nearest == null) {
            fail(listener, 404, "no address known near this point");
            return;
        }
        final Geo2AddressResultObject object = new Geo2AddressResultObject();
        object.status = 0;
        object.message = "query ok";
        object.result = new Geo2AddressResultObject.ReverseAddressResult();
        object.result.location = point;
        object.result.address = nearest.address;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, object);
            }
        });
    }

    private static List<SuggestionResultObject.SuggestionData> places() {
        synchronized (PLACES) {
            return new ArrayList<>(PLACES);
        }
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double sinLat = Math.sin((lat1 - lat2) / 2);
        double sinLng = Math.sin(Math.toRadians(a.longitude - b.longitude) / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng));
    }

    private void fail(final HttpResponseListener<?> listener, final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, message, null);
            }
        });
    }
}
