/*
 * Holds the inputs of one request as a BaseRequest: the URL, its parameter map and the fragment it
 * belongs to, all fixed at construction.
 */
package ch.admin.meteoswiss;

import androidx.fragment.app.Fragment;

import java.util.Map;

import unnamed.BaseRequest;

public final class RequestParams extends BaseRequest {
    public final Fragment fragment;
    public final Map<String, String> params;
    public final String url;

    public RequestParams(String url, Map<String, String> params, Fragment fragment) {
        this.url = url;
        this.params = params;
        this.fragment = fragment;
    }
}
