/*
 * Declares the backend endpoints for Retrofit as RxJava Single or Completable calls, so each
 * request runs when subscribed and yields one response or only completion. Header values come in
 * as parameters on each call. The auth-type header appears only on endpoints that need a session
 * or token; the recovery, registration and device-registration calls send client id and secret
 * alone.
 */
package app.network;

import com.google.gson.JsonObject;

import es.elvano.app.data.repository.remote.entities.OtpRecoverRequest;
import es.elvano.app.data.repository.remote.entities.OtpValidateRequest;
import es.elvano.app.data.repository.remote.entities.RecoverUserNameRequest;
import es.elvano.app.data.repository.remote.entities.RegisterFcmTokenRequest;
import es.elvano.app.data.repository.remote.entities.SetPasswordRequest;
import es.elvano.app.data.repository.remote.entities.UserCertificateRequest;
import es.elvano.app.data.repository.remote.entities.UserIrpfCertificateRequest;
import es.elvano.app.data.repository.remote.entities.UserPayStubRequest;
import es.elvano.app.data.repository.remote.entities.UserPayStubsRequest;
import es.elvano.app.data.repository.remote.entities.UserRegisterRequest;
import es.elvano.app.data.repository.remote.responses.CreateIncidenceResponse;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListRequest;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListResponse;
import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SetPasswordResponse;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.data.repository.remote.responses.UserCertificatesResponse;
import es.elvano.app.data.repository.remote.responses.UserInfoResponse;
import es.elvano.app.data.repository.remote.responses.UserPayStubsResponse;
import es.elvano.app.data.repository.remote.responses.UserRegisterResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The backend calls. Every call sends the client id and secret; the optional auth type
 * (basic, oauth or none) is turned into an Authorization header by AuthInterceptor.
 */
public interface ApiService {
    /**
     * Header names are shared constants so the annotations below and any interceptor reading
     * X-Auth-Type use the same spelling.
     */
    String AUTH = "X-Auth-Type";
    String ID = "X-Client-Id";
    String SECRET = "X-Client-Secret";

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
     * replacing it.
     */
    @POST("oauth/token")
    Single<SignInResponse> signIn(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body JsonObject body);

    /**
     * Same path and signature as signIn; which grant is requested depends only on the JsonObject
     * body the caller builds.
     */
    @POST("oauth/token")
    Single<SignInResponse> getToken(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body JsonObject body);

    /** Sign-out: revokes the token in the body. */
    @POST("oauth/revoke")
    Completable login(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body JsonObject body);

    /**
     * A Completable carries no response body; a 2xx reply completes it and any other status ends
     * it with an error.
     */
    @POST("users/password/otp")
    Completable recoverOtp(@Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body OtpRecoverRequest body);

    @POST("users/otp/validate")
    Single<OtpValidateResponse> validateOtp(@Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body OtpValidateRequest body);

    @POST("users/password")
    Single<SetPasswordResponse> setPassword(@Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body SetPasswordRequest body);

    @POST("users/register")
    Single<UserRegisterResponse> registerUser(@Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body UserRegisterRequest body);

    @POST("users/username/recover")
    Completable recoverUserName(@Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body RecoverUserNameRequest body);

    @POST("notifications/devices")
    Completable registerFcmToken(@Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body RegisterFcmTokenRequest body);

    /**
     * A GET with no body; the user is identified only through the headers.
     */
    @GET("users/me")
    Single<UserInfoResponse> getUserInfo(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret);

    @GET("certificates")
    Single<UserCertificatesResponse> getUserCertificates(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret);

    /**
     * Returns the raw ResponseBody instead of a parsed object, so the caller reads the file bytes
     * and must close the body.
     */
    @POST("certificates/download")
    Single<ResponseBody> downloadUserCertificate(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body UserCertificateRequest body);

    @POST("certificates/irpf/download")
    Single<ResponseBody> downloadUserIrpfCertificate(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body UserIrpfCertificateRequest body);

    /**
     * The reply is a top-level JSON array, parsed into a list of pay stub responses.
     */
    @POST("payroll/paystubs")
    Single<List<UserPayStubsResponse>> getUserPayStubs(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body UserPayStubsRequest body);

    /**
     * Raw bytes again, read and closed by the caller like the certificate downloads.
     */
    @POST("payroll/paystubs/download")
    Single<ResponseBody> downloadUserPayStub(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body UserPayStubRequest body);

    /** body is a CreatePrivateIncidenceRequest or CreatePublicIncidenceRequest; typed Object so Gson writes its fields. */
    @POST("incidences")
    Single<CreateIncidenceResponse> createIncidence(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body Object body);

    /**
     * A list fetch sent as POST because it carries a request body.
     */
    @POST("incidences/types")
    Single<IncidenceTypeListResponse> getIncidenceTypeList(@Header(AUTH) String authType, @Header(ID) String clientId, @Header(SECRET) String clientSecret, @Body IncidenceTypeListRequest body);
}
