/*
 * Retrofit API with two calls: one asks for the installer version matching a device's IMEI and
 * MAC, and the other downloads the body at any full URL.
 */
package br.com.calleria.service;

import br.com.calleria.dto.VersaoBase;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VersaoService {
    @GET("update/fv/GetVersaoCorretaInstalador")
    Call<List<VersaoBase>> GetVersaoCorretaInstalador(@Query("Imei") String imei, @Query("Mac") String mac);

    @GET
    Call<ResponseBody> Download(@Url String url);
}
