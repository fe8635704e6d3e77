/*
 * Retrofit call that POSTs a map body to a URL given per call and emits the AuthModel result as an
 * RxJava Observable.
 */
package com.velnetia.android.sdk;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface VelnetiaService {
    @POST
    Observable<AuthModel> auth(@Url String url, @Body HashMap<String, Object> map);
}
